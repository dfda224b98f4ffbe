/*
 * Handles the submit tap on AdvertSellEditActivity, and does nothing when the activity's
 * validateInputs fails. After validation, a null or blank extraInfo opens a two-button prompt
 * whose confirm button leads to LoginCodeActivity's set-password verification. Any other value
 * opens the activity's password dialog.
 */
package com.dalsatix.wallet.android.features.otc.advert

import android.view.View

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.util.CtxUtil

class AdvertSellEditClickListener(private val activity: AdvertSellEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.validateInputs()) {
            val extra = activity.extraInfo
            // isNullOrBlank treats null, an empty string and whitespace-only text alike.
            if (extra.isNullOrBlank()) {
                showCustomDialog(
                    activity, R.layout.dialog_2buttons, 11,
                    BaseDialogInfo(
                        title = CtxUtil.getString2(R.string.dialog_default_title),
                        content = CtxUtil.getString2(R.string.otc_set_pw_msg),
                        positive = CtxUtil.getString2(R.string.otc_go_set),
                        negative = CtxUtil.getString2(R.string.dialog_cancel)
                    ).apply {
                        // Each button closes the dialog through dialogRef before doing anything
                        // else.
                        setPositiveListener {
                            dialogRef.dialog?.dismiss()
                            LoginCodeActivity.startSetPasswordVerify(activity)
                        }
                        setNegativeListener {
                            dialogRef.dialog?.dismiss()
                        }
                    }
                )
            } else {
                activity.showPasswordDialog()
            }
        }
    }
}

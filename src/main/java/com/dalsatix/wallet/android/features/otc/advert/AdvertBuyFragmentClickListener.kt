/*
 * Handles the submit tap inside AdvertBuyFragment, and does nothing when the fragment's
 * validateInputs fails. After validation, a null or blank extraInfo opens a two-button prompt
 * whose confirm button starts LoginCodeActivity's set-password verification from the host
 * activity. Otherwise it opens the fragment's password dialog.
 */
package com.dalsatix.wallet.android.features.otc.advert

import android.view.View

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.util.CtxUtil

class AdvertBuyFragmentClickListener(private val fragment: AdvertBuyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.validateInputs()) {
            val extra = fragment.extraInfo
            if (extra.isNullOrBlank()) {
                // activity!! throws NullPointerException if the fragment is no longer attached
                // when tapped.
                showCustomDialog(
                    fragment.activity!!, R.layout.dialog_2buttons, 11,
                    BaseDialogInfo(
                        title = CtxUtil.getString2(R.string.dialog_default_title),
                        content = CtxUtil.getString2(R.string.otc_set_pw_msg),
                        positive = CtxUtil.getString2(R.string.otc_go_set),
                        negative = CtxUtil.getString2(R.string.dialog_cancel)
                    ).apply {
                        setPositiveListener {
                            dialogRef.dialog?.dismiss()
                            // requireActivity throws IllegalStateException if the fragment has
                            // been detached by the time the button is pressed.
                            LoginCodeActivity.startSetPasswordVerify(fragment.requireActivity())
                        }
                        setNegativeListener {
                            dialogRef.dialog?.dismiss()
                        }
                    })
            } else {
                fragment.showPwdDialog()
            }
        }
    }
}

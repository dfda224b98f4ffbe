/*
 * Handles the confirm click on the sell advert screen by first asking AdvertSellFragment to
 * validate the amounts and then checking its capital password. With no password set, it shows a
 * two-button dialog whose positive button opens the password setup flow. Otherwise it hands over
 * to the fragment's own password dialog.
 */
package com.dalsatix.wallet.android.features.otc.advert

import android.content.Context
import android.view.View
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.util.CtxUtil

class PwdConfirmClickListener(private val fragment: AdvertSellFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Nothing happens when validation fails, so any error feedback has to come from
        // validateAmounts itself.
        if (fragment.validateAmounts()) {
            val password = fragment.getCapitalPassword()
            if (password.isNullOrBlank()) {
                // The non-null assertion throws if the fragment has no activity, so this branch
                // must only run while the fragment is attached.
                val context: Context = fragment._mActivity!!
                val info = BaseDialogInfo(
                    title = CtxUtil.getString2(R.string.dialog_default_title),
                    content = CtxUtil.getString2(R.string.otc_set_pw_msg),
                    positive = CtxUtil.getString2(R.string.otc_go_set),
                    negative = CtxUtil.getString2(R.string.dialog_cancel)
                )
                // Both buttons dismiss through info.dialogRef at click time and do nothing if its
                // dialog is null.
                info.positiveAction = View.OnClickListener { _ ->
                    info.dialogRef.dialog?.dismiss()
                    LoginCodeActivity.startSetPasswordVerify(fragment._mActivity)
                }
                info.negativeAction = View.OnClickListener { _ ->
                    info.dialogRef.dialog?.dismiss()
                }
                context.showCustomDialog(R.layout.dialog_2buttons, 11, info)
            } else {
                fragment.showPwdDialog()
            }
        }
    }
}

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
        // Nothing happens unless the amounts pass validation.
        if (fragment.validateAmounts()) {
            val password = fragment.getCapitalPassword()
            // Without a capital password, the user is offered the set-password flow instead of the
            // password dialog.
            if (password.isNullOrBlank()) {
                // This throws if _mActivity is null.
                val context: Context = fragment._mActivity!!
                val info = BaseDialogInfo(
                    title = CtxUtil.getString(R.string.dialog_default_title),
                    des = CtxUtil.getString(R.string.otc_set_pw_msg),
                    positiveButtonText = CtxUtil.getString(R.string.otc_go_set),
                    negativeButtonText = CtxUtil.getString(R.string.dialog_cancel)
                )
                // The listeners are attached after construction because they reach back into
                // info.holder to close the dialog.
                info.positiveClickListener = View.OnClickListener { _ ->
                    info.holder.dialog?.dismiss()
                    // The dialog is dismissed before the next screen is started.
                    LoginCodeActivity.startSetPasswordVerify(fragment._mActivity)
                }
                info.negativeClickListener = View.OnClickListener { _ ->
                    info.holder.dialog?.dismiss()
                }
                context.showCustomDialog(R.layout.dialog_2buttons, 11, info)
            } else {
                fragment.showPwdDialog()
            }
        }
    }
}

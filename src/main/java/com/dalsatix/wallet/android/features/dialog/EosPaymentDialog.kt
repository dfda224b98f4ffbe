/*
 * Password prompt shown at the bottom of the screen, wired to a PasswordView through its
 * callbacks. The layout is inflated through data binding and the window is made full width with
 * the keyboard forced up. The listener passed to setData is kept in a field and read only when
 * entry completes, so it may be set after construction but must be set before the sixth digit.
 */
package com.dalsatix.wallet.android.features.dialog

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.PopupEosPasswordBinding
import com.dalsatix.wallet.android.features.dialog.inter.EosPayCodeListener
import com.dalsatix.wallet.android.widget.PasswordView

/**
 * Asks, from the bottom of the screen, for the six-digit payment password. Once all six digits are
 * in, the dialog closes and the listener gets them.
 */
class EosPaymentDialog(context: Context) : Dialog(context, R.style.BaseChainDialogStyle) {

    private val binding: PopupEosPasswordBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_eos_password, null, false)
    private var listener: EosPayCodeListener? = null

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Keeps the soft keyboard visible as soon as the dialog appears, so the user can type
        // without tapping the field.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.tvTitle.setText(R.string.password_please_input)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.etPassword.setPasswordListener(object : PasswordView.PasswordListener {
            override fun keyEnterPress(password: String?, complete: Boolean) {
                // Only a complete, non-null entry is acted on, and partial input leaves the dialog
                // open. The dialog closes before the listener runs. With no listener set, the
                // password is dropped.
                if (complete && password != null) {
                    dismiss()
                    listener?.onPayCode(password)
                }
            }

            // There is no forgot-password path here, so this callback is ignored.
            override fun forgetPassword() {}

            override fun passwordChange(s: String) {
                // Any edit clears the error tip, so an old error does not linger while the user
                // retypes.
                binding.tvErrorTip.text = ""
            }
        })
    }

    fun setData(listener: EosPayCodeListener) {
        this.listener = listener
    }
}

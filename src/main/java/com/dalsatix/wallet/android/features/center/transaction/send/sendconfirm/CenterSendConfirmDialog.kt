/*
 * Confirms a cloud withdrawal in a bottom sheet: newInstance packs the send screen's values into
 * arguments, and onCreateView reads them back, fills the binding and wires the buttons. The
 * confirm button passes the values, the typed password and the Google code to presenter.submit.
 * The presenter answers through showSending, showError and onSendSuccess; it is attached in
 * onCreate and detached in onDestroy.
 */
package com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm

import android.content.ClipboardManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.FeeModel
import com.dalsatix.wallet.android.databinding.DialogConfirmTransactionCenterBinding
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity
import com.dalsatix.wallet.android.injection.component.DaggerConfigPersistentComponent
import com.dalsatix.wallet.android.injection.module.FragmentModule
import javax.inject.Inject

/**
 * Shows a cloud withdrawal before it is made (amount, fee, address, memo) and takes the capital
 * password, plus the Google code when the account has one bound; the confirm button submits it.
 */
class CenterSendConfirmDialog : BottomSheetDialogFragment(), CenterSendConfirmMvpView {

    @Inject lateinit var presenter: CenterSendConfrimPresenter
    private lateinit var binding: DialogConfirmTransactionCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog builds its own component from the application component rather than taking
        // one from the host activity.
        DaggerConfigPersistentComponent.builder()
            .applicationComponent(ChainApp.getInstance().getApplicationComponent())
            .build()
            .fragmentComponent(FragmentModule(this))
            .inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_transaction_center, container, false)
        // Arguments come only from newInstance; a dialog created without them throws here.
        val args = arguments!!
        val coin = args.getSerializable(KEY_COIN) as BalanceCoin
        val fee = args.getSerializable(KEY_FEE) as FeeModel
        val address = args.getString(KEY_ADDRESS) ?: ""
        val amount = args.getString(KEY_AMOUNT) ?: ""
        val remark = args.getString(KEY_REMARK) ?: ""
        // The code is required when either the caller passed true or the presenter reports that
        // one is needed.
        val google = args.getBoolean(KEY_GOOGLE) || presenter.needsGoogleCode()
        binding.fundsDescText.setText(R.string.center_confirm_amount)
        binding.fundsText.text = "$amount ${coin.symbol}"
        binding.feeDescText.setText(R.string.center_confirm_fee)
        // A missing fee shows as 0 and a missing fee symbol falls back to the coin's, so fee 0.001
        // with no symbol on USDT reads "0.001 USDT".
        binding.feeText.text = "${fee.fee ?: "0"} ${fee.symbol ?: coin.symbol}"
        binding.addressDescText.setText(R.string.center_confirm_address)
        binding.addressText.text = address
        // An empty memo hides its row.
        binding.remarkLayout.visibility = if (remark.isEmpty()) View.GONE else View.VISIBLE
        binding.remarkText.text = remark
        binding.googleAuthLayout.visibility = if (google) View.VISIBLE else View.GONE
        // The input and the paste button follow the Google section's visibility.
        binding.googleCodeInput.visibility = binding.googleAuthLayout.visibility
        binding.getGoogleCodeButton.visibility = binding.googleAuthLayout.visibility
        binding.getGoogleCodeButton.setOnClickListener {
            // Pastes the code copied from the authenticator app.
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // Only the first clip item is used, turned into text and trimmed; an empty clipboard
            // leaves the input as it is.
            clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.let {
                binding.googleCodeInput.setText(it.getItemAt(0).coerceToText(context).toString().trim())
            }
        }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // The password is taken untrimmed, while the code is trimmed.
            val password = binding.passwordInput.text.toString()
            val googleCode = binding.googleCodeInput.text.toString().trim()
            // The password is checked first, then the code only when one is required; passing both
            // submits.
            when {
                password.isEmpty() -> showError(getString(R.string.center_confirm_password_empty))
                google && googleCode.isEmpty() -> showError(getString(R.string.center_confirm_google_empty))
                else -> presenter.submit(coin, address, amount, fee, remark, password, googleCode)
            }
        }
        return binding.root
    }

    override fun showSending(sending: Boolean) {
        binding.confirmButton.isEnabled = !sending
    }

    override fun onSendSuccess() {
        (activity as? CenterSendActivity)?.onSendSuccess()
        dismissAllowingStateLoss()
    }

    override fun showError(message: String) {
        // An empty message falls back to the generic retry text.
        Toast.makeText(context, if (message.isEmpty()) getString(R.string.sys_error_retry) else message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Detaching emits on onDetach, which ends the presenter streams bound to it, so their
        // callbacks stop reaching this dialog.
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreateView.
         */
        private const val KEY_COIN = "coin"
        private const val KEY_ADDRESS = "address"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_FEE = "fee"
        private const val KEY_REMARK = "remark"
        private const val KEY_GOOGLE = "google"

        /**
         * The only place that fills the arguments onCreateView requires; coin and fee go in as
         * Serializable.
         */
        fun newInstance(coin: BalanceCoin, address: String, amount: String, fee: FeeModel, remark: String, needGoogleCode: Boolean): CenterSendConfirmDialog {
            val dialog = CenterSendConfirmDialog()
            dialog.arguments = Bundle().apply {
                putSerializable(KEY_COIN, coin)
                putString(KEY_ADDRESS, address)
                putString(KEY_AMOUNT, amount)
                putSerializable(KEY_FEE, fee)
                putString(KEY_REMARK, remark)
                putBoolean(KEY_GOOGLE, needGoogleCode)
            }
            return dialog
        }
    }
}

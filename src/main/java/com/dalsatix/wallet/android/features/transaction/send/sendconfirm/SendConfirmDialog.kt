/*
 * A bottom sheet that confirms a send and takes the wallet password. The amount, fee and remark
 * travel in the fragment arguments, while the PendingTransaction and the onSent callback live only
 * in fields that newInstance sets. Typing the sixth character hands the transaction and password
 * to the presenter. The presenter drives the view through showSending, onSendSuccess and
 * showError, and a failure clears the field for another try. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.dalsatix.wallet.android.features.transaction.send.sendconfirm

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.DialogConfirmTransactionBinding
import com.dalsatix.wallet.android.features.transaction.send.PendingTransaction
import com.dalsatix.wallet.android.injection.component.DaggerConfigPersistentComponent
import com.dalsatix.wallet.android.injection.module.FragmentModule
import javax.inject.Inject

/**
 * Shows a send before it is made (amount, fee, address, remark) and takes the wallet's 6-digit
 * password; the send goes out as soon as the sixth digit is typed. onSent gets the hash.
 */
class SendConfirmDialog : BottomSheetDialogFragment(), SendConfirmMvpView {

    /**
     * Injected in onCreate from a component built there from the application component, not from
     * the host screen.
     */
    @Inject lateinit var presenter: SendConfrimPresenter
    private lateinit var binding: DialogConfirmTransactionBinding
    /**
     * Set only by newInstance and not saved in the arguments, so it is null in a dialog the system
     * rebuilds.
     */
    var transaction: PendingTransaction? = null
    /**
     * Gets the transaction hash on success; the dialog closes right after calling it.
     */
    var onSent: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerConfigPersistentComponent.builder()
            .applicationComponent(ChainApp.getInstance().getApplicationComponent())
            .build()
            .fragmentComponent(FragmentModule(this))
            .inject(this)
        presenter.attachView(this)
        // A dialog that the system recreates has lost its transaction and onSent, so it closes,
        // and the screen's Send makes a new one.
        if (transaction == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_transaction, container, false)
        // Falls back to an empty Bundle, so a dialog without arguments shows blanks instead of
        // failing.
        val args = arguments ?: Bundle()
        val remark = args.getString(KEY_REMARK) ?: ""
        binding.fundsDescText.setText(R.string.send_confirm_amount)
        binding.fundsText.text = args.getString(KEY_AMOUNT)
        binding.feeDescText.setText(R.string.send_confirm_fee)
        binding.feeText.text = args.getString(KEY_FEE)
        binding.addressDescText.setText(R.string.send_confirm_address)
        // A null transaction leaves the address blank; in that case onCreate has already begun
        // closing the dialog.
        binding.addressText.text = transaction?.receivingAddress
        // An empty remark hides the row; SendActivity passes an empty one.
        binding.remarkLayout.visibility = if (remark.isEmpty()) View.GONE else View.VISIBLE
        binding.remarkText.text = remark
        binding.closeButton.setOnClickListener { dismiss() }
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val tx = transaction
                // Submits whenever the text reaches exactly six characters, so after a cleared
                // failure the next six characters make a new try; other lengths are ignored.
                if (s.length == 6 && tx != null) presenter.submit(tx, s.toString())
            }
        })
        return binding.root
    }

    override fun showSending(sending: Boolean) {
        // Input is disabled while sending, so no second submit can start from this field.
        binding.passwordInput.isEnabled = !sending
    }

    override fun onSendSuccess(txHash: String) {
        onSent?.invoke(txHash)
        // The state-loss variant still closes the dialog if the host has already saved its state.
        dismissAllowingStateLoss()
    }

    override fun showError(message: String) {
        // Clearing fires afterTextChanged with a length of 0, which submits nothing, and readies
        // the field for a new password.
        binding.passwordInput.setText("")
        // A message with no text falls back to sys_error_retry.
        Toast.makeText(context, if (message.isEmpty()) getString(R.string.sys_error_retry) else message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Detaching before super stops the presenter from calling back into a dialog that is gone.
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val KEY_AMOUNT = "amount"
        private const val KEY_FEE = "fee"
        private const val KEY_REMARK = "remark"

        /** amount and fee as shown, with their units. */
        fun newInstance(tx: PendingTransaction, amount: String, fee: String, remark: String): SendConfirmDialog {
            // A dialog created any other way has a null transaction and closes itself in onCreate.
            val dialog = SendConfirmDialog()
            dialog.transaction = tx
            dialog.arguments = Bundle().apply {
                putString(KEY_AMOUNT, amount)
                putString(KEY_FEE, fee)
                putString(KEY_REMARK, remark)
            }
            return dialog
        }
    }
}

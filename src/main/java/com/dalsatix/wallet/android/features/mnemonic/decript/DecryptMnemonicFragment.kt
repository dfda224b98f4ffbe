/*
 * Builds a numeric password field and a next button in code. A non-empty password is checked with
 * WalletManager.checkPassword under a loading dialog. If the check opens the wallet, the host
 * BackupMnemonicActivity switches to showing the words. Otherwise, or on an error, a toast appears
 * and the field stays for another try. The request is added to the fragment's compositeDisposable.
 */
package com.dalsatix.wallet.android.features.mnemonic.decript

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * Opens the locked wallet with its password so that its words can be shown for backup.
 */
class DecryptMnemonicFragment : BaseFragment() {

    @Inject lateinit var walletManager: WalletManager
    private lateinit var passwordEdit: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        passwordEdit = EditText(activity)
        passwordEdit.setHint(R.string.mnemonic_decrypt_hint)
        passwordEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        val ok = Button(activity)
        ok.setText(R.string.mnemonic_next)
        ok.setOnClickListener { decrypt(passwordEdit.text.toString()) }
        root.addView(passwordEdit)
        root.addView(ok)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs after the views exist but before any click, and decrypt is the only
        // reader of walletManager.
        component().inject(this)
    }

    private fun decrypt(password: String) {
        // Nothing happens on an empty field, and no dialog is shown.
        if (password.isEmpty()) return
        showTransactionLoadingDialog()
        compositeDisposable().add(walletManager.checkPassword(password, false)
            .compose(RxUtil.applySchedulers())
            .subscribe({ opened ->
                dismissTransactionLoadingDialog()
                // The cast assumes the host is BackupMnemonicActivity; in any other host it
                // throws.
                if (opened) (activity as BackupMnemonicActivity).showMnemonic() else showToast(R.string.send_password_error)
            }, {
                dismissTransactionLoadingDialog()
                showToast(it.message ?: getString(R.string.send_password_error))
            }))
    }
}

package com.dalsatix.wallet.android.features.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.MainPresenter
import com.dalsatix.wallet.android.features.splash.SplashActivity
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * Takes the wallet's 6-digit password for the step named by "from_restore": 0 create the wallet,
 * 1 restore it from the words typed before, 2 open it, 3 change the PIN, 4 keep an EOS account,
 * 5 make new EOS keys, 6 show the EOS private key. A new password is typed twice.
 */
class PasswordSettingActivity : BaseActivity(), PasswordMvpView {

    @Inject lateinit var presenter: PasswordPresenter
    private lateinit var passwordEdit: EditText
    private lateinit var confirmEdit: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        presenter.attachView(this)
        presenter.readIntent(intent)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        passwordEdit = passwordField(R.string.password_hint)
        confirmEdit = passwordField(R.string.password_confirm_hint)
        val newPassword = presenter.mode !in listOf(2, 6)
        confirmEdit.visibility = if (newPassword) View.VISIBLE else View.GONE
        val ok = Button(this)
        ok.setText(R.string.password_ok)
        ok.setOnClickListener {
            val password = passwordEdit.text.toString()
            when {
                password.length != 6 -> showToast(R.string.password_length)
                newPassword && password != confirmEdit.text.toString() -> showToast(presenter.promptText)
                else -> presenter.submitPassword(password)
            }
        }
        root.addView(passwordEdit)
        root.addView(confirmEdit)
        root.addView(ok)
        setContentView(root)
    }

    private fun passwordField(hint: Int) = EditText(this).apply {
        setHint(hint)
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(6))
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(if (presenter.mode in listOf(2, 6)) R.string.password_enter_title else R.string.password_set_title)

    override fun showLoading(messageRes: Int) = showLoadingDialog()

    override fun showError(message: String) = showToast(message)

    override fun onWalletReady(isNew: Boolean) {
        startActivity(Intent(this, MainActivity::class.java).putExtra(MainPresenter.EXTRA_BACKUP_MNEMONIC, isNew)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun onWalletNotExist() {
        showToast(R.string.password_decrypt_wallet_failed)
        finish()
    }

    override fun onWalletCleared() {
        showToast(R.string.password_wallet_cleared)
        startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun onPinSaved() {
        showToast(R.string.password_saved)
        finish()
    }

    override fun onEosAccountCreated() {
        showToast(R.string.password_saved)
        finish()
    }

    override fun showEosKeys(ownerPublic: String, activePublic: String, ownerPrivate: String, managerPrivate: String) {
        showKeys(getString(R.string.password_eos_keys, ownerPublic, activePublic, ownerPrivate, managerPrivate), managerPrivate)
    }

    override fun showPrivateKey(accountName: String, privateKey: String) {
        showKeys(getString(R.string.password_eos_private, accountName, privateKey), privateKey)
    }

    /** Shows the keys until dismissed; copy puts privateKey on the clipboard. */
    private fun showKeys(text: String, privateKey: String) {
        AlertDialog.Builder(this)
            .setMessage(text)
            .setCancelable(false)
            .setNeutralButton(R.string.password_copy) { _, _ ->
                ViewUtil.copyToClipboard(privateKey, this)
                finish()
            }
            .setPositiveButton(R.string.password_ok) { _, _ -> finish() }
            .show()
    }

    companion object {
        fun start(context: Context, mode: Int, userName: String) {
            context.startActivity(Intent(context, PasswordSettingActivity::class.java).putExtra("from_restore", mode).putExtra("user_name", userName))
        }
    }
}

/*
 * Screen for importing an EOS account, or for entering a wallet password, depending on the
 * presenter's restoreType read from the start intent. In key mode the account name field and scan
 * button are shown. submit checks the name and hands the first field to the presenter, which calls
 * back with showPublicKey, showResult, showLocked or an error. showPublicKey asks EosApi to match
 * the name and public key, then passes both on to PasswordSettingActivity and closes.
 */
package com.dalsatix.wallet.android.features.eos_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.View
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.remote.EosApi
import com.dalsatix.wallet.android.databinding.ActivityEosImportBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.android.features.zxing.CaptureActivity
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import com.quavilio.pocketeos.utils.RegexUtil
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Imports an EOS account from its private key (the first field) and account name (the second):
 * the key is checked and its public key shown, then PasswordSettingActivity stores the account
 * under a password. Opened with "from_restore" 1 or 2, the first field takes the wallet password
 * instead, to restore or unlock the wallet.
 */
class EosImportActivity : BaseActivity(), EosImportMvpView {

    @Inject lateinit var presenter: EosImportPresenter
    @Inject lateinit var appUtil: AppUtil
    lateinit var binding: ActivityEosImportBinding
    /**
     * The pending account check; it is not bound to the presenter, so this screen disposes of it
     * on destroy and before starting another.
     */
    private var importRequest: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eos_import)
        activityComponent.inject(this)
        // The intent is read before attaching because restoreType decides the layout set just
        // below.
        presenter.loadFromIntent(intent)
        presenter.attachView(this)
        val keyImport = presenter.restoreType == 0
        binding.editPasswordInputCreateConfirm.visibility = if (keyImport) View.VISIBLE else View.GONE
        binding.btnScan.visibility = if (keyImport) View.VISIBLE else View.GONE
        // The public key row stays hidden until showPublicKey reveals it.
        binding.layoutAddress.visibility = View.GONE
        binding.tvPrivateKeyDisc.setText(if (keyImport) R.string.eos_import_key_tips else R.string.eos_import_password_tips)
        binding.btnScan.setOnClickListener {
            startActivityForResult(Intent(this, CaptureActivity::class.java), REQUEST_SCAN)
        }
        binding.imgCopy.setOnClickListener {
            ViewUtil.copyToClipboard(presenter.publicKeyValue, this)
            showToast(R.string.prompt_copy_succeed)
        }
        binding.btnCreate.setOnClickListener { if (!appUtil.isFastClick()) submit() }
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.eos_import_title)

    override fun onDestroy() {
        importRequest?.dispose()
        super.onDestroy()
    }

    private fun submit() {
        val text = binding.editPasswordInputCreate.text.toString().trim()
        // An empty first field does nothing and shows no error.
        if (text.isEmpty()) return
        // Only key mode needs a valid account name; the name is read here to check it and read
        // again in showPublicKey.
        if (presenter.restoreType == 0 && !RegexUtil.isAccountName(binding.editPasswordInputCreateConfirm.text.toString().trim())) {
            showError(getString(R.string.eos_import_eos_name_tips))
            return
        }
        presenter.submitPassword(text)
    }

    /**
     * The message resource is not used; the base loading dialog is shown.
     */
    override fun showLoading(messageRes: Int) = showLoadingDialog()

    override fun hideLoading() = dismissLoadingDialog()

    /**
     * The key is good: its public key is shown, the backend checks that it is one of the account's
     * keys, and the account with its EOS token goes on to get its password.
     */
    override fun showPublicKey(publicKey: String) {
        binding.layoutAddress.visibility = View.VISIBLE
        // The public key takes the place of the tips text under the field.
        binding.tvPrivateKeyDisc.text = publicKey
        val name = binding.editPasswordInputCreateConfirm.text.toString().trim()
        // A request still running from an earlier submit is dropped, so only the latest result
        // opens the next screen.
        importRequest?.dispose()
        importRequest = EosApi.importAccount(name, publicKey)
            .compose(RxUtil.applySchedulers())
            .subscribe({ info ->
                hideLoading()
                // from_restore 4 and the user extras carry the account on; the one private key
                // fills both owner and manager private extras, and its public key fills both owner
                // and active public extras.
                startActivity(Intent(this, PasswordSettingActivity::class.java)
                    .putExtra("from_restore", 4)
                    .putExtra("user_name", name)
                    .putExtra("user_eosToken", info.eosToken)
                    .putExtra("user_eosUser", info.eosUser)
                    .putExtra("from_owner_private", presenter.privateKeyValue)
                    .putExtra("from_manager_private", presenter.privateKeyValue)
                    .putExtra("from_owner_public", publicKey)
                    .putExtra("from_active_public", publicKey))
                finish()
            }, {
                hideLoading()
                // A failure with no message falls back to the invalid-account text.
                showError(it.message ?: getString(R.string.eos_import_invalid_account))
            })
    }

    override fun showError(message: String) {
        ViewUtil.showErrorSnackbar(binding.layoutContent, message, Snackbar.LENGTH_SHORT)
    }

    override fun showResult(isNew: Boolean) {
        // A caller that opened this screen for a result gets RESULT_OK; isNew is not used here.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showLocked() {
        showToast(R.string.eos_import_locked)
        finish()
    }

    override fun showInvalidAccount() {
        showError(getString(R.string.eos_import_invalid_account))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val scan = data?.getStringExtra("SCAN_RESULT")
        // Only results for this request code that carry scanned text are used; the presenter turns
        // that text into the value put in the first field.
        if (requestCode == REQUEST_SCAN && scan != null) {
            binding.editPasswordInputCreate.setText(presenter.handleResult(scan))
        }
    }

    companion object {
        private const val REQUEST_SCAN = 0x1112

        fun start(context: Context) {
            context.startActivity(Intent(context, EosImportActivity::class.java))
        }
    }
}

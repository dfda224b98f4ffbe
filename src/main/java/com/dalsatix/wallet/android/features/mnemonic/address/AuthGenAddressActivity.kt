/*
 * Builds its form in code: a tip, a numeric password field and a confirm button. Confirming checks
 * the password with WalletManager, and only when that check opens the wallet is openWallet called
 * with "regist". Both steps run as one chain through RxUtil.applySchedulers. Success toasts and
 * closes the screen. Any failure, a wrong password included, hides the loading and toasts the
 * message. The subscription is held in disposables, which are disposed in onDestroy.
 */
package com.dalsatix.wallet.android.features.mnemonic.address

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.api.CmdException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Generates the wallet's coin addresses and registers them with the server, after the password
 * opens the wallet; then the wallet's coins and balances are loaded.
 */
class AuthGenAddressActivity : BaseActivity() {

    @Inject lateinit var walletManager: WalletManager
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val tip = TextView(this)
        tip.setText(R.string.gen_address_tip)
        val passwordEdit = EditText(this)
        passwordEdit.setHint(R.string.mnemonic_decrypt_hint)
        // Numeric password input, so only digits can be typed and they are masked.
        passwordEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        val ok = Button(this)
        ok.setText(R.string.gen_address_confirm)
        ok.setOnClickListener { generate(passwordEdit.text.toString()) }
        root.addView(tip)
        root.addView(passwordEdit)
        root.addView(ok)
        setContentView(root)
    }

    override fun getPageTitle(): String = getString(R.string.gen_address_title)

    private fun generate(password: String) {
        // An empty field starts nothing, and no loading is shown.
        if (password.isEmpty()) return
        showLoading()
        disposables.add(walletManager.checkPassword(password, false)
            .flatMap { opened ->
                if (!opened) throw CmdException(-12, getString(R.string.send_password_error))
                walletManager.openWallet("regist")
            }
            .compose(RxUtil.applySchedulers())
            .subscribe({
                hideLoading()
                showToast(R.string.gen_address_done)
                finish()
            }, {
                hideLoading()
                showToast(it.message ?: getString(R.string.sys_error_retry))
            }))
    }

    override fun onDestroy() {
        // Disposing ends a pending check or open, so its callbacks no longer act on this finished
        // activity.
        disposables.dispose()
        super.onDestroy()
    }
}

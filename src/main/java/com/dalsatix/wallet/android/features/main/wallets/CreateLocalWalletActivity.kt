package com.dalsatix.wallet.android.features.main.wallets

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.api.ApiUtils

/**
 * Adds the local (hd) wallet: a new one under a password, or one restored from its mnemonic.
 * While a local wallet exists both are off, so it is never overwritten.
 */
open class CreateLocalWalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_local_wallet)
        val hasWallet = ApiUtils.hasLocalWallet()
        findViewById<View>(R.id.create_local_exists).visibility = if (hasWallet) View.VISIBLE else View.GONE
        button(R.id.create_local_new) { PasswordSettingActivity.start(this, 0, "") }.isEnabled = !hasWallet
        button(R.id.create_local_restore) {
            BackupMnemonicActivity.start(this, BackupMnemonicActivity.TYPE_RESTORE)
        }.isEnabled = !hasWallet
    }

    override fun getPageTitle(): String? = getString(R.string.create_local_wallet_title)

    /** The button with this id; a click runs action and closes this screen. */
    protected fun button(id: Int, action: () -> Unit): Button = findViewById<Button>(id).apply {
        visibility = View.VISIBLE
        setOnClickListener {
            action()
            finish()
        }
    }
}

package com.dalsatix.wallet.android.features.main.wallets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.eos.pay.EosAccountActivity
import com.dalsatix.wallet.android.features.eos_v2.EosImportActivity

/**
 * Adds any local wallet: the local (hd) wallet as CreateLocalWalletActivity does, or an EOS
 * account, newly created or imported from its private key.
 */
class CreateLocalAllWalletActivity : CreateLocalWalletActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        button(R.id.create_local_eos) { EosAccountActivity.start(this, true) }
        button(R.id.create_local_eos_import) { EosImportActivity.start(this) }
    }

    override fun getPageTitle(): String? = getString(R.string.wallet_create_import)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CreateLocalAllWalletActivity::class.java))
        }
    }
}

/*
 * Settings screen for the EOS wallet, opened through start with an EosManagerModel. onCreate reads
 * the model once for the asset price and wires the four entries. onResume reads the account each
 * time the screen comes back. An account created or imported on the screens it opens therefore
 * appears on return, and the visible entries switch.
 */
package com.dalsatix.wallet.android.features.eos.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.EosManagerModel
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.eos.coin.EosCoinsManageActivity
import com.dalsatix.wallet.android.features.eos.getEosAccount2
import com.dalsatix.wallet.android.features.eos.resource.ResourceMainActivity
import com.dalsatix.wallet.android.features.eos_v2.EosImportActivity
import java.io.Serializable

/**
 * The EOS wallet's settings: its worth and account, its tokens and account details, and creating
 * or importing an account when it has none.
 */
class EosAccountManagerActivity : BaseActivity() {

    override fun getPageTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eos_manager)
        // The cast throws if the activity is opened without the model extra; start always supplies
        // it.
        val model = intent.getSerializableExtra(KEY_MODEL) as EosManagerModel
        findViewById<TextView>(R.id.tx_cerate_price_discount).text = model.getAssetPrice()
        findViewById<View>(R.id.item_coins).setOnClickListener { EosCoinsManageActivity.start(this) }
        findViewById<View>(R.id.item_resource).setOnClickListener { ResourceMainActivity.start(this) }
        findViewById<View>(R.id.item_create).setOnClickListener { EosAccountActivity.start(this, true) }
        findViewById<View>(R.id.item_import).setOnClickListener { EosImportActivity.start(this) }
    }

    override fun onResume() {
        super.onResume()
        // Any failure while reading the account counts as no account, so the screen still opens
        // with an empty value.
        val account = try { getEosAccount2(true) } catch (e: Exception) { "" }
        findViewById<TextView>(R.id.tv_account).text = if (account.isEmpty()) getString(R.string.eos_no_account) else account
        val hasAccount = account.isNotEmpty()
        // With an account, the tokens and details entries show while create and import hide.
        // Without one, the reverse holds, so exactly one pair is visible.
        findViewById<View>(R.id.item_coins).visibility = if (hasAccount) View.VISIBLE else View.GONE
        findViewById<View>(R.id.item_resource).visibility = if (hasAccount) View.VISIBLE else View.GONE
        findViewById<View>(R.id.item_create).visibility = if (hasAccount) View.GONE else View.VISIBLE
        findViewById<View>(R.id.item_import).visibility = if (hasAccount) View.GONE else View.VISIBLE
    }

    companion object {
        private const val KEY_MODEL = "eosAccessCNY"

        fun start(context: Context, eosManagerModel: EosManagerModel) {
            // The cast selects the Serializable overload of putExtra, which matches
            // getSerializableExtra in onCreate.
            context.startActivity(Intent(context, EosAccountManagerActivity::class.java).putExtra(KEY_MODEL, eosManagerModel as Serializable))
        }
    }
}

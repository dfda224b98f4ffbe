/*
 * Lists the chosen coins of the local wallet, or of the cloud wallet when the cloud extra is true,
 * and returns the id of the coin tapped. The list is a RecyclerView using the platform's two-line
 * item, built in code without a layout file. A caller starts it through startForResult and reads
 * the id under "coinId" in onActivityResult. Back leaves the result unset, and callers take that
 * as no change.
 */
package com.dalsatix.wallet.android.features.transaction.send

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseActivity
import javax.inject.Inject

/**
 * Picks a coin of the local wallet, or of the cloud wallet when asked; the id of the coin tapped
 * goes back under "coinId".
 */
class CoinSelectActivity : BaseActivity() {

    @Inject lateinit var walletManager: WalletManager
    @Inject lateinit var centerWalletManager: CenterWalletManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the managers are read on the next line.
        activityComponent.inject(this)
        val coins = if (intent.getBooleanExtra(KEY_CLOUD, false)) centerWalletManager.getChosenCoins() else walletManager.getChosenCoins()
        // The coins are copied into a new ArrayList, so the adapter holds its own list.
        val adapter = object : BaseQuickAdapter<BalanceCoin, BaseViewHolder>(android.R.layout.simple_list_item_2, ArrayList(coins)) {
            override fun convert(helper: BaseViewHolder, item: BalanceCoin) {
                helper.setText(android.R.id.text1, item.symbol)
                // A coin with no name shows an empty second line.
                helper.setText(android.R.id.text2, item.name ?: "")
            }
        }
        // The tapped coin's id goes back with RESULT_OK and the screen closes at once, so one tap
        // makes one pick.
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("coinId", adapter.getItem(position).id))
            finish()
        }
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        setContentView(recyclerView)
    }

    override fun getPageTitle(): String = getString(R.string.coin_select_title)

    companion object {
        private const val KEY_CLOUD = "cloud"

        // The requestCode lets the caller tell this answer apart from its other requests.
        fun startForResult(activity: Activity, cloud: Boolean, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CoinSelectActivity::class.java).putExtra(KEY_CLOUD, cloud), requestCode)
        }
    }
}

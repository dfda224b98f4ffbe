/*
 * Lists the cloud wallet coins a caller may pick and returns the tapped coin's id. The type extra
 * chooses the source: TYPE_SEND reads the withdraw-enabled coins, and any other value or none
 * reads the deposit-enabled ones. The list is a plain RecyclerView built in code, each row showing
 * the symbol and the available balance.
 */
package com.dalsatix.wallet.android.features.center.transaction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseActivity
import javax.inject.Inject

/**
 * Picks a coin of the cloud wallet: for receiving, the coins that take deposits; for sending, the
 * coins that allow withdrawal. The id of the coin tapped goes back under "coinId".
 */
class CenterCoinSelectActivity : BaseActivity() {

    @Inject lateinit var centerWalletManager: CenterWalletManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        // A missing extra defaults to TYPE_RECEIVE, so only an explicit 1 selects the sending
        // coins.
        val coins = if (intent.getIntExtra(KEY_TYPE, TYPE_RECEIVE) == TYPE_SEND) {
            centerWalletManager.getWithdrawEnabledCoins()
        } else {
            centerWalletManager.getDepositEnabledCoins()
        }
        // The coins are copied into a new ArrayList, so the adapter works on its own list.
        val adapter = object : BaseQuickAdapter<BalanceCoin, BaseViewHolder>(android.R.layout.simple_list_item_2, ArrayList(coins)) {
            override fun convert(helper: BaseViewHolder, item: BalanceCoin) {
                helper.setText(android.R.id.text1, item.symbol)
                // A null balance shows as 0.
                helper.setText(android.R.id.text2, getString(R.string.center_coin_available, item.normal ?: "0"))
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("coinId", adapter.getItem(position).id))
            // Pressing back instead leaves the result unset, which is RESULT_CANCELED, and
            // CenterReceiveActivity then keeps its current coin.
            finish()
        }
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        setContentView(recyclerView)
    }

    override fun getPageTitle(): String = getString(R.string.coin_select)

    companion object {
        const val KEY_TYPE = "type"
        const val TYPE_RECEIVE = 0
        const val TYPE_SEND = 1

        fun startForResult(activity: Activity, type: Int, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CenterCoinSelectActivity::class.java).putExtra(KEY_TYPE, type), requestCode)
        }
    }
}

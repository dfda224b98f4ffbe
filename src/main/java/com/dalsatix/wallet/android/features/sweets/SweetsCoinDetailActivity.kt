package com.dalsatix.wallet.android.features.sweets

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.databinding.ActivitySweetsManageBinding
import com.dalsatix.wallet.android.features.base.BaseActivity

/**
 * The reward coins (sweets) in the cloud wallet: for each coin, the amount that can be used and
 * the amount still locked.
 */
class SweetsCoinDetailActivity : BaseActivity() {

    lateinit var binding: ActivitySweetsManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sweets_manage)
        binding.setActivity(this)
        val coins = ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().getChosenCoins()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : BaseQuickAdapter<BalanceCoin, BaseViewHolder>(android.R.layout.simple_list_item_2, ArrayList(coins)) {
            override fun convert(helper: BaseViewHolder, item: BalanceCoin) {
                helper.setText(android.R.id.text1, item.symbol)
                helper.setText(android.R.id.text2, getString(R.string.sweets_coin_amounts, item.normal ?: "0", item.lock ?: "0"))
            }
        }
    }

    override fun getPageTitle(): String = getString(R.string.sweets_coin_title)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SweetsCoinDetailActivity::class.java))
        }
    }
}

/*
 * Shows MarketFragment as a screen of its own. start(context) opens it with no extras, and its
 * title is the bottom tab's market label.
 */
package com.dalsatix.wallet.android.features.main.market

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.ActivityMarketInfoBinding
import com.dalsatix.wallet.android.features.base.BaseActivity

/**
 * The market on a screen of its own: the market tab's pages of coin ticks and news.
 */
class MarketInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityMarketInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_market_info)
        // The layout root takes the container id so that the transaction below can place
        // MarketFragment into it.
        binding.root.id = R.id.screen_container
        // On re-creation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.screen_container, MarketFragment.newInstance()).commit()
        }
    }

    override fun getPageTitle(): String? = getString(R.string.bottom_tab_market)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MarketInfoActivity::class.java))
        }
    }
}

package com.dalsatix.wallet.android.features.main.market

import android.support.v4.app.Fragment
import com.dalsatix.wallet.android.data.model.market.MarketData

/**
 * One coin's market, headed by view_coin_header2: the platforms with the highest and lowest last price.
 */
class MarketInfoFragment2 : Fragment() {

    /** The header's figures for one coin's ticks. */
    class SortHelper(val coinName: String, ticks: List<MarketData.Tick>) {
        val maxTick = ticks.maxByOrNull { it.lastSortKey }
        val minTick = ticks.minByOrNull { it.lastSortKey }
        val lastPrice = maxTick?.lastFirstTitle()
    }
}

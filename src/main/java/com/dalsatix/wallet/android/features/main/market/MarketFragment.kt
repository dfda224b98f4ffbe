/*
 * Builds the market tab's pager. It adds one CoinInfoFragment per supported currency, each told
 * its coin through the "coin_tag" argument, and then a single News2Fragment. Titles and pages are
 * filled in step, so index i of both lists belongs to the same tab. The TabLayout is tied to the
 * pager only after the adapter is set.
 */
package com.dalsatix.wallet.android.features.main.market

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.CommonFragmentPageAdapter
import com.dalsatix.wallet.android.features.main.news2.News2Fragment
import com.dalsatix.wallet.android.util.CtxUtil

/**
 * The market tab: one page of market ticks per supported coin, then the news.
 */
class MarketFragment : BaseFragment() {

    companion object {
        fun newInstance(): MarketFragment = MarketFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_market, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = ArrayList<String>()
        val pages = ArrayList<Fragment>()
        // Coin pages follow the order in which CtxUtil returns the currencies, and the news page
        // is always last.
        for (coin in CtxUtil.getSupportCurrencies()) {
            titles.add(coin)
            pages.add(CoinInfoFragment().apply { arguments = Bundle().apply { putString("coin_tag", coin) } })
        }
        titles.add(getString(R.string.market_tab_news))
        pages.add(News2Fragment())
        val pager = view.findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = CommonFragmentPageAdapter(childFragmentManager, titles, pages)
        // Every page is kept alive, so swiping never destroys and rebuilds a coin page. With three
        // coins plus news, the limit is 4.
        pager.offscreenPageLimit = pages.size
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
    }
}

/*
 * Feeds a pager one fragment per page from fixed lists. The page count follows fragments alone,
 * and a page past the end of titles gets a null title.
 */
package com.dalsatix.wallet.android.features.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages of given fragments, page i titled titles[i].
 */
class CommonFragmentPageAdapter(
    fm: FragmentManager,
    private val titles: List<String>,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}

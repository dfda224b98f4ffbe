package com.dalsatix.wallet.android.features.main.dis.page

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.dalsatix.wallet.android.data.model.DiscoverNode

/**
 * One page per region of the chosen dapp type, titled with the region's name. The lists are held
 * by reference: the owner refills them and calls notifyDataSetChanged, which rebuilds every page.
 */
class ViewPagerAdapter(
    fm: FragmentManager?,
    private val context: Context,
    private val fragments: List<Fragment>,
    private val nodes: List<DiscoverNode>
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = nodes.getOrNull(position)?.region_name

    override fun getItemPosition(item: Any): Int = POSITION_NONE
}

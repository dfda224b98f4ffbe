/*
 * Builds a tabbed pager of OTC offers with one page per symbol in the detail data: buy pages when
 * type is 0, sell pages otherwise. newInstance packs the type and detail into the arguments, and
 * onViewCreated reads them back. onViewCreated then matches each symbol against the buy or sell
 * offer list and gives titles and fragments to CommonFragmentPageAdapter in the same order, so tab
 * i always shows symbol i. Activity results that reach this fragment are passed on to its child
 * fragments.
 */
package com.dalsatix.wallet.android.features.otc

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.OtcDetailData
import com.dalsatix.wallet.android.databinding.FragmentOtcPagerBinding
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.CommonFragmentPageAdapter
import com.dalsatix.wallet.android.util.ViewUtil

class OtcPagerFragment : BaseFragment() {
    lateinit var binding: FragmentOtcPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentOtcPagerBinding>(
            inflater,
            R.layout.fragment_otc_pager,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so arguments without a type produce buy
        // pages.
        val type = arguments!!.getInt("type")
        // The detail argument must be present, because casting a null value to the non-null
        // OtcDetailData throws.
        val data = arguments!!.getSerializable("detail") as OtcDetailData
        val titles = arrayListOf<String>()
        val fragments = arrayListOf<Fragment>()
        // The titles come straight from data.symbol, so the titles list and the fragments list
        // each hold one entry per symbol.
        titles.addAll(data.symbol)
        // Page to open first: the first symbol that has a matching offer
        var checkPosition = 0
        var positionFound = false
        if (type == 0) {
            // find picks the first buy offer with an equal symbol, and symbols without one still
            // get a page built with null info. Example: with symbols [A, B, C] and a buy offer
            // only for B, the pages are A(null), B(info), C(null) and checkPosition becomes 1. If
            // no symbol matches, checkPosition stays 0.
            data.symbol.forEachIndexed { index, s ->
                val info = data.buySymbol.find { s == it.symbol }
                if (info != null) {
                    fragments.add(OtcBuyFragment.newInstance(info, info.symbol))
                    if (!positionFound) {
                        checkPosition = index
                        positionFound = true
                    }
                } else {
                    fragments.add(OtcBuyFragment.newInstance(null, s))
                }
            }
        } else {
            // This mirrors the buy loop but searches sellSymbol and builds OtcSellFragment pages.
            data.symbol.forEachIndexed { index,s ->
                val info = data.sellSymbol.find { s == it.symbol }
                if (info != null) {
                    fragments.add(OtcSellFragment.newInstance(info, info.symbol))
                    if (!positionFound) {
                        checkPosition = index
                        positionFound = true
                    }
                } else {
                    fragments.add(OtcSellFragment.newInstance(null, s))
                }
            }
        }
        Log.e("LogUtils", "OtcPagerFragment type $type  $checkPosition")

        binding.viewPager.adapter = CommonFragmentPageAdapter(childFragmentManager, titles, fragments)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The offscreen limit equals the page count, so every page is created up front and kept
        // rather than torn down on swipes. With 3 symbols the limit is 3.
        binding.viewPager.offscreenPageLimit = binding.viewPager.adapter!!.count
        // The starting page is set after the adapter and tabs are attached, so the tab strip shows
        // the same selection.
        binding.viewPager.currentItem = checkPosition
        ViewUtil.reflex(binding.tabLayout)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                val parent = binding.tabLayout.getChildAt(0) as? LinearLayout
                val tabView = parent?.getChildAt(tab.position) as? LinearLayout
                val textView = tabView?.getChildAt(1) as? TextView
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val parent = binding.tabLayout.getChildAt(0) as? LinearLayout
                val tabView = parent?.getChildAt(tab.position) as? LinearLayout
                val textView = tabView?.getChildAt(1) as? TextView
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val parent = binding.tabLayout.getChildAt(0) as? LinearLayout
                val tabView = parent?.getChildAt(tab.position) as? LinearLayout
                val textView = tabView?.getChildAt(1) as? TextView
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each attached child receives every result whatever its requestCode, so the children must
     * check the code themselves.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments?.forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }

    }

    companion object {
        fun newInstance(type: Int, detail: OtcDetailData): OtcPagerFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putSerializable("detail", detail)
            val fragment = OtcPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

package com.dalsatix.wallet.android.features.otc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.OtcDetailData
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.otc.advert.AdvertCreateActivity
import com.dalsatix.wallet.android.features.otc.order.OtcOrderListActivity
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * The OTC market: a "buy" and a "sell" tab, each with a page per coin traded, and the ways to
 * publish an advert and to see one's orders.
 */
class OtcMainActivity : BaseActivity(), OtcMvpView {

    @Inject lateinit var presenter: OtcPresenter
    private lateinit var tabs: TabLayout
    private val containerId = R.id.screen_container
    private var detail: OtcDetailData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        tabs = TabLayout(this)
        tabs.addTab(tabs.newTab().setText(R.string.otc_tab_buy))
        tabs.addTab(tabs.newTab().setText(R.string.otc_tab_sell))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val entries = LinearLayout(this)
        entries.addView(Button(this).apply {
            setText(R.string.otc_publish_advert)
            setOnClickListener { AdvertCreateActivity.start(this@OtcMainActivity) }
        })
        entries.addView(Button(this).apply {
            setText(R.string.otc_my_orders)
            setOnClickListener { OtcOrderListActivity.start(this@OtcMainActivity) }
        })
        root.addView(entries)
        root.addView(tabs)
        root.addView(FrameLayout(this).apply { id = containerId }, LinearLayout.LayoutParams(-1, 0, 1f))
        setContentView(root)
        presenter.attachView(this)
        presenter.loadDetail()
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.otc_title)

    override fun showDetail(detail: OtcDetailData) {
        this.detail = detail
        showPage(tabs.selectedTabPosition.coerceAtLeast(0))
    }

    /** 0 buys, 1 sells. */
    private fun showPage(type: Int) {
        val data = detail ?: return
        supportFragmentManager.beginTransaction().replace(containerId, OtcPagerFragment.newInstance(type, data)).commitAllowingStateLoss()
    }

    override fun showError(message: String) {
        if (message.isEmpty()) showError() else showToast(message)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OtcMainActivity::class.java))
        }
    }
}

/*
 * The wallet tab, driven by WalletToBPresenter. Loads start on resume or on pull-to-refresh, and
 * showHomeItems rebuilds every section from presenter.homeItems each time it runs. The
 * layout_asset container and the refresh layout take turns: showAsset hides the home and places an
 * asset fragment, and backToChoose removes it, shows the home and reloads. Taps on banners, on
 * dapps and on unavailable wallets all go through RouteApp.routeOpen.
 */
package com.dalsatix.wallet.android.features.main.wallet_b

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.HomeItem
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.data.model.RouteModel
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.main.asset.AssetFragment
import com.dalsatix.wallet.android.features.main.eos.EOSAssetFragment
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.android.util.extensions.isWalletTypeAvailable
import com.dalsatix.wallet.android.util.extensions.parseRouteUrl
import javax.inject.Inject

/**
 * The wallet tab: the home items the presenter loads, one section each (type 2 a banner, type 1
 * the wallets with their total, type 3 a grid of dapps). Tapping an available wallet shows its
 * assets in place of the home; backToChoose returns to the home.
 */
class WalletsToBFragment : BaseFragment(), WalletsToBMvpView {

    @Inject
    lateinit var presenter: WalletToBPresenter

    @Inject
    lateinit var appUtil: AppUtil

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var sections: LinearLayout
    /**
     * Holds the banner from the latest build so the next rebuild can stop it. It is null until a
     * type 2 item has been shown.
     */
    private var banner: ConvenientBanner<ItemModel>? = null

    companion object {
        fun newInstance(): WalletsToBFragment = WalletsToBFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_wallets_tob, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection comes first because presenter is lateinit and would throw if read before it.
        component().inject(this)
        presenter.attachView(this)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        sections = view.findViewById(R.id.layout_sections)
        refreshLayout.setColorSchemeColors(CtxUtil.getColor(R.color.chain))
        refreshLayout.setOnRefreshListener { presenter.loadWallets() }
    }

    override fun getBasePresenter(): BasePresenter<*>? = presenter

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Balances and logins change on other screens, so the home reloads whenever it shows.
        if (childFragmentManager.findFragmentById(R.id.layout_asset) == null) {
            refreshLayout.isRefreshing = true
            presenter.loadWallets()
        }
    }

    override fun showHomeItems() {
        refreshLayout.isRefreshing = false
        // The banner shown so far is dropped with its section, so it stops turning.
        banner?.stopTurning()
        // Sections are rebuilt from scratch, so repeated calls never duplicate views. Items of any
        // type other than 1, 2 or 3 are skipped.
        sections.removeAllViews()
        for (item in presenter.homeItems) {
            when (item.type) {
                1 -> addWallets(item)
                2 -> addBanner(item)
                3 -> addDapps(item)
            }
        }
    }

    override fun onLoadFailed() {
        // The presenter keeps the last items (or its defaults), so they are shown again.
        showHomeItems()
    }

    override fun onScanResult(routeModel: RouteModel) {
        RouteApp.instance.routeOpen(routeModel, _mActivity, this, sections, appUtil)
    }

    /** Shows the assets of the wallet named "hd", "cloud" or "eos" in place of the home. */
    private fun showAsset(name: String) {
        // Any name other than "cloud" or "eos", such as "hd", maps to LOCAL.
        val type = when (name) {
            "cloud" -> WALLET_TYPE.CLOUD
            "eos" -> WALLET_TYPE.EOS
            else -> WALLET_TYPE.LOCAL
        }
        // EOS gets its own asset screen. The other types share AssetFragment and differ only by
        // the wallet_type argument.
        val asset = if (type == WALLET_TYPE.EOS) EOSAssetFragment.newInstance() else AssetFragment.newInstance()
        asset.arguments = Bundle().apply { putSerializable("wallet_type", type) }
        refreshLayout.visibility = View.GONE
        // commitAllowingStateLoss lets the swap run even after the state has been saved, though
        // the swap can then be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.layout_asset, asset).commitAllowingStateLoss()
    }

    /** Back from a wallet's assets to the home. */
    fun backToChoose() {
        // When no asset fragment exists nothing is removed, yet the home is still shown and
        // reloaded.
        childFragmentManager.findFragmentById(R.id.layout_asset)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        refreshLayout.visibility = View.VISIBLE
        presenter.loadWallets()
    }

    private fun openItem(itemModel: ItemModel) {
        val routeApp = RouteApp.instance
        // The trailing true is passed only here, for banner and dapp items. The other routeOpen
        // calls in this file omit it.
        routeApp.routeOpen(routeApp.openPath(_mActivity, itemModel), _mActivity, this, sections, appUtil, true)
    }

    private fun addBanner(item: HomeItem) {
        val view = layoutInflater.inflate(R.layout.layout_banner_home, sections, false)
        val banners = item.getBanner()
        val banner = view.findViewById<ConvenientBanner<ItemModel>>(R.id.banner)
        // Kept in the field so that showHomeItems can stop this banner before its section is
        // dropped.
        this.banner = banner
        banner.setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View): Holder<*> = LocalImageHolderView(itemView)
            override fun getLayoutId(): Int = R.layout.layout_banner_image
        }, banners)
            .setPageIndicator(intArrayOf(R.mipmap.icon_banner_me_cutover_press, R.mipmap.icon_banner_me_cutover_nor))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
            .setCanLoop(banners.size > 1)
            .setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The placeholder page has no url and opens nothing.
                    if (banners[position].url_type != 0) openItem(banners[position])
                }
            })
        // Looping and the 3000 ms auto-turn both need at least two pages, so a single banner stays
        // still.
        if (banners.size > 1) banner.startTurning(3000)
        sections.addView(view)
    }

    private fun addWallets(item: HomeItem) {
        val view = layoutInflater.inflate(R.layout.layout_wallets_tob, sections, false)
        // The hide flag is taken from the presenter's setting on every rebuild. That lets the eye
        // button below simply toggle the setting and rebuild.
        item.isHide = presenter.isSettingEnabled()
        view.findViewById<TextView>(R.id.tv_total).text = item.getAssetTotal()
        view.findViewById<ImageView>(R.id.img_eye).apply {
            setImageResource(item.getAssetRes())
            setOnClickListener {
                presenter.toggleSetting()
                showHomeItems()
            }
        }
        // A null child list shows no rows.
        val list = item.childList ?: ArrayList()
        val adapter = WalletItemAdapter(_mActivity, list)
        adapter.balanceHidden = item.isHide
        adapter.currency = item.currencies
        val rows = view.findViewById<LinearLayout>(R.id.layout_wallets)
        // One column gives each wallet a full-width row.
        addRows(rows, adapter, 1) { position ->
            val name = list[position].name
            if (name.isWalletTypeAvailable()) {
                showAsset(name)
            } else {
                // Not created or not logged in: the route leads to create, import or login.
                RouteApp.instance.routeOpen("chain://wallet/list?walletType=$name".parseRouteUrl(), _mActivity, this, sections, appUtil)
            }
        }
        sections.addView(view)
    }

    private fun addDapps(item: HomeItem) {
        val view = layoutInflater.inflate(R.layout.layout_dapps_tob, sections, false)
        view.findViewById<TextView>(R.id.tv_section_title).text = item.name
        val list = item.childList ?: ArrayList()
        // Four dapps per row. For example, six dapps give a full row of four and then a row of
        // two.
        addRows(view.findViewById(R.id.layout_dapps), DappItemAdapter(_mActivity, item), 4) { openItem(list[it]) }
        sections.addView(view)
    }

    /** Lays the adapter's views out in rows of the given number of equal columns. */
    private fun addRows(container: LinearLayout, adapter: BaseAdapter, columns: Int, onClick: (Int) -> Unit) {
        // Cleared first, so a second call on the same container does not append.
        container.removeAllViews()
        var row: LinearLayout? = null
        for (i in 0 until adapter.count) {
            // A new row starts at each multiple of columns. With 4 columns, indexes 0 and 4 start
            // rows.
            if (i % columns == 0) {
                row = LinearLayout(_mActivity)
                container.addView(row)
            }
            val cell = adapter.getView(i, null, row)
            cell.setOnClickListener { onClick(i) }
            // Width 0 with weight 1 splits a row evenly among its cells. row is non-null here
            // because index 0 always starts one.
            row!!.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The last row keeps its cells the width of a full row's.
        val rest = adapter.count % columns
        // For example, 6 dapps in 4 columns leave 2 in the last row, and weightSum 4 gives each a
        // quarter of the width rather than half.
        if (rest != 0) row?.weightSum = columns.toFloat()
    }
}

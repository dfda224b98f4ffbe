/*
 * Drives the discover tab from DiscoverPresenter. loadDiscover fetches the page, and renderData
 * copies the presenter's discoverBean into the lists behind the banner, the recently opened row,
 * the recommended grid and the default list, then builds the type tabs. Each adapter holds one of
 * those lists by reference, so every refresh clears and refills it in place and then notifies the
 * adapter. Choosing a type rebuilds the pager's region pages. Opened dapps are recorded in
 * dappHistoryDao, and the history row is reread from it, both for opens here and for EosEventTab
 * code 100 events.
 */
package com.dalsatix.wallet.android.features.main.discover

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.DiscoverNode
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.NoteItem
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.databinding.ActivityDiscoverBinding
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.main.dis.DappAdapter
import com.dalsatix.wallet.android.features.main.dis.DappMoreActivity
import com.dalsatix.wallet.android.features.main.dis.DappSearchActivity
import com.dalsatix.wallet.android.features.main.dis.DappZeroAdapter
import com.dalsatix.wallet.android.features.main.dis.EosPageFragment
import com.dalsatix.wallet.android.features.main.dis.MeDappAdapter
import com.dalsatix.wallet.android.features.main.dis.SpacesDappDecoration
import com.dalsatix.wallet.android.features.main.dis.page.ViewPagerAdapter
import com.dalsatix.wallet.android.features.main.wallet_b.LocalImageHolderView
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.base.EosEventTab
import com.dalsatix.wallet.base.RxBus
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import javax.inject.Inject

/**
 * The discover tab: search, banners, the dapps opened lately, the recommended dapps, the default
 * list, and the dapp types as tabs whose regions are pages of dapps.
 */
class DiscoverFragment : BaseFragment(), DiscoverMvpView {

    @Inject
    lateinit var presenter: DiscoverPresenter
    /**
     * Set in onCreateView. The getters below force-unwrap included layouts, so they throw if an
     * include is absent from the layout.
     */
    lateinit var binding: ActivityDiscoverBinding

    /**
     * These lists are vals handed once to their adapters in onLazyInitView, so they must be
     * cleared and refilled rather than replaced, or the adapters would keep stale lists.
     */
    private val bannerList = arrayListOf<ItemModel>()
    private val dappItems = arrayListOf<ItemModel>()
    private val historyItems = arrayListOf<ItemModel>()
    private val zeroItems = arrayListOf<String>()
    /**
     * pages and nodes stay index-aligned: selectType adds one fragment and its node per region, so
     * ViewPagerAdapter titles page i from nodes[i].
     */
    private val pages = ArrayList<EosPageFragment>()
    private val nodes = arrayListOf<DiscoverNode>()
    private lateinit var vpAdapter: ViewPagerAdapter
    private val me get() = binding.disMeBinding!!
    private val recommend get() = binding.disItemBinding!!
    private val defaults get() = binding.disDefaultBinding!!
    private val banner get() = binding.bannerHomeBinding!!.banner

    companion object {
        fun newInstance(): DiscoverFragment = DiscoverFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_discover, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component().inject(this)
        presenter.attachView(this)
    }

    override fun getBasePresenter(): BasePresenter<*>? = presenter

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // One listener serves both the history row and the recommended grid. It stores the
        // selected flag as addRoute, which openItem then requires before recording history.
        val listener = object : DappAdapter.WalletItemInster {
            override fun onItemSelected(model: ItemModel, selected: Boolean) {
                model.addRoute = selected
                openItem(model, true)
            }
        }
        binding.editSearch.setOnClickListener { DappSearchActivity.start(_mActivity) }
        binding.swipeLayout.setColorSchemeColors(CtxUtil.getColor(R.color.chain))
        // Pull to refresh reloads without swapping in the loading layout, unlike loadData.
        binding.swipeLayout.setOnRefreshListener { presenter.loadDiscover() }
        // Retry goes through loadData, which shows the loading layout again while no page has
        // loaded.
        binding.layoutError?.setOnClickListener { loadData() }

        banner.setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View): Holder<*> = LocalImageHolderView(itemView)
            override fun getLayoutId(): Int = R.layout.layout_banner_image
        }, bannerList)
            .setPageIndicator(intArrayOf(R.mipmap.icon_banner_cutover_press, R.mipmap.icon_banner_cutover_nor))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
            .setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The placeholder banner has no url and opens nothing.
                    if (bannerList[position].url_type != 0) openItem(bannerList[position])
                }
            })

        // A horizontal row with 16 dp after each item and no top gap.
        me.recyclerView.apply {
            layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacesDappDecoration(ViewUtil.dpToPx(16f), 0))
            adapter = MeDappAdapter(_mActivity, historyItems).apply { setListener(listener) }
        }
        recommend.recyclerView.apply {
            // The recommended dapps form a grid of three columns.
            layoutManager = GridLayoutManager(_mActivity, 3)
            adapter = DappAdapter(_mActivity, dappItems).apply { this.listener = listener }
        }
        recommend.moreText.setOnClickListener {
            // The button does nothing until a page with a recommend_dapp block has loaded. A null
            // moreType is passed as an empty string.
            presenter.discoverBean?.recommend_dapp?.let { DappMoreActivity.start(_mActivity, it.moreType ?: "", it.region_id) }
        }
        defaults.recyclerView.apply {
            layoutManager = LinearLayoutManager(_mActivity)
            adapter = DappZeroAdapter(_mActivity, zeroItems)
        }

        // onFragmentResume checks whether vpAdapter is initialized, which keeps showHistory from
        // running before this setup.
        vpAdapter = ViewPagerAdapter(childFragmentManager, _mActivity, pages, nodes)
        binding.mainVpContainer.adapter = vpAdapter
        binding.toolbarTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectType(position)
            }

            // Tapping the current tab again does nothing.
            override fun onTabReselect(position: Int) {
            }
        })
        // A dapp opened from a type page, the More page or search (code 100) joins the history.
        RxBus.toObservable(EosEventTab::class.java).compose(RxUtil.bindTo<EosEventTab>(compositeDisposable()))
            .subscribe { t ->
                val itemModel = t.data as? ItemModel
                // The dappID check keeps entries without an id out of history; openItem applies
                // the same three conditions.
                if (t.what == 100 && itemModel != null && itemModel.addRoute && !itemModel.dappID.isNullOrEmpty()) {
                    ChainApp.getInstance().getApplicationComponent().getChainDB().dappHistoryDao().recordOpen(itemModel)
                    showHistory()
                }
            }
        loadData()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Dapps opened elsewhere join the history, so it is read again whenever the tab shows.
        if (::vpAdapter.isInitialized) showHistory()
    }

    private fun loadData() {
        // Only a first load, with no bean yet, swaps to the loading layout. Once a page is shown
        // it stays visible until renderData or showError.
        if (presenter.discoverBean == null) {
            binding.layoutLoading?.visibility = View.VISIBLE
            binding.layoutError?.visibility = View.GONE
            binding.rootLayout.visibility = View.GONE
        }
        presenter.loadDiscover()
    }

    private fun showHistory() {
        // The row is rebuilt from the database each time rather than patched, so its order is
        // whatever getAllHistory returns.
        historyItems.clear()
        for (entity in ChainApp.getInstance().getApplicationComponent().getChainDB().dappHistoryDao().getAllHistory()) {
            historyItems.add(entity.getItemModel())
        }
        me.recyclerView.adapter?.notifyDataSetChanged()
        // The whole section hides when there is no history.
        me.layout.visibility = if (historyItems.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun renderData() {
        // The spinner stops even when there is no bean to show.
        binding.swipeLayout.isRefreshing = false
        // With no bean nothing else changes, leaving the loading or error layout as it was.
        val bean = presenter.discoverBean ?: return
        binding.layoutLoading?.visibility = View.GONE
        binding.layoutError?.visibility = View.GONE
        binding.rootLayout.visibility = View.VISIBLE

        bannerList.clear()
        bannerList.addAll(bean.banners)
        // Looping, and turning every 3000 ms, are enabled only for two or more banners. With one
        // banner or none it stays still.
        banner.setCanLoop(bannerList.size > 1)
        banner.notifyDataSetChanged()
        if (bannerList.size > 1) banner.startTurning(3000)

        dappItems.clear()
        bean.recommend_dapp?.list?.let { dappItems.addAll(it) }
        recommend.regionText.text = bean.recommend_dapp?.region_name
        recommend.recyclerView.adapter?.notifyDataSetChanged()
        recommend.layout.visibility = if (dappItems.isEmpty()) View.GONE else View.VISIBLE

        zeroItems.clear()
        zeroItems.addAll(bean.defaultList)
        defaults.recyclerView.adapter?.notifyDataSetChanged()
        defaults.layout.visibility = if (zeroItems.isEmpty()) View.GONE else View.VISIBLE
        // History is reread on every page load, so the row matches the database even without a
        // resume.
        showHistory()

        val tabs = ArrayList<CustomTabEntity>()
        // Each type becomes a tab titled by its type name, with zeros for NoteItem's other two
        // arguments.
        bean.typeList.forEach { tabs.add(NoteItem(it.type, 0, 0)) }
        if (tabs.isNotEmpty()) {
            binding.toolbarTab.setTabData(tabs)
            binding.toolbarTab.currentTab = 0
            binding.toolbarTab.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the tab bar's space in the layout, whereas GONE would collapse it.
            binding.toolbarTab.visibility = View.INVISIBLE
        }
        // This also runs when there are no types: getOrNull then gives null, so the pager is
        // emptied and shows no pages.
        selectType(0)
    }

    /** Shows the regions of the type at typeIndex as pages, from the first one. */
    private fun selectType(typeIndex: Int) {
        // Clearing both lists and then notifying works because ViewPagerAdapter returns
        // POSITION_NONE, so every old page is dropped and rebuilt.
        pages.clear()
        nodes.clear()
        val type = presenter.discoverBean?.typeList?.getOrNull(typeIndex)
        type?.list?.forEach {
            pages.add(EosPageFragment.getInstance(it.region_id, type.type, it))
            nodes.add(it)
        }
        vpAdapter.notifyDataSetChanged()
        binding.mainVpContainer.currentItem = 0
        // With no pages the indicator is not rebound and keeps its previous state.
        if (pages.isNotEmpty()) binding.toolbarTabItem.setViewPager(binding.mainVpContainer)
    }

    override fun showError(errorMsg: String) {
        binding.swipeLayout.isRefreshing = false
        // Before any page has loaded, the error layout replaces the content. Once a page is shown,
        // a failure only shows a toast and keeps the page.
        if (presenter.discoverBean == null) {
            binding.layoutLoading?.visibility = View.GONE
            binding.layoutError?.visibility = View.VISIBLE
            binding.rootLayout.visibility = View.GONE
        } else {
            showToast(errorMsg)
        }
    }

    /**
     * fromDapp defaults to false, so banner opens never enter history, while the dapp listener
     * passes true. rootLayout is the view handed to routeOpen.
     */
    private fun openItem(itemModel: ItemModel, fromDapp: Boolean = false) {
        val routeApp = RouteApp.instance
        routeApp.routeOpen(routeApp.openPath(_mActivity, itemModel), _mActivity, this, binding.rootLayout, AppUtil(_mActivity), fromDapp)
        // A dapp opened from this page joins the history.
        if (fromDapp && itemModel.addRoute && !itemModel.dappID.isNullOrEmpty()) {
            ChainApp.getInstance().getApplicationComponent().getChainDB().dappHistoryDao().recordOpen(itemModel)
            showHistory()
        }
    }
}

/*
 * Builds the wallet's Discover screen: a banner carousel, a horizontal row of recently opened
 * dapps, a grid of recommended dapps, a list of default strings, and a tabbed ViewPager with one
 * page per node of the chosen type. onCreateView inflates the binding and onViewCreated injects
 * and attaches the presenter, and onLazyInitView needs both before it wires the views and calls
 * loadData. The overrides renderData and showError read presenter.discoverBean to switch between
 * the loading, error and content layouts. The item lists are handed to their adapters once, then
 * cleared and refilled in place and followed by notifyDataSetChanged. Opens that a dapp adapter
 * flags for saving come back as RxBus events, which refresh the recent row from the history DAO.
 */
package com.dalsatix.wallet.android.features.main.dis

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.DiscoverNode
import com.dalsatix.wallet.android.data.model.DiscoverType
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.NoteItem
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.databinding.ActivityDiscoverBinding
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.main.dis.page.ViewPagerAdapter
import com.dalsatix.wallet.android.features.main.discover.DiscoverMvpView
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setInvisible
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.android.widget.SwipeRefreshLayout
import com.dalsatix.wallet.base.EosEventTab
import com.dalsatix.wallet.base.RxBus
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.just.agentweb.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DiscoverV2Fragment : BaseFragment(), DiscoverMvpView {

    @Inject
    lateinit var presenter: DiscoverV2Presenter
    lateinit var binding: ActivityDiscoverBinding

    /**
     * Recommended dapps for the three-column grid, refilled in renderData from
     * recommend_dapp.list.
     */
    private val dappItems = arrayListOf<ItemModel>()
    /**
     * Recently opened dapps, loaded from the history DAO at init and after each recorded open;
     * renderData empties it whenever default items exist.
     */
    val dappMeItems = arrayListOf<ItemModel>()
    /**
     * Banner pages; a click position is used directly as an index into this list.
     */
    val bannerList = arrayListOf<ItemModel>()
    /**
     * Kept parallel with nodes: selectType rebuilds both together, one EosPageFragment per
     * DiscoverNode, and the ViewPagerAdapter receives both lists.
     */
    private val pageFragments = ArrayList<EosPageFragment>()
    private val nodes = arrayListOf<DiscoverNode>()
    /**
     * Default strings for the disDefault list; a non-empty list hides the recent dapps row.
     */
    private val zeroItems = arrayListOf<String>()
    lateinit var dappItem: DappAdapter
    lateinit var dappMe: MeDappAdapter
    lateinit var dappZero: DappZeroAdapter
    /**
     * lateinit and assigned only in onLazyInitView, so calling selectType before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vpAdapter: ViewPagerAdapter

    companion object {
        fun newInstance(): DiscoverV2Fragment {
            return DiscoverV2Fragment()
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // The toolbar appears once the app bar has collapsed at least 80% of its scroll
                // range, e.g. range 500 gives 400, so offset -400 shows it and -399 hides it;
                // invisible keeps its layout space.
                val height = (binding.appBarLayout.totalScrollRange * 0.8f).toInt()
                if (Math.abs(i) >= height) {
                    binding.toolbar.setVisible()
                } else {
                    binding.toolbar.setInvisible()
                }
            }
        })
        //禁用下拉刷新
        binding.swipeLayout.setOnPreInterceptTouchEventDelegate(object : SwipeRefreshLayout.OnPreInterceptTouchEventDelegate {
            override fun onPreInterceptTouchEvent(ev: MotionEvent): Boolean {
                // Returns true only while the app bar's top edge sits above its parent, which is
                // the condition the preceding comment ties to disabling pull-down refresh.
                return binding.appBarLayout.top < 0
            }
        })

        vpAdapter = ViewPagerAdapter(childFragmentManager, _mActivity, pageFragments, nodes)
        binding.mainVpContainer.adapter = vpAdapter
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        binding.mainVpContainer.offscreenPageLimit = 0
        binding.mainVpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(i: Int) {
                // Keeps the tab strip in step when the user swipes between pages.
                binding.toolbarTabItem.currentTab = i

            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
        // Binds the tab strip to the pager; selectType binds it again after rebuilding the pages.
        binding.toolbarTabItem.setViewPager(binding.mainVpContainer)
        binding.swipeLayout.setOnRefreshListener {
            loadData()
        }
        binding.swipeLayout.setColorSchemeColors(CtxUtil.getColor(R.color.chain))

        binding.bannerHomeBinding?.bgView?.setBgColor(R.color.bg_white)
        // The banner receives bannerList itself, so renderData only refills that list and calls
        // notifyDataSetChanged.
        binding.bannerHomeBinding?.banner?.setPages(CBViewHolderCreator {
            DiscoverV2FragmentBannerHolder()
        }, bannerList
        )?.setPageIndicator(intArrayOf(R.mipmap.icon_banner_cutover_press, R.mipmap.icon_banner_cutover_nor))
            ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)

        binding.bannerHomeBinding?.banner?.setCanLoop(true)
        // Turning starts every 3000 ms here, and renderData later turns looping on or off
        // according to the number of banners.
        binding.bannerHomeBinding?.banner?.startTurning(3000)
        binding.bannerHomeBinding?.banner?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Banner clicks use the default fromDapp = false.
                openItem(bannerList.get(position))

            }
        })

        binding.disMeBinding?.recyclerView?.apply {
            val manager = LinearLayoutManager(_mActivity)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = manager
            val dp = ViewUtil.dpToPx(16f)
            addItemDecoration(SpacesDappDecoration(dp, 0))
        }

        // Reads the whole history synchronously on the thread running onLazyInitView, and the
        // history is shown before any network data arrives.
        for (entity in ChainApp.getInstance().getApplicationComponent().getChainDB().dappHistoryDao().getAllHistory()) {
            dappMeItems.add(entity.getItemModel())
        }
        dappMe = MeDappAdapter(_mActivity, dappMeItems)
        dappMe.setListener(createWalletItemListener())
        binding.disMeBinding?.recyclerView?.adapter = dappMe
        // Only the layout manager is set here; dappZero becomes the adapter further down.
        binding.disDefaultBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            val dp = ViewUtil.dpToPx(16f)
            addItemDecoration(SpacesItemDecoration(dp))
        }

        binding.disItemBinding?.recyclerView?.layoutManager = GridLayoutManager(
            _mActivity, 3, GridLayoutManager.VERTICAL, false
        )
        dappItem = DappAdapter(_mActivity, dappItems)
        dappItem.listener = createWalletItemListener()
        binding.disItemBinding?.recyclerView?.adapter = dappItem

        dappZero = DappZeroAdapter(_mActivity, zeroItems)
        binding.disDefaultBinding?.recyclerView?.adapter = dappZero
        binding.editSearch.setOnClickListener {
            DappSearchActivity.start(context!!)
        }
        binding.disItemBinding?.moreText?.setOnClickListener {
            // Reads the region from the presenter's current bean and passes its moreType and
            // region_id, forced non-null, to DappMoreActivity.
            val bean = presenter.discoverBean
            var recommendDapp: DiscoverNode? = null
            if (bean != null) {
                recommendDapp = bean.recommend_dapp
            }
            DappMoreActivity.start(context!!, recommendDapp?.moreType!!, recommendDapp!!.region_id)
        }
        //监听tab
        binding.toolbarTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {
                // Only reselecting a tab rebuilds the pages for that type index; onTabSelect does
                // nothing.
                selectType(position)
            }

        })

        // Bound to the fragment's composite disposable, so the subscription ends with it; the
        // empty error handler ignores stream errors.
        RxBus.toObservable(EosEventTab::class.java)
            .compose(RxUtil.bindTo<EosEventTab>(compositeDisposable()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                if (t.what == 100) {
                    var itemModel = t.data as ItemModel
                    // Only opens flagged by createWalletItemListener's isSaveIte are recorded; the
                    // other events with what == 100 are dropped.
                    if (itemModel.addRoute) {
                        // After a 1000 ms delay it records the open, re-reads the full history and
                        // replaces the recent list; errors from this chain are swallowed.
                        Observable.fromCallable {
                            true
                        }.delay(1000, TimeUnit.MILLISECONDS)
                            .compose(RxUtil.bindTo<Boolean>(compositeDisposable()))
                            .compose(RxUtil.applySchedulers())
                            .subscribe({
                                ChainApp.getInstance().getApplicationComponent().getChainDB().dappHistoryDao().recordOpen(itemModel)
                                val list = ChainApp.getInstance().getApplicationComponent().getChainDB().dappHistoryDao().getAllHistory()
                                dappMeItems.clear()
                                for (entity in list) {
                                    dappMeItems.add(entity.getItemModel())
                                }
                                dappMe.notifyDataSetChanged()
                            }) {
                            }
                    }
                }

            }, {})



        // Runs last, after every adapter exists, because renderData notifies them.
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here, and onLazyInitView depends on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_discover, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before attachView because presenter is a lateinit field filled by
        // the component.
        component().inject(this)
        presenter.attachView(this)

    }

    private fun loadData() {

        // The full-screen loading layout appears only before any data exists; a refresh with data
        // keeps the content and the swipe spinner.
        if (presenter.discoverBean == null) {
            binding.layoutLoading.setVisible()
            binding.layoutError.setGone()
            binding.rootLayout.setGone()
        }
        presenter.loadDiscover()
    }

    override fun renderData() {
        // Without a bean, only the refresh spinner is stopped below.
        if (presenter.discoverBean != null) {
            binding.layoutLoading.setGone()
            binding.layoutError.setGone()
            binding.rootLayout.setVisible()

            dappItems.clear()
            bannerList.clear()
            zeroItems.clear()
            zeroItems.addAll(presenter.discoverBean?.defaultList as ArrayList<String>)
            bannerList.addAll(presenter.discoverBean?.banners as ArrayList<ItemModel>)

            // Looping is enabled only with two or more banners; a single banner stays still.
            val max = bannerList.size > 1
            if (max) {
                binding.bannerHomeBinding?.banner?.setCanLoop(true)
            } else {
                binding.bannerHomeBinding?.banner?.setCanLoop(false)
            }
            binding.bannerHomeBinding?.banner?.notifyDataSetChanged()



            val recommendDapp = presenter.discoverBean?.recommend_dapp
            if (recommendDapp != null) {
                dappItems.addAll(recommendDapp.list as ArrayList<ItemModel>)
                dappItem.notifyDataSetChanged()
                binding.disItemBinding?.regionText?.text = presenter.discoverBean?.recommend_dapp?.region_name

            }
            val typeList: ArrayList<DiscoverType> = presenter.discoverBean?.typeList as ArrayList<DiscoverType>

            // The recent row is hidden when history is empty or any default items exist, e.g. 3
            // history entries with 2 defaults gives GONE, and the list is also emptied below.
            binding.disMeBinding?.layout?.visibility = if (dappMeItems.size == 0 || zeroItems.size != 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.disItemBinding?.layout?.visibility = if (dappItems.size == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.disDefaultBinding?.layout?.visibility = if (zeroItems.size == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }



            // Empties the recent list whenever defaults are shown; it fills again only when the
            // RxBus handler or the next init reloads history.
            if (zeroItems.size != 0) {
                dappMeItems.clear()
                dappMe.notifyDataSetChanged()
            }
            dappZero.notifyDataSetChanged()

            //如果没有的话 让tab消失吧
            val commonTabLayout = binding.toolbarTab
            val mTabEntities = ArrayList<CustomTabEntity>()
            typeList.forEach {
                // Each DiscoverType becomes one tab titled by its type, with both icon resources
                // 0.
                mTabEntities.add(NoteItem(it.type, 0, 0))
            }


            // With no types the strip becomes invisible, keeps its space and keeps whatever tab
            // data it had.
            if (mTabEntities.size != 0) {
                commonTabLayout.setTabData(mTabEntities)
                commonTabLayout.visibility = View.VISIBLE
            } else {
                commonTabLayout.visibility = View.INVISIBLE
            }
            commonTabLayout.notifyDataSetChanged()



            // Always rebuilds pages for the first type after new data.
            selectType()
        }

        binding.swipeLayout.isRefreshing = false


    }

    /**
     * Clears pageFragments and nodes, then adds one page per node of typeList[typeIndex] (a type
     * with 4 nodes gives 4 pages), resets pager and tab strip to index 0 and rebinds them. An
     * empty typeList leaves the pager with no pages, and typeIndex must lie within the list.
     */
    fun selectType(typeIndex: Int = 0) {
        pageFragments.clear()
        nodes.clear()
        val typeList = presenter.discoverBean?.typeList as ArrayList<DiscoverType>
        if (typeList.size != 0) {
            val typeType = typeList[typeIndex]
            LogUtils.e("LogUtils"," typeType "+typeType)
            val list = typeType.list as ArrayList<DiscoverNode>
            list.forEach {
                pageFragments.add(EosPageFragment.getInstance(it.region_id, typeType.type, it))
            }
            nodes.addAll(list)
        }
        vpAdapter.notifyDataSetChanged()
        binding.mainVpContainer.currentItem = 0
        binding.toolbarTabItem.currentTab = 0
        binding.toolbarTabItem.setViewPager(binding.mainVpContainer)

    }

    override fun showError(errorMsg: String) {
        // A full-screen error layout with tap-to-retry appears only when no data was ever loaded;
        // otherwise the content stays and a toast shows the message.
        if (presenter.discoverBean == null) {
            binding.layoutLoading.setGone()
            binding.layoutError.setVisible()
            binding.rootLayout.setGone()
            binding.layoutError?.setOnClickListener {
                loadData()
            }
        } else {
            this@DiscoverV2Fragment.showToast(errorMsg)
        }
        binding.swipeLayout.isRefreshing = false

    }

    /**
     * Shared by the recent and recommended adapters; it copies isSaveIte into addRoute, which the
     * RxBus handler checks before recording history.
     */
    private fun createWalletItemListener() =
        object : DappAdapter.WalletItemInster {
            override fun onItemSelected(itemModel: ItemModel, isSaveIte: Boolean) {
                itemModel.addRoute = isSaveIte
                openItem(itemModel, true)
            }

        }

    /**
     * RouteApp resolves a path model for the item, then routes it through this fragment and
     * rootLayout; fromDapp is true for adapter clicks and false for banner clicks.
     */
    fun openItem(itemModel: ItemModel, fromDapp: Boolean = false) {
        val routeApp = RouteApp.instance
        val model = routeApp.openPath(_mActivity, itemModel)
        val appUtil: AppUtil = AppUtil(_mActivity)
        routeApp.routeOpen(
            model,
            _mActivity,
            this@DiscoverV2Fragment as Fragment,
            binding.rootLayout,
            appUtil,
            fromDapp
        )

    }

}

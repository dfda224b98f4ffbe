/*
 * Shows a paged list of items for one category and region, taken from the cate and regionId
 * extras. onCreate sets up the RecyclerView with DappItemMoreAdapter and calls loadPage(true) for
 * the first page. The adapter's load-more callback calls loadPage(false), and pull-to-refresh
 * calls loadPage(true). loadPage moves the shared page counter and requests ten items from
 * ChainApi; showPage then replaces or appends the list. Tapping a row resolves a route for its
 * ItemModel through RouteApp and opens it.
 */
package com.dalsatix.wallet.android.features.main.dis

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.DisItemPage
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.databinding.ActivityDisconverDappMoreBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.common.bindEmptyView
import com.dalsatix.wallet.android.features.common.showErrorView
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.jaeger.library.StatusBarUtil

class DappMoreActivity : BaseActivity() {
    override fun getPageTitle(): String {
        return CtxUtil.getString2(R.string.find_title_APP)
    }

    lateinit var binding: ActivityDisconverDappMoreBinding
    lateinit var mAdapter: DappItemMoreAdapter
    private var cate = ""
    private var regionId: Int = 0
    var refreshing: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityDisconverDappMoreBinding>(this, R.layout.activity_disconver_dapp_more)
        val layoutManager = LinearLayoutManager(binding.rvContent.context)
        binding.rvContent.layoutManager = layoutManager

        binding.rvContent?.addItemDecoration(SpacesItemDecoration(ViewUtil.dpToPx(16f)))
        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor))

        mAdapter = DappItemMoreAdapter(this)
        // getStringExtra returns null when the extra is missing, and assigning that to the
        // non-null cate throws, so the activity should be opened through start.
        cate = intent.getStringExtra("cate")
        regionId = intent.getIntExtra("regionId", 0)
        binding.swipeLayout.setRefreshing(true)
        binding.rvContent.setAdapter(mAdapter)
        bindEmptyView(binding.rvContent)
        loadPage(true)
        val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener { loadPage(false) }
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, binding.rvContent)
        binding.swipeLayout.setOnRefreshListener {
            // Restoring the load-more view and re-enabling load-more lets paging resume after an
            // earlier page marked the end.
            mAdapter.setLoadMoreView(SimpleLoadMoreView())
            mAdapter.setEnableLoadMore(true)
            refreshing = true
            loadPage(refreshing)
        }


        binding.rvContent.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Like DappItemMoreAdapter.convert, this assumes every adapter entry is an
                // ItemModel.
                val routeModel = adapter.getItem(i) as ItemModel
                val routeApp = RouteApp.instance
                val openPath = routeApp.openPath(this@DappMoreActivity, routeModel)
                 routeApp.routeOpen(openPath, this@DappMoreActivity, binding.layoutBottomEnableBg, AppUtil(this@DappMoreActivity),true)
            }
        })
    }


    /**
     * Number of the last page requested; refreshes, load-more calls and their error handlers all
     * read and change it.
     */
    private var page = 1

    /**
     * The counter moves before the request, so a failed load-more steps it back: from page 3 a
     * load-more asks for 4 and on failure returns to 3. A failed refresh resets it to 1 and shows
     * an error view whose retry calls loadPage(true).
     */
    fun loadPage(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        ChainApi.getDappList(cate, regionId, page, 10)
                .compose(RxUtil.applySchedulers())
                .subscribe({ topicList -> showPage(isRefresh, topicList) }, {
                    if (isRefresh) {
                        page = 1
                        binding.swipeLayout.isRefreshing = false
                        binding.rvContent.showErrorView(View.OnClickListener {
                            loadPage(true)
                        })
                    } else {
                        page--
                        mAdapter.loadMoreFail()
                    }
                })
    }

    /**
     * The parameter page shadows the field, so this.page below is the counter from loadPage, not
     * the response.
     */
    private fun showPage(isRefresh: Boolean, page: DisItemPage) {

        if (page.isModelList) {
            if (isRefresh) {
                mAdapter.setNewData(page.list as List<Any>)
                mAdapter.setEnableLoadMore(true)
            } else {
                mAdapter.addData(page.list)
            }
            mAdapter.loadMoreEnd(!page.isNextPage(this.page))
            mAdapter.loadMoreComplete()
        } else {
            // With no model list nothing is added; loadMoreEnd's argument hides the load-more
            // footer on a refresh and keeps it shown on a load-more.
            mAdapter.loadMoreEnd(isRefresh)
        }
        binding.swipeLayout.setRefreshing(false)
    }


    companion object {

        /**
         * Puts the cate and regionId extras that onCreate reads; a missing regionId falls back to
         * 0 there.
         */
        fun start(context: Context, cate: String, regionId: Int) {
            val intent = Intent(context, DappMoreActivity::class.java)
            intent.putExtra("cate", cate)
            intent.putExtra("regionId", regionId)
            context.startActivity(intent)
        }
    }
}

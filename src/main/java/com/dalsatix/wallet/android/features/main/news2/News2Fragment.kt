/*
 * Shows a paged news list in a RecyclerView with pull-to-refresh and load-more. onViewCreated
 * builds the adapter and then requests the first page. loadData asks LocalApi for page pageIndex
 * on the schedulers from RxUtil, then passes the result to showNews or handles the error.
 * pageIndex and itemCount are shared between the network callbacks, the refresh listener and row
 * binding. Every subscription goes into one CompositeDisposable, which is cleared when the view is
 * destroyed.
 */
package com.dalsatix.wallet.android.features.main.news2

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.carbs.android.expandabletextview.library.ExpandableTextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.News2
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.databinding.FragmentNews2Binding
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.common.setRetryListener
import com.dalsatix.wallet.android.features.common.showEmptyView
import com.dalsatix.wallet.android.util.RxUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class News2Fragment : BaseFragment() {
    /**
     * Assigned in initAdapter, which must run before any loadData call because showNews and the
     * error path both use it.
     */
    lateinit var mAdapter: BaseQuickAdapter<News2.NewsListBean, BaseViewHolder>
    lateinit var binding: FragmentNews2Binding
    /**
     * Index of the next page to request. It starts at 0, goes up after every successful response
     * (even an empty one) and is reset to 0 by pull-to-refresh.
     */
    var pageIndex: Int = 0
    /**
     * Running total of loaded rows, used to find the last row. For example, a 10-item refresh sets
     * it to 10, and a later 8-item page raises it to 18.
     */
    var itemCount: Int = 0
    private val disposables = CompositeDisposable()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter sets up mAdapter and the listeners before loadData can deliver a page into
        // them.
        initAdapter()

        loadData(true)
    }


    private fun initAdapter() {
        mAdapter = object : BaseQuickAdapter<News2.NewsListBean, BaseViewHolder>(R.layout.item_news) {
            override fun convert(helper: BaseViewHolder?, item: News2.NewsListBean?) {
                bindItem(helper, item)
            }

            protected fun bindItem(holder: BaseViewHolder?, bean: News2.NewsListBean?) {
                // Each field is written only when it and the holder are non-null; otherwise that
                // view is left unchanged.
                if (bean?.ctime != null && holder != null) {
                    holder.setText(R.id.tv_time, bean.ctime)
                }
                if (bean?.title != null && holder != null) {
                    holder.setText(com.mlb.wallet.android.R.id.tv_title, bean.title)
                }

                if (bean?.content != null && holder != null) {
                    // The text is laid out using the view's current width.
                    holder.getView<ExpandableTextView>(com.mlb.wallet.android.R.id.tv_content)
                        ?.updateForRecyclerView(
                            bean.content,
                            holder.getView<ExpandableTextView>(com.mlb.wallet.android.R.id.tv_content)?.width!!,
                            0
                        )
                }
                if (bean?.information_source != null && holder != null) {
                    holder.setText(R.id.tv_source, bean.information_source)
                }
                if (bean?.configure_img_url != null) {
                    Glide.with(_mActivity)
                        .load(bean.configure_img_url)
                        .into(holder?.getView<ImageView>(R.id.iv_img)!!)
                }
                // Divider lines: the top line is hidden on row 0 and the bottom line on row
                // itemCount - 1. With 18 rows, row 17 has no bottom line.
                holder?.setVisible(R.id.top_line, holder?.layoutPosition != 0)
                holder?.setVisible(R.id.bottom_line, holder?.layoutPosition != itemCount - 1)

            }
        }

        binding.recyclerView.run {
            adapter = mAdapter
            mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            // Fires when the list is scrolled to its end and requests the next page as an append.
            mAdapter.setOnLoadMoreListener({ loadData(false) }, binding.recyclerView)
        }
        binding.refreshLayout.run {
            // Load-more is turned off while refreshing so no append runs against the page counter,
            // which restarts at 0.
            setOnRefreshListener {
                mAdapter.run {
                    setLoadMoreView(SimpleLoadMoreView())
                    binding.refreshLayout.isRefreshing = true
                    setEnableLoadMore(false)
                    pageIndex = 0
                    loadData(true)
                }
            }
        }
    }


    fun loadData(isRefresh: Boolean) {
        disposables.add(LocalApi.getNews(pageIndex)
            .compose(RxUtil.applySchedulers())
            .subscribe(Consumer {
                showNews(isRefresh, it)
            }, Consumer {
                // After a failed refresh, the spinner stops and a retry action is installed that
                // repeats the refresh. A failed append only marks load-more as failed.
                if (isRefresh) {
                    binding.refreshLayout.isRefreshing = false
                    setRetryListener(binding.recyclerView) {
                        loadData(true)
                    }
                } else {
                    mAdapter.loadMoreFail()
                }

            }))
    }

    private fun showNews(isRefresh: Boolean, bean: News2) {
        // Incremented before the contents are checked, so an empty page still advances the
        // counter.
        pageIndex++
        if (bean.news_list.isNotEmpty()) {
            if (isRefresh) {
                itemCount = bean.news_list.size
                mAdapter.setNewData(bean.news_list)
                // Turns load-more back on after the refresh listener turned it off.
                mAdapter.setEnableLoadMore(true)
            } else {
                itemCount = itemCount + bean.news_list.size
                mAdapter.addData(bean.news_list)
                // Rebinds all rows so the previous last row shows its bottom line again once
                // itemCount has grown.
                mAdapter.notifyDataSetChanged()
            }
            mAdapter.loadMoreComplete()
        } else {
            if (isRefresh) {
                // An empty first page shows the empty view. Either way, loadMoreEnd signals that
                // no more pages follow.
                showEmptyView(binding.recyclerView)
            }
            mAdapter.loadMoreEnd(isRefresh)
        }
        binding.refreshLayout.isRefreshing = false
    }


    override fun onDestroyView() {
        // Using clear, not dispose, stops pending callbacks from touching the destroyed binding
        // and leaves the container usable if the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }
}

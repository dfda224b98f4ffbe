/*
 * Shows a paged, searchable list of transfer records grouped under date headers, either as payment
 * records or as collection records depending on an int extra. onCreate reads the mode, wires the
 * adapter, pull-to-refresh, search-key and load-more listeners, then loads page one. Each trigger
 * sets the shared refresh flag before calling fetchPage, which resets or advances pageNum,
 * requests 20 records filtered by the search text, and passes the result to updateList. updateList
 * rebuilds or appends the shared sections list through toSections, and tapping a record row opens
 * that record's detail screen.
 */
package com.dalsatix.wallet.android.features.center.payment.request.select

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.TransferListData
import com.dalsatix.wallet.android.data.model.TransferPage
import com.dalsatix.wallet.android.databinding.ActivityCoinSelectPaymentBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.center.payment.send.MySection
import com.dalsatix.wallet.android.features.center.payment.send.PayMentSendResultActivity
import com.dalsatix.wallet.android.features.center.payment.send.SectionAdapter
import com.dalsatix.wallet.android.features.common.setupRecycler
import com.dalsatix.wallet.android.features.common.showEmptyView
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.just.agentweb.LogUtils

class PaymentCoinTxActivity : BaseActivity() {
    /**
     * Current page number: reset to 1 on refresh, incremented for load-more, and rolled back in
     * fetchPage when a load-more request fails.
     */
    private var pageNum = 1
    private var canLoadMore = false
    /**
     * Shared by the listeners and updateList: true means the next result replaces the list, false
     * means it is appended; it is set before every fetchPage call.
     */
    var refresh = true
    lateinit var binding: ActivityCoinSelectPaymentBinding
    lateinit var mAdapter: SectionAdapter
    /**
     * Backing list handed to the adapter, so updateList changes it in place and then notifies the
     * adapter.
     */
    private val sections: ArrayList<MySection> = arrayListOf()
    /**
     * 0 selects payment records and any other value selects collection records; it is also sent as
     * the query type and passed on to the detail screen.
     */
    var sendType = 0
        private set

    companion object {
        /**
         * 启动方法
         */
        fun start(context: Context, is_eos_send_type: Int) = context.startActivity(Intent(context, PaymentCoinTxActivity::class.java).apply {
            // The key must match the one read in onCreate, where a missing extra falls back to 0,
            // the payment mode.
            putExtra("is_eos_send_type", is_eos_send_type)
        })
    }
    override fun getPageTitle(): String {
        return getString(if (sendType != 0) R.string.receipt_qrcode_btn_collectionrecord else R.string.payment_paymentrecord_title_paymentrecord)
    }

    /**
     * 函数注释: 创建方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_select_payment)
        activityComponent.inject(this)
        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor))
        // Read before the title is set and before the first fetch, since both depend on it.
        sendType = intent.getIntExtra("is_eos_send_type", 0)
        if(sendType != 0){
              titleBar.setTitle(R.string.receipt_qrcode_btn_collectionrecord)
        }else {
            titleBar.setTitle(R.string.payment_paymentrecord_title_paymentrecord)
        }
        binding.let {
            it.recyclerView.layoutManager = LinearLayoutManager(this)
            mAdapter = SectionAdapter(R.layout.layout_payment_child_item, R.layout.layout_payment_groud_item, sections)

            mAdapter.setOnItemChildClickListener{ adapter, view, position ->
                LogUtils.e("LogUtils","ItemChildClick() position $position")
                // Header rows carry only a date and a count, so only record rows open the detail
                // screen.
                val section=adapter.getItem(position) as MySection
                if(!section.isHeader){
                    PayMentSendResultActivity.launch(this,section.t.txid,sendType)
                }
            }

            mAdapter.setOnLoadMoreListener({
                refresh = false
                fetchPage(refresh)
            }, binding.recyclerView)
            it.recyclerView.adapter = mAdapter
            it.recyclerView.setupRecycler()
            // Any editor action on the search field restarts from page one, using the current text
            // as the filter.
            RxTextView.editorActions(it.headerSearchBinding?.editSearch!!).subscribe {
                refresh = true
                fetchPage(refresh)
            }
            binding.refreshLayout.apply {
                setColorSchemeColors(CtxUtil.getColor(R.color.chain))
                setOnRefreshListener {
                    // Restores the load-more footer, which an earlier empty page may have ended.
                    mAdapter.setLoadMoreView(SimpleLoadMoreView())
                    mAdapter.setEnableLoadMore(true)
                    refresh = true
                    fetchPage(refresh)
                }
            }
        }
        refresh = true
        fetchPage(refresh)
    }

    /**
     * 函数注释: 释放方法
     */
    override fun onDestroy() {
        super.onDestroy()
    }


    private fun fetchPage(refresh: Boolean) {
        if (refresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        showLoading()

        ChainApp.getInstance().getApplicationComponent()
            .getCenterPaymentManager()
            .getTransferPage(sendType.toString(), pageNum, 20,binding.headerSearchBinding?.editSearch?.text?.trim().toString())
            .compose(RxUtil.applySchedulers<TransferPage>())
            .subscribe({
                hideLoading()
                updateList(it.list!!)
            }, {
                hideLoading()
                // Undoes the increment so the next load-more asks for the same page again.
                if (!refresh) pageNum--
                mAdapter.loadMoreFail()
                findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
            })

    }


    /**
     * A non-empty result replaces sections on refresh or is appended on load-more; an empty result
     * clears the list and shows the empty view on refresh, and ends load-more in both cases.
     */
    fun updateList(list: List<TransferListData>) {
        LogUtils.e("LogUtils","list "+list.isNotEmpty())
        if (refresh) {
            canLoadMore = true
        }
        if (list.isNotEmpty()) {
            LogUtils.e("LogUtils","list "+list.size)
            if (refresh) {
                sections.clear()
                sections.addAll(toSections(list))
                mAdapter.disableLoadMoreIfNotFullPage()
                mAdapter.setEnableLoadMore(true)
            } else {
                // All three branches append; the only difference is that canLoadMore is cleared
                // when the adapter size equals the incoming group count and is under 20, e.g. 5
                // rows held and 5 groups received.
                if (mAdapter.data.size == list.size) {
                    if (mAdapter.data.size<20){
                        sections.addAll(toSections(list))
                        canLoadMore = false
                    }else{
                        sections.addAll(toSections(list))
                    }
                } else {
                    sections.addAll(toSections(list))
                }
            }
            mAdapter.loadMoreComplete()
            mAdapter.notifyDataSetChanged()
        } else {
            if (refresh) {
                sections.clear()
                mAdapter.setNewData(sections)
            }
            if (refresh) showEmptyView(binding.recyclerView)
            // Passing refresh hides the end footer after an empty refresh but keeps it visible
            // after an empty load-more.
            mAdapter.loadMoreEnd(refresh)
        }
        findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
    }

    /**
     * Flattens each day group into one header row holding the date and record count, followed by
     * its record rows, e.g. a group with 3 records yields 4 rows.
     */
    fun toSections(list: List<TransferListData>): List<MySection> {
        val myList = ArrayList<MySection>()
        list.forEach {
            myList.add(MySection(true, it.date,it.date, it.count.toString()))
             if (it.records!=null){
                 it.records.forEach { item ->
                     item.apply {
                       // Each record is flagged as sent only in payment mode, directly on the
                       // record object before it is wrapped.
                       isSend = sendType==0
                     }
                     myList.add(MySection(item))
                 }
                 // Flags the group's last row; if records is empty, that row is the group's own
                 // header.
                 myList.get(myList.size - 1).isEnd=true
             }
        }
        return myList
    }

}

/*
 * Shows a paged, searchable list of coins and returns the one the user taps to the caller as an
 * activity result. onCreate reads the "symbol" and "coinFrom" extras, wires the adapter, search
 * box and pull-to-refresh, then loads the first page. Every load goes through requestCoins, which
 * moves the shared page counter according to the refresh flag and picks one of two manager queries
 * by coinFrom. Results land in updateCoinList and errors in onCoinsFailed. The refresh field must
 * be set before each requestCoins call, because updateCoinList reads it later to choose between
 * replacing and appending rows.
 */
package com.dalsatix.wallet.android.features.center.payment.request.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.PayBalanceCoin
import com.dalsatix.wallet.android.databinding.ActivityCoinSelectPaymentBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.common.setupRecyclerView
import com.dalsatix.wallet.android.features.common.showEmptyView
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.just.agentweb.LogUtils
import java.io.Serializable

class PaymentCoinSelectActivity : BaseActivity() {

    companion object {

        /**
         * Only a BaseActivity context starts the screen for a result, so requestCode comes back to
         * it; any other context starts it plainly and requestCode is dropped.
         */
        fun start(context: Context, coinFrom: String, symbol: String, requestCode: Int) {
            context.run {
                if (this is BaseActivity) {
                    val intent = Intent(context, PaymentCoinSelectActivity::class.java)
                    intent.putExtra("coinFrom", coinFrom)
                    intent.putExtra("symbol", symbol)
                    startActivityForResult(intent, requestCode)
                } else {
                    val intent = Intent(context, PaymentCoinSelectActivity::class.java)
                    intent.putExtra("coinFrom", coinFrom)
                    intent.putExtra("symbol", symbol)
                    startActivity(intent)
                }
            }
        }
    }

    lateinit var binding: ActivityCoinSelectPaymentBinding
    /**
     * One-based page number: reset to 1 on refresh, raised by one for each load-more, and lowered
     * again when a load-more fails.
     */
    private var page = 1
    lateinit var mAdapter: CoinAdapter
    private var hasMore = false
    /**
     * True means the next result replaces the list starting from page 1; false means it is
     * appended as the following page.
     */
    var refresh = true
    var symbol: String = ""
        private set
    var coinFrom: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_select_payment)

        StatusBarUtil.b(
                this,
                CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor)
        )

        activityComponent.inject(this)
        symbol = intent.getStringExtra("symbol")
        coinFrom = intent.getStringExtra("coinFrom")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = CoinAdapter(symbol).apply {
            setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? PayBalanceCoin)?.let{
                    val intent = Intent()
                    // Tapping the coin whose symbol matches the passed-in one returns only a
                    // cancel flag, unless coinFrom is "focus", in which case every tap returns the
                    // coin. Both branches finish with RESULT_OK, so callers must check
                    // "select_coin_cancel".
                    if (this@PaymentCoinSelectActivity.symbol == it.symbol && coinFrom != "focus") {
                        intent.putExtra("select_coin_cancel", true)
                    } else {
                        // The whole PayBalanceCoin object travels under this key.
                        intent.putExtra("select_coin_id", it as Serializable)
                        intent.putExtra("select_coin_cancel", false)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            // Clearing refresh makes requestCoins advance the page and updateCoinList append
            // instead of replace.
            setOnLoadMoreListener({
                refresh = false
                requestCoins(refresh)
            }, binding.recyclerView)
        }
        binding.recyclerView.adapter = mAdapter

        setupRecyclerView(binding.recyclerView)

        binding.headerSearchBinding?.editSearch!!.run {
            RxTextView.textChanges(this)
                    .subscribe { apiResponse ->
                        run {
                            // Only non-blank text starts a search, so the empty text that
                            // RxTextView emits on subscribe triggers no extra load. Clearing the
                            // box does not reload either, and the last search's rows stay.
                            if (binding.headerSearchBinding?.editSearch?.text?.trim().toString().isNotEmpty()) {
                                refresh = true
                                requestCoins(refresh)
                            }
                        }
                    }
        }

        binding.refreshLayout.run {
            setColorSchemeColors(
                    CtxUtil.getColor(R.color.chain)
            )
            // Restores the load-more footer and re-enables paging, which loadMoreEnd may have
            // switched off on an earlier empty page.
            setOnRefreshListener {
                mAdapter.setLoadMoreView(SimpleLoadMoreView())
                mAdapter.setEnableLoadMore(true)
                refresh = true
                requestCoins(refresh)
            }
        }

        refresh = true
        requestCoins(refresh)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getPageTitle(): String {
        return getString(R.string.coin_select)
    }

    /**
     * Sets the page for this request and then queries 20 coins filtered by the trimmed search
     * text. Both queries share the same success and failure handling.
     */
    private fun requestCoins(refresh: Boolean){
        if (refresh) {
            page = 1
        } else {
            page++
        }
        showLoading()
        // "focus" uses getCoinList, and any other coinFrom uses getCoinListByType.
        if (coinFrom == "focus"){
            ChainApp.getInstance().getApplicationComponent().getCenterPaymentManager().getCoinList(page, 20, binding.headerSearchBinding?.editSearch?.text?.trim().toString()).compose(RxUtil.applySchedulers()).subscribe(
                    { data ->
                        run {
                            hideLoading()
                            updateCoinList(data.list!!)
                        }
                    },
                    { onCoinsFailed(refresh) }
            )
        }else{
            ChainApp.getInstance().getApplicationComponent().getCenterPaymentManager().getCoinListByType(page, 20, binding.headerSearchBinding?.editSearch?.text?.trim().toString()).compose(RxUtil.applySchedulers()).subscribe(
                { data ->
                    run {
                        hideLoading()
                        updateCoinList(data.list!!)
                    }
                },
                { onCoinsFailed(refresh) }
            )
        }
    }


    /** A failed load stops the spinner; a failed load-more gives its page back and offers a retry. */
    private fun onCoinsFailed(refresh: Boolean) {
        hideLoading()
        binding.refreshLayout.isRefreshing = false
        if (!refresh) {
            // For example, if page 3 fails, page drops back to 2, so the retry's increment asks
            // for page 3 again.
            page--
            mAdapter.loadMoreFail()
        }
    }

    /**
     * 更新币种列表
     */
    fun updateCoinList(list: List<PayBalanceCoin>) {
        var listF= list
        LogUtils.e("LogUtils", "list ${listF.isNotEmpty()}")
        if (refresh) {
            hasMore = true
        }

        if (listF.isNotEmpty()) {
            LogUtils.e("LogUtils", "list ${listF.size}")

            if (refresh) {
                mAdapter.setNewData(listF)
                mAdapter.disableLoadMoreIfNotFullPage()
                mAdapter.setEnableLoadMore(true)
            } else {
                // During load-more, a page the same size as the shown list and under 20 rows
                // replaces it. For example, with 7 rows showing, a next page of 7 rows leaves 7,
                // not 14.
                if (mAdapter.data.size == listF.size && mAdapter.data.size < 20) {
                    mAdapter.setNewData(listF)
                    hasMore = false
                } else {
                    mAdapter.addData(listF)
                }
            }
            // Ends the load-more spinner after any non-empty page, whether it was replaced or
            // appended.
            mAdapter.loadMoreComplete()
        } else {
            // An empty result clears the rows and shows the empty view only on refresh. In both
            // cases paging is ended, with refresh passed through as loadMoreEnd's argument.
            if (refresh) {
                mAdapter.run {
                    setNewData(null) //清除数据
                }
            }
            if (refresh) binding.recyclerView.showEmptyView()
            mAdapter.loadMoreEnd(refresh) //判断是否还有下一页
        }
        // Stops the pull-to-refresh spinner, found by the id layout_refresh, after both empty and
        // non-empty results.
        findViewById<SwipeRefreshLayout>(R.id.layout_refresh).run {
            isRefreshing = false
        }
    }
}

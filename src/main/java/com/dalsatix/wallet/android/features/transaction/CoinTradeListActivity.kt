/*
 * Shows one coin's balance, its approximate value in the user's currency and a paged list of its
 * trade records, with send, receive and introduction actions. The coin arrives as a serializable
 * intent extra put there by start. onCreate binds the coin to the layout, then setupViews wires
 * the toolbar title, list, refresh and buttons. Records go from LocalApi.getTradeRecords through
 * loadRecords into handleRecords, which fills the adapter and moves the shared startIndex cursor
 * forward. Every refresh path (swipe, onResume, error retry) resets startIndex to 0 and replaces
 * the list, while load-more keeps the cursor and appends.
 */
package com.dalsatix.wallet.android.features.transaction

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.dalsatix.wallet.android.BR
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.TradeRecords
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.databinding.ActivityCoinTradeListBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.android.features.common.showEmptyView
import com.dalsatix.wallet.android.features.common.showErrorView
import com.dalsatix.wallet.android.features.common.showLoadingView
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.features.transaction.receive.ReceiveActivity
import com.dalsatix.wallet.android.features.transaction.send.SendActivity
import com.dalsatix.wallet.android.util.ArithUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.RxUtil
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.math.BigInteger
import org.jetbrains.anko.textColor
import timber.log.Timber

class CoinTradeListActivity : BaseActivity() {

    lateinit var binding: ActivityCoinTradeListBinding

    lateinit var mCoin: BalanceCoin

    private lateinit var mAdapter: BaseQuickAdapter<TradeRecords.Record, DBViewHolder>
    /**
     * Offset sent with the next getTradeRecords request, where 0 asks for the first page. Each
     * refresh path resets it, and handleRecords advances it only when a page has records.
     */
    private var startIndex:Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast expects the BalanceCoin that start stores under EXTRA_PARAM_COIN.
        mCoin = intent.getSerializableExtra(EXTRA_PARAM_COIN) as BalanceCoin
        if( mCoin  == null ) {
            Timber.d(TAG, "Invalid param 'EXTRA_PARAM_COIN' in CoinTradeListActivity.")
            finish()
        }
        Timber.d(TAG, mCoin.toString())
        // setupViews must run after this line, because every view it touches comes from binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_trade_list)
        binding.setCoin(mCoin)
        binding.setActivity(this)
        setupViews()
    }

    private fun setupViews() {
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            internal var isShow = false
            val collapseOffset  = 430
            var isfirstmove = true

            // shows the coin symbol as title once the toolbar is nearly collapsed, clears it otherwise
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // s is how far the collapsing toolbar can scroll, from its full height down to its
                // minimum height.
                val s = binding.collapsingToolbarLayout.height - ViewCompat.getMinimumHeight(binding.collapsingToolbarLayout)
                Timber.d("zp::: >>>\t verticalOffset=${verticalOffset}, expandRange = $s isfirstmove=${isfirstmove}" +
                        ", collapsingToolbarLayout.height=${binding.collapsingToolbarLayout.height}, " +
                        "minheight=${ViewCompat.getMinimumHeight(binding.collapsingToolbarLayout)}")
                val abs = Math.abs(verticalOffset)
                // Example: if s is 600, the threshold is |600 - 430| = 170. An offset of -200
                // passes it and shows the symbol, and scrolling back to -150 clears it. The two
                // flags let each branch fire only once per crossing instead of on every offset
                // event.
                if (abs <= Math.abs(s - collapseOffset) && !isfirstmove) {
                    binding.tvTitle.setText("")
                    isfirstmove = true
                    isShow = false
                }
                else if (abs > Math.abs(s - collapseOffset) && !isShow) {
                    binding.tvTitle.setText(mCoin.symbol)
                    isfirstmove = false
                    isShow = true
                }
            }
        })

        GlideApp.with(this).load(mCoin.icon).dontAnimate().into(binding.coinIcon)

        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Each row gets both the record and the coin as binding variables, so the row layout can
        // use coin fields next to the record.
        mAdapter = object : BaseQuickAdapter<TradeRecords.Record, DBViewHolder>(R.layout.adpater_trade_record_item) {
            override fun convert(holder: DBViewHolder, item: TradeRecords.Record) {
                holder.setVariable( BR.item, item)
                holder.setVariable( BR.balanceCoin, mCoin)
            }
        }
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        binding.recyclerView.setAdapter(mAdapter)
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val record : TradeRecords.Record = adapter.getItem(position) as TradeRecords.Record
                // tx_hash is asserted non-null, so a record without a hash throws here.
                TransactionDetailActivity.start(this@CoinTradeListActivity, mCoin.id, record.tx_hash!!)
            }
        })

        binding.swipeRefreshLayout.setColorSchemeColors(CtxUtil.getColor(R.color.chain))
        binding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while the list reloads from offset 0. handleRecords
                // switches it back on after a first page with records.
                mAdapter.setLoadMoreView(SimpleLoadMoreView())
                binding.swipeRefreshLayout.setRefreshing(true)
                mAdapter.setEnableLoadMore(false)
                startIndex = 0
                loadRecords(true)
            }
        })

        val onLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadRecords(false)
            }
        }
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end. The request reuses the current startIndex.
        mAdapter.setOnLoadMoreListener(onLoadMoreListener, binding.recyclerView)

        mCoin?.let {
            // Only the value 1 enables an action. Any other withdraw value also greys the send
            // icon and text.
            binding.layoutOptReceive.isEnabled = (it.enableDeposit == 1)
            binding.layoutOptSend.isEnabled = (it.enableWithdraw == 1)
            val id = if (it.enableWithdraw == 1) R.mipmap.ic_withdraw else R.mipmap.ic_withdraw_grey
            binding.tvOptSend.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
            val color = if (it.enableWithdraw == 1) R.color.base_chain else R.color.base_text_disable
            binding.tvOptSend.textColor = com.dalsatix.wallet.base.CtxUtil.getColor(color)
        }

        binding.layoutOptSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SendActivity.start(this@CoinTradeListActivity, mCoin.id)
                ChainApp.sendEvent("Asset", mCoin.symbol, "click_symble_send")
            }
        })

        binding.layoutOptReceive.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ReceiveActivity.start(this@CoinTradeListActivity, mCoin.id)
                ChainApp.sendEvent("Asset", mCoin.symbol, "click_symble_receive")

            }
        })

        showLoadingView(binding.recyclerView)

        var getAssetListHelper = ChainApp.getInstance().getApplicationComponent().getWalletManager()
        var userPreference = ChainApp.getInstance().getApplicationComponent().getSettingManager()
        // A null balance counts as zero. The string must parse as an integer for BigInteger, and
        // ArithUtil turns it into the display amount l.
        val balance = mCoin.balance ?: "0"
        val l = ArithUtil.toDisplayString(mCoin, BigInteger(balance))

        binding.tvCoinAmount.setText(l)
        val s = '\u2248'
        val price = getAssetListHelper.getRateValue(mCoin)
        // The value is the rate times the displayed amount, prefixed with ≈ and the currency
        // symbol. For example, rate 2 and amount 1.5 give ≈ + symbol + format(3.0).
        binding.tvCoinValue.setText( "" + s + userPreference.getCurrencySymbol() + ArithUtil.format(price.multiply(BigDecimal(l))) )

    }



    /**
     * The list reloads from the first page every time the activity comes to the front, and this
     * also covers the first load after onCreate.
     */
    override fun onResume() {
        super.onResume()

        startIndex = 0
        loadRecords(true)

    }

    /**
     * A failed refresh stops the spinner and shows an error view whose click retries a refresh. A
     * failed load-more only marks the adapter footer as failed, and the cursor stays unchanged.
     */
    private fun loadRecords(isRefresh: Boolean) {
        LocalApi.getTradeRecords(mCoin, startIndex)
                .compose(RxUtil.applySchedulers())
                .subscribe(Consumer<TradeRecords> {
                    handleRecords(isRefresh, it)
                }, Consumer {
                    if (isRefresh) {
                        binding.swipeRefreshLayout.setRefreshing(false)
                        showErrorView(
                                binding.recyclerView, View.OnClickListener { loadRecords(true) })
                    } else {
                        mAdapter.loadMoreFail()
                    }
                })
    }

    private fun handleRecords(isRefresh: Boolean, records: TradeRecords) {
        if (!records.list.isEmpty()) {
            // start of the next page
            startIndex = ((records.index!! + 1) * records.limit!!) +1
            if (isRefresh) {
                // A refresh replaces the whole list and turns load-more back on after onRefresh
                // disabled it.
                mAdapter.setNewData(records.list)
                mAdapter.setEnableLoadMore(true)
            } else {
                mAdapter.addData(records.list)
            }
            mAdapter.loadMoreComplete()
        } else {
            // An empty page on refresh shows the empty view. loadMoreEnd gets isRefresh as its
            // gone flag, so the end footer is hidden after an empty first page and shown after an
            // empty later page.
            if (isRefresh) {
                showEmptyView(binding.recyclerView)
            }
            mAdapter.loadMoreEnd(isRefresh)
        }
        // Runs on both branches, so the spinner stops whenever a response arrives.
        binding.swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * Opens a dialog with the coin's introduction, using an empty string when it is null, and
     * reports the click as an analytics event.
     */
    fun showIntroduceDialog() {
        showCustomDialog(
                this,
                R.layout.dialog_introduce_coin,
                11,
                BaseDialogInfo(
                        title = getString(R.string.trade_coin_introduce),
                        content = mCoin.introduce?: ""
                ))
        ChainApp.sendEvent("Asset", mCoin.symbol, "click_symbol_introduce")
    }

    companion object {
        /**
         * Used as the tag for Timber calls in this class.
         */
        private val TAG = "zp::" + CoinTradeListActivity::class.java.simpleName

        val EXTRA_PARAM_COIN = "extra_param_coin"
        private val EXTRA_PARAM_RECORD = "extra_param_record"

        /**
         * The only shown way to open this screen. It puts the coin as a serializable extra, which
         * onCreate reads back with the same key.
         */
        fun start(context: Context, coin: BalanceCoin) {
            val intent = Intent(context, CoinTradeListActivity::class.java)
            intent.putExtra(EXTRA_PARAM_COIN, coin)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows one coin's balance header and its paged transaction history, both loaded from the center
 * wallet manager. loadCoinData reads the coin's settings through getCoinById and then calls
 * loadTradeList to fetch a page. On success, updateCoinInfo fills the header and wires the send
 * and receive buttons, and showTradeList replaces or extends the adapter's rows. The page counter,
 * coin and kycLevel are shared state: page goes back to 1 on refresh and up by one on load-more,
 * while kycLevel follows AccountInfoLiveData. A full reload runs on every onResume and on
 * pull-to-refresh, and each request is held in one CompositeDisposable that onDestroy disposes.
 */
package com.dalsatix.wallet.android.features.center.transaction

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast
import android.arch.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.dalsatix.wallet.android.BR
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.TradeListData
import com.dalsatix.wallet.android.databinding.ActivityCenterCoinTradeListBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.android.features.center.payment.send.PayMentSendResultActivity
import com.dalsatix.wallet.android.features.center.transaction.receive.CenterReceiveActivity
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity
import com.dalsatix.wallet.android.features.common.initRecyclerView
import com.dalsatix.wallet.android.features.common.showEmptyView
import com.dalsatix.wallet.android.features.common.showRetryView
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.base.CtxUtil
import com.jaeger.library.StatusBarUtil
import es.dmoral.toasty.Toasty
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.jetbrains.anko.a

class CenterCoinTradeListActivity : BaseActivity() {

    companion object {
        private const val TAG = "CenterCoinTradeListActivity"
        private const val EXTRA_PARAM_COIN = "extra_param_coin"
        /**
         * Intent extra key that launch writes and onCreate reads back; it is public so other
         * callers can build the intent themselves.
         */
        val EXTRA_PARAM_COIN_ID = "coinId"

        /**
         * coinId is the only extra this screen needs, and onCreate expects it to be present.
         */
        fun launch(context: Context, coinId: String) {
            var intent = Intent(context, CenterCoinTradeListActivity::class.java)
            intent.putExtra(EXTRA_PARAM_COIN_ID, coinId)
            context.startActivity(intent)
        }
    }

    /**
     * Set once from the intent in onCreate, then passed to every wallet-manager call and to every
     * screen launched from here.
     */
    var coinId: String = ""

    /**
     * showTradeList sets this to true after a refreshing load, and the swipe listener sets it to
     * false right after it starts a reload.
     */
    var isRefreshing = false
    /**
     * One-based page index sent to getTradeList. For example, after pages 1 and 2 have loaded, a
     * load-more asks for page 3; if that request fails, the error handler steps page back to 2 so
     * the next attempt asks for page 3 again.
     */
    private var page: Long = 1
    private val disposables = CompositeDisposable()
    /**
     * Re-read by loadCoinData before each request; while it is null, updateCoinInfo leaves the
     * button states that initView set.
     */
    private var coin: BalanceCoin? = null
    /**
     * Read only when send is tapped, so it reflects the most recent AccountInfo. Values 0 and 3
     * show the same dialog, 1 opens the send screen, 2 shows a toast, and any other value only
     * logs the event.
     */
    var kycLevel: Int = 0
    lateinit var binding: ActivityCenterCoinTradeListBinding
    private lateinit var adapter: BaseQuickAdapter<TradeListData.Trade, DBViewHolder>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be present, because the result is assigned to a non-null String property.
        this.coinId = intent.getStringExtra(EXTRA_PARAM_COIN_ID)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_center_coin_trade_list)
        binding.activity = this
        StatusBarUtil.b(this, ContextCompat.getColor(this, R.color.bg_white))
        initView()
        // The observer is tied to this activity's lifecycle, and null values are skipped so
        // kycLevel keeps its last value.
        AccountInfoLiveData.observe(this, Observer<AccountInfo> {
            if (it !=null){
                kycLevel=it.kycLevel()
            }
        })
    }

    private fun loadTradeList(refresh: Boolean) {
        // A refresh hides the content behind the loading layout and restarts at page 1; a
        // load-more advances the page before requesting it.
        if (refresh) {
            binding.layoutLoading!!.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.INVISIBLE
            page = 1
        } else {
            page++
        }

        // The subscription is added to disposables so that onDestroy can cancel a request that is
        // still pending.
        disposables.add(ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
                .getTradeList(coinId, page.toLong())
                .compose(RxUtil.applySchedulers())
                .subscribe(object : Consumer<TradeListData> {
                    override fun accept(data: TradeListData) {
                        // Only a refresh swapped the loading layout in, so only a refresh swaps it
                        // back out.
                        if (refresh) {
                            binding.layoutLoading!!.visibility = View.INVISIBLE
                            binding.layoutContent.visibility = View.VISIBLE
                        }

                        // The header updates before the list, so header and rows come from the
                        // same response.
                        updateCoinInfo(data)
                        showTradeList(refresh, data)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // A failed refresh stops the spinner and shows a retry view; tapping it
                        // goes through loadCoinData, so coin is re-read before the list is fetched
                        // again.
                        if (refresh) {
                            binding.layoutLoading!!.visibility = View.INVISIBLE
                            binding.layoutContent.visibility = View.VISIBLE
                            binding.swipeLayout.isRefreshing = false
                            binding.recyclerView.showRetryView(View.OnClickListener { loadCoinData(true) })
                        } else {
                            // Undoes the increment made before the request, so the failed page is
                            // requested again.
                            page--
                            adapter.loadMoreFail()
                        }
                    }
                }))
    }

    private fun updateCoinInfo(data: TradeListData) {
        if (coin!=null){
            // A value of 1 enables the button; any other value, including 0, disables it.
            binding.layoutOptReceive.isEnabled = coin!!.enableDeposit==1
            binding.layoutOptSend.isEnabled = coin!!.enableWithdraw==1
            val reSourceId = if (coin!!.enableWithdraw==1) {
                R.mipmap.ic_withdraw
            } else {
                R.mipmap.ic_withdraw_grey
            }
            binding.tvOptSend.setCompoundDrawablesWithIntrinsicBounds(reSourceId, 0, 0, 0)
            val textColor = if (coin!!.enableWithdraw==1) {
                CtxUtil.getColor(R.color.base_chain)
            } else {
                CtxUtil.getColor(R.color.base_text_disable)
            }
            binding.tvOptSend.setTextColor(textColor)
        }
        // Title, icon and amounts come from the response rather than from coin, so they are filled
        // in even when coin is null.
        binding.tvTitle.text=data.symbol

        GlideApp.with(this).load(data.icon).dontAnimate().into(binding.coinIconImage)
        // The listener is replaced on every successful load, so the logged symbol is always from
        // the latest response.
        binding.layoutOptSend.setOnClickListener {
            when(kycLevel){
                0-> {
                    val info = BaseDialogInfo(
                            title = com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_default_title),
                            content = String.format(com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_msg),AccountInfoLiveData.value?.withdrawLevel),
                            positive = com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_ok),
                            negative = com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_cancel)
                    )
                    // Both buttons only dismiss the dialog; neither starts a KYC flow.
                    info.positiveAction = View.OnClickListener { info.dismiss() }
                    info.negativeAction = View.OnClickListener { info.dismiss() }
                    showCustomDialog(this, R.layout.dialog_2buttons, 11, info)
                }
                1-> {
                    CenterSendActivity.launch(this,this.coinId)
                }
                2->{
                    Toasty.a(this,getString(R.string.center_kyc_doing),Toast.LENGTH_SHORT,true).show()
                }
                3-> {
                    val info = BaseDialogInfo(
                            title = com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_default_title),
                            content = String.format(com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_msg),AccountInfoLiveData.value?.withdrawLevel),
                            positive = com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_ok),
                            negative = com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_cancel)
                    )
                    info.positiveAction = View.OnClickListener { info.dismiss() }
                    info.negativeAction = View.OnClickListener { info.dismiss() }
                    showCustomDialog(this, R.layout.dialog_2buttons, 11, info)
                }
            }

            // Sent after the when block, so the event is logged for every kycLevel, not only for
            // the one that opens the send screen.
            ChainApp.sendEvent("Asset",data.symbol,"click_symble_send")
        }

        val backView = binding.rlBackgound
        val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                        Color.parseColor("#FAFAFC"),
                        Color.parseColor("#FAFAFC")
                )
        ).apply {
            cornerRadius = this@CenterCoinTradeListActivity.a(5).toFloat()
            setStroke(1, Color.parseColor("#DEDEED"))
        }
        backView.background = gradientDrawable

        // Receive is not gated by kycLevel; the only thing that blocks it is isEnabled, which
        // follows enableDeposit.
        binding.layoutOptReceive.setOnClickListener {
            CenterReceiveActivity.launch(this, this.coinId)
            ChainApp.sendEvent("Asset",data.symbol,"click_symble_receive")

        }
        // Two lines of text: the symbol, then the coin name. The span runs from the end of the
        // symbol to the end of the string, so for "BTC\nBitcoin" it covers 3..11, which is the
        // newline and the name, drawn in grey at size 12.
        val title_txt =  data.symbol+"\n"+data.coinName
        binding.tvCoinSymbol.text = ViewUtil.colorSpan(title_txt,data.symbol.length,title_txt.length,com.dalsatix.wallet.android.util.CtxUtil.getColor(R.color.chain_text_grey_4),12)

        val fiat = ChainApp.getInstance().getApplicationComponent().getSettingManager()

        val amount_txt = data.balance
        // Only the "¥" symbol selects CNYrate; any other symbol selects USDrate. A null rate gives
        // an empty string, so with "¥" and a rate of "123.4" the label reads "≈¥123.4", and with a
        // null rate it reads "≈¥".
        var othercoinrate = if (fiat.getCurrencySymbol()=="¥"){
            data.CNYrate ?: ""
        } else{
            data.USDrate ?: ""
        }
        val othercoinstr = "≈${fiat.getCurrencySymbol()}$othercoinrate"

        binding.tvCoinAmount.text = amount_txt
        binding.tvCoinAmoun.text = othercoinstr
        binding.tvCanUse.text = getString(R.string.centre_available) + data.available
        binding.tvFreeze.text = getString(R.string.centre_frozen) + data.frozen
    }

    private fun initView() {

        // Both buttons start disabled and are enabled only by a successful load that has a
        // non-null coin.
        binding.layoutOptReceive.isEnabled = false
        binding.layoutOptSend.isEnabled = false

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<TradeListData.Trade, DBViewHolder>(R.layout.adpater_trade_record_item_center) {
            override fun convert(helper: DBViewHolder, item: TradeListData.Trade) {
                helper.binding.setVariable(BR.item, item)
                helper.binding.executePendingBindings()
            }
        }
        adapter.openLoadAnimation(1)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val trade = adapter.getItem(position) as TradeListData.Trade

                // Trades without isOpenDetail ignore the tap; those with isUrlDetail open jumpURL
                // in the web screen.
                if (trade.isOpenDetail) {
                    if (trade.isUrlDetail) {
                        CommonWebActivity.open(this@CenterCoinTradeListActivity, trade.jumpURL, "")
                    } else {
                        // The two inner-account transfer types open the payment result screen and
                        // return early; every other type falls through to the transaction detail
                        // screen. txId must be non-null on every path, and type must be non-null
                        // on the detail path.
                        when(trade.type){
                            "inner_account_transfer_0"->{
                                PayMentSendResultActivity.launch(this@CenterCoinTradeListActivity,trade.txId!!,trade.txType)
                                return
                            }
                            "inner_account_transfer_1"->{
                                PayMentSendResultActivity.launch(this@CenterCoinTradeListActivity,trade.txId!!,trade.txType)
                                return
                            }
                        }

                        CenterTransactionDetailActivity.launch(this@CenterCoinTradeListActivity, trade.txId!!, trade.type!!, coinId)
                    }
                }
            }
        })

        binding.swipeLayout.setColorSchemeColors(com.dalsatix.wallet.android.util.CtxUtil.getColor(R.color.chain))
        binding.swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Re-arms load-more, which may have been ended by an earlier empty page, before
                // reloading from page 1.
                adapter.setLoadMoreView(SimpleLoadMoreView())
                binding.swipeLayout.isRefreshing = true
                adapter.setEnableLoadMore(true)
                page = 1
                loadCoinData(true)
                isRefreshing = false
            }
        })
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Each time the adapter reaches the end of the list, it requests the next page
                // without re-showing the loading layout.
                loadCoinData(false)
            }
        }, binding.recyclerView)

        initRecyclerView(binding.recyclerView)
    }

    override fun onResume() {
        super.onResume()

        // Every resume reloads from page 1, so coming back from the send or receive screen shows
        // fresh balances and trades.
        loadCoinData(true)
    }

    override fun onDestroy() {
        // Disposes all pending requests before the base class tears down, so no callback touches
        // the views afterwards.
        disposables.dispose()
        super.onDestroy()
    }

    private fun loadCoinData(refresh: Boolean) {

        // Read synchronously on every load, so the button state reflects the wallet manager's
        // latest coin settings.
        coin = ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().getCoinById(coinId)

        loadTradeList(refresh)

    }


    private fun showTradeList(refresh: Boolean, data: TradeListData?) {
        if (refresh) {
            isRefreshing = refresh
        }
        val tradeList = data?.list
        // A non-empty page replaces the rows on refresh or is appended on load-more. An empty page
        // shows the empty view only on refresh, and loadMoreEnd receives refresh as its flag, so
        // an empty first page and an empty later page end loading differently.
        if (tradeList != null && tradeList.isNotEmpty()) {
            if (refresh) {
                adapter.setNewData(tradeList)
                adapter.setEnableLoadMore(true)
            } else {
                adapter.addData(tradeList)
            }
            adapter.loadMoreComplete()
        } else {
            if (refresh) {
                binding.recyclerView.showEmptyView()
            }
            adapter.loadMoreEnd(refresh)
        }

        // Clears the pull-to-refresh spinner on every successful load, whether the page had rows
        // or not.
        binding.swipeLayout.isRefreshing = false
    }

}

/*
 * Backs the cloud account: it fills the shared coin list from CenterApi, stores the profit
 * figures, and passes payment and transfer calls straight to PaymentApi. When constructed it
 * listens on RxBus for EventCloudBalanceRefresh. A FROM_NET event starts a new fetch, and each
 * successful fetch posts FROM_CACHE so that listeners re-read the list. The returned Observables
 * do nothing until someone subscribes.
 */
package com.dalsatix.wallet.android.data.managers

import android.content.Context
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.DataBalance
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.data.remote.PaymentApi
import com.dalsatix.wallet.android.features.common.ChainProgressDialog
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventCloudBalanceRefresh
import com.lzy.okgo.cache.CacheMode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class CenterPaymentManager(
    private val appContext: Context
) : BaseWalletManager() {

    override fun requestCoinsAndBalances(isInit: Boolean, isRefresh: Boolean): Observable<Unit> {
        // isRefresh is passed on as requestBalances' isInit, which is not used; isInit here is
        // ignored as well.
        return requestBalances(isRefresh)
    }

    override fun requestBalances(isInit: Boolean): Observable<Unit> {
        // Every emission replaces profit and the whole coin list, then posts FROM_CACHE; the map
        // runs after applySchedulers, so it runs on the thread that those schedulers observe on.
        return CenterApi.getManageableCoins()
            .compose(RxUtil.applySchedulers())
            .map<Unit> { dataBalance: DataBalance ->
                profit = Profit(dataBalance.cny_status, dataBalance.usd_status, dataBalance.surplus_cny, dataBalance.surplus_usd)
                // The cast succeeds because the base class creates coins as an ArrayList.
                val list = coins as ArrayList<BalanceCoin>
                list.clear()
                list.addAll(dataBalance.coins)
                RxBus.post(EventCloudBalanceRefresh.FROM_CACHE)
            }
    }

    override fun requestCoinsAndBalances(context: Context): Observable<Boolean> {
        // The network is used only while the list is empty; otherwise true is emitted at once,
        // with no dialog. After a fetch, the result is true only if at least one coin arrived.
        if (coins.isEmpty()) {
            // The dialog cannot be cancelled. It is shown on subscribe, and doFinally dismisses it
            // on success, error or disposal.
            val dialog = ChainProgressDialog(context)
            dialog.setCancelable(false)
            dialog.setMessage(
                ResourceUtil.getString(R.string.waiting)
            )
            return requestCoinsAndBalances()
                .map {
                    !coins.isEmpty()
                }
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe {
                    dialog.show()
                }
                .doFinally {
                    dialog.dismiss()
                }
        } else {
            return Observable.just(true)
        }
    }

    init {
        // Only FROM_NET starts a fetch; the FROM_CACHE that requestBalances posts is ignored, so a
        // refresh does not trigger itself again.
        RxBus.toObservable(EventCloudBalanceRefresh::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refresh ->
                if (refresh == EventCloudBalanceRefresh.FROM_NET) {
                    // Empty consumers throw away both the result and any error.
                    requestCoinsAndBalances().subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
                }
            }
    }

    fun getQrcInfo(code: String?, seq: String?) =
        PaymentApi.getQrcInfo(code, seq)


    fun getPaymentBean(accountType: String, code: String?, seq: String?, account: String?) =
        PaymentApi.checkManualPayment(account, accountType, code, seq)


    fun checkName(surname: String, seq: String) =
        PaymentApi.checkManualPaymentName(surname,seq)


    fun submitTransfer(amount: String, symbol: String, seq: String, memo: String?, remark: String?, pwd: String) =
        PaymentApi.receivePayment(amount, symbol, seq, memo, remark, pwd)


    fun getQrResultInfo(url: String) =
        PaymentApi.sweepPaymentCode(url)


    fun getTransferDetail(txId: String, type: String) =
        PaymentApi.getTransferDetail(txId, type)


    /**
     * By default this reads page 0 with 20 items and falls back to the cache only when the request
     * fails.
     */
    fun getTransferPage(
        type: String,
        page: Int = 0,
        pageSize: Int = 20,
        keyword: String?,
        cacheMode: CacheMode = CacheMode.REQUEST_FAILED_READ_CACHE
    ) =
        PaymentApi.getTransferList(type, page, pageSize, keyword, cacheMode)


    fun getCoinList(page: Int, pageSize: Int, keyword: String?) =
        PaymentApi.searchTransferCoins(page, pageSize, keyword)

    fun getCoinListByType(page: Int, pageSize: Int, keyword: String?) =
        PaymentApi.searchCoins(page, pageSize, keyword)
}

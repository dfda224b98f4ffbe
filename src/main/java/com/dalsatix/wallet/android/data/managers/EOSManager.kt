package com.dalsatix.wallet.android.data.managers

import android.content.Context
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.remote.EosApi
import com.dalsatix.wallet.android.util.RxUtil
import io.reactivex.Observable

/**
 * The EOS wallet's token list, balances in each token's smallest units. The requests read the
 * account's balances from the backend; the token screens change the list through replaceCoins.
 */
class EOSManager(context: Context) : BaseWalletManager() {

    fun replaceCoins(list: List<BalanceCoin>) {
        (coins as ArrayList<BalanceCoin>).apply {
            clear()
            addAll(list)
        }
    }

    /** Fresh balances of the listed tokens (the account's shown ones while the list is empty); local on/off choices stay. */
    override fun requestBalances(isInit: Boolean): Observable<Unit> =
        EosApi.getBalances(coins.joinToString(",") { it.id })
            .compose(RxUtil.applySchedulers())
            .map { data -> replaceCoins(data.coins.map { coin -> getCoinById(coin.id)?.apply { balance = coin.balance } ?: coin }) }

    override fun requestCoinsAndBalances(isInit: Boolean, isRefresh: Boolean): Observable<Unit> = requestBalances(isInit)

    override fun requestCoinsAndBalances(context: Context): Observable<Boolean> = Observable.just(coins.isNotEmpty())
}

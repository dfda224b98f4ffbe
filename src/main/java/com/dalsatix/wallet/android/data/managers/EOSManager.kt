package com.dalsatix.wallet.android.data.managers

import android.content.Context
import com.dalsatix.wallet.android.data.model.BalanceCoin
import io.reactivex.Observable

/**
 * The EOS wallet's token list. The EOS screens read the account's balances from the chain and
 * hand them over through replaceCoins; the requests answer from that list.
 */
class EOSManager(context: Context) : BaseWalletManager() {

    fun replaceCoins(list: List<BalanceCoin>) {
        (coins as ArrayList<BalanceCoin>).apply {
            clear()
            addAll(list)
        }
    }

    override fun requestBalances(isInit: Boolean): Observable<Unit> = Observable.just(Unit)

    override fun requestCoinsAndBalances(isInit: Boolean, isRefresh: Boolean): Observable<Unit> = requestBalances(isInit)

    override fun requestCoinsAndBalances(context: Context): Observable<Boolean> = Observable.just(coins.isNotEmpty())
}

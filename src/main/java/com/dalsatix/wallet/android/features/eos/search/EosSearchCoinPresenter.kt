/*
 * Runs the EOS token search screen's work. History is read from ChainDB each time a view attaches.
 * Each search records its keyword and asks LocalApi for matching tokens. Adding a token writes the
 * whole coin list back through EOSManager.
 */
package com.dalsatix.wallet.android.features.eos.search

import com.dalsatix.wallet.android.data.db.ChainDB
import com.dalsatix.wallet.android.data.db.SearchHistoryEntity
import com.dalsatix.wallet.android.data.managers.EOSManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Searches tokens on the server for the EOS wallet; a token picked joins the EOS wallet's list,
 * switched on. Keywords go to the search history, shown before a search.
 */
class EosSearchCoinPresenter(
    private val eosManager: EOSManager,
    private val chainDB: ChainDB
) : BasePresenter<EosSearchCoinMvpView>() {

    override fun attachView(mvpView: EosSearchCoinMvpView) {
        super.attachView(mvpView)
        loadHistory()
    }

    fun loadHistory() {
        // A failed read still calls showHistory with an empty list, so the list gets set either
        // way.
        Observable.fromCallable { chainDB.searchHistoryDao().getAll().map { it.keyword } }
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({ mvpView.showHistory(it) }, { mvpView.showHistory(emptyList()) })
    }

    fun search(keyword: String) {
        val key = keyword.trim()
        // A blank or whitespace-only keyword does nothing: nothing is saved and no request is
        // sent.
        if (key.isEmpty()) return
        // The history insert runs on its own: its errors are ignored, it is not bound to detach,
        // and the history shown is not reloaded after it.
        Completable.fromAction { chainDB.searchHistoryDao().insert(SearchHistoryEntity(key, Date())) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
        LocalApi.searchCoins(key)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({ data -> mvpView.showResults(data.coins) }, { mvpView.showError(it.message ?: "") })
    }

    fun isAdded(coin: BalanceCoin): Boolean = eosManager.getCoinById(coin.id) != null

    fun addCoin(coin: BalanceCoin) {
        // A coin whose id is already in the EOS list returns early, so a second tap adds no
        // duplicate and fires no callback.
        if (isAdded(coin)) return
        coin.chosen = 1
        // The list is replaced whole, with a copy of the current coins and this one appended at
        // the end.
        eosManager.replaceCoins(eosManager.copyCoins() + coin)
        mvpView.onCoinAdded(coin)
    }
}

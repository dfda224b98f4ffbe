package com.dalsatix.wallet.android.features.setting.search

import com.dalsatix.wallet.android.data.db.ChainDB
import com.dalsatix.wallet.android.data.db.SearchHistoryEntity
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventBalanceRefresh
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Searches coins for the local wallet on the server and adds the one picked. Each keyword
 * searched is kept in the search history (newest first), shown before a search.
 */
class SearchCoinPresenter(private val walletManager: WalletManager, private val chainDB: ChainDB) :
    BasePresenter<SearchCoinMvpView>() {

    override fun attachView(mvpView: SearchCoinMvpView) {
        super.attachView(mvpView)
        loadHistory()
    }

    fun loadHistory() {
        Observable.fromCallable { chainDB.searchHistoryDao().getAll().map { it.keyword } }
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({ mvpView.showHistory(it) }, { mvpView.showHistory(emptyList()) })
    }

    fun clearHistory() {
        Completable.fromAction { chainDB.searchHistoryDao().deleteAll() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
        mvpView.showHistory(emptyList())
    }

    fun search(keyword: String) {
        val key = keyword.trim()
        if (key.isEmpty()) return
        Completable.fromAction { chainDB.searchHistoryDao().insert(SearchHistoryEntity(key, Date())) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
        LocalApi.searchCoins(key)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({ data ->
                // A coin the wallet already shows is marked as added.
                data.coins.forEach { if (walletManager.getCoinById(it.id)?.chosen == 1) it.added = 1 }
                mvpView.showResults(data.coins)
            }, { mvpView.showError(it.message ?: "") })
    }

    /** Adds a coin not yet in the wallet; one already there is left as it is. */
    fun addCoin(coin: BalanceCoin) {
        if (coin.added == 1) return
        LocalApi.addCoin(coin.id, 1)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({}, { mvpView.showError(it.message ?: "") }, {
                coin.added = 1
                coin.chosen = 1
                RxBus.post(EventBalanceRefresh.FROM_NET)
                mvpView.onCoinAdded(coin)
            })
    }
}

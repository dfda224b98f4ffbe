package com.dalsatix.wallet.android.features.center.search

import com.dalsatix.wallet.android.data.db.ChainDB
import com.dalsatix.wallet.android.data.db.SearchHistoryEntity
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventCloudBalanceRefresh
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Searches the cloud wallet's coins on the server and adds the one picked to the wallet. Each
 * keyword searched is kept in the search history (newest first), shown before a search.
 */
class CenterSearchCoinPresenter(
    private val centerWalletManager: CenterWalletManager,
    private val chainDB: ChainDB
) : BasePresenter<CenterSearchCoinMvpView>() {

    /** The coins added while the screen is open; handed back to the manage screen. */
    val addedCoins = ArrayList<BalanceCoin>()

    override fun attachView(mvpView: CenterSearchCoinMvpView) {
        super.attachView(mvpView)
        addedCoins.clear()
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
        centerWalletManager.getDataBalance(key)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({ mvpView.showResults(it.coins) }, { mvpView.showError(it.message ?: "") })
    }

    /** Adds a coin not yet in the wallet; one already there is left as it is. */
    fun addCoin(coin: BalanceCoin) {
        if (coin.added == 1) return
        centerWalletManager.disableItem(coin.id, 1)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({}, { mvpView.showError(it.message ?: "") }, {
                coin.added = 1
                coin.chosen = 1
                addedCoins.add(coin)
                RxBus.post(EventCloudBalanceRefresh.FROM_NET)
                mvpView.onCoinAdded(coin)
            })
    }
}

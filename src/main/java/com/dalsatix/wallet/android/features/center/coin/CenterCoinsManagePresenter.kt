package com.dalsatix.wallet.android.features.center.coin

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventCloudBalanceRefresh

/**
 * Keeps the cloud wallet's coins for the manage screen. Switching a coin on or off and deleting
 * it go to the server first; the list changes only once the server agrees, and the wallet's
 * balances are then fetched again.
 */
class CenterCoinsManagePresenter(private val centerWalletManager: CenterWalletManager) :
    BasePresenter<CenterCoinsManageMvpView>() {

    /** The list the adapter shows; indices here are adapter rows less the header. */
    val coinsForManage: MutableList<BalanceCoin> = ArrayList()

    override fun attachView(mvpView: CenterCoinsManageMvpView) {
        super.attachView(mvpView)
        coinsForManage.clear()
        coinsForManage.addAll(centerWalletManager.copyCoins())
        mvpView.setupRecyclerView()
    }

    /** Sends the coin's new chosen flag; on failure the flag goes back and the row is redrawn. */
    fun updateCoinChosen(position: Int, coin: BalanceCoin) {
        val chosen = coin.chosen
        mvpView.showProgress(R.string.coins_updating)
        centerWalletManager.enableItem(coin.id, chosen)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({}, {
                mvpView.hideProgress()
                coin.chosen = if (chosen == 1) 0 else 1
                mvpView.onCoinStateError(position, coin, it.message ?: "")
            }, {
                mvpView.hideProgress()
                mvpView.onItemLoaded(position)
                RxBus.post(EventCloudBalanceRefresh.FROM_NET)
            })
    }

    /** The list's order, after a drag, becomes the wallet's; the manager reports it to the server. */
    fun sortCoins() {
        centerWalletManager.replaceBalances(ArrayList(coinsForManage))
    }

    /** Removes the coin from the wallet's list on the server, then from this screen's list. */
    fun deleteCoin(position: Int, coin: BalanceCoin) {
        mvpView.showProgress(R.string.coins_deleting)
        centerWalletManager.disableItem(coin.id, 0)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({}, {
                mvpView.hideProgress()
                mvpView.showDeleteFailed(position)
            }, {
                mvpView.hideProgress()
                if (position in coinsForManage.indices) {
                    mvpView.removeItem(position)
                }
                RxBus.post(EventCloudBalanceRefresh.FROM_NET)
            })
    }
}

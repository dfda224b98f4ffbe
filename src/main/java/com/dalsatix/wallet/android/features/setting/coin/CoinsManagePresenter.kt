package com.dalsatix.wallet.android.features.setting.coin

import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventBalanceRefresh

/**
 * The local wallet's coins that can be managed, each switched on (shown in the wallet) or off.
 * A switch goes to the server first; the wallet's balances are reloaded once it agrees.
 */
class CoinsManagePresenter(private val walletManager: WalletManager) : BasePresenter<CoinsManageMvpView>() {

    fun loadCoins() {
        LocalApi.getManageableCoins()
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({ mvpView.showCoins(it.coins) }, {
                mvpView.showCoins(walletManager.copyCoins())
                mvpView.showError(it.message ?: "")
            })
    }

    fun setChosen(coin: BalanceCoin, chosen: Boolean) {
        val flag = if (chosen) 1 else 0
        if (coin.chosen == flag) return
        LocalApi.selectCoin(coin.id, flag)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({}, {
                mvpView.refreshCoin(coin)
                mvpView.showError(it.message ?: "")
            }, {
                coin.chosen = flag
                mvpView.refreshCoin(coin)
                RxBus.post(EventBalanceRefresh.FROM_NET)
            })
    }
}

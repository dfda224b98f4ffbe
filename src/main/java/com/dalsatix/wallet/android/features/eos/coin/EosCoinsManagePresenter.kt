package com.dalsatix.wallet.android.features.eos.coin

import com.dalsatix.wallet.android.data.managers.EOSManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BasePresenter

/**
 * The EOS wallet's token list for the manage screen: a token switched off stays in the list but
 * is not shown in the wallet; one removed leaves the list (EOS itself stays).
 */
class EosCoinsManagePresenter(private val eosManager: EOSManager) : BasePresenter<EosCoinsManageMvpView>() {

    override fun attachView(mvpView: EosCoinsManageMvpView) {
        super.attachView(mvpView)
        loadCoins()
    }

    fun loadCoins() {
        mvpView.showCoins(eosManager.copyCoins())
    }

    fun setChosen(coin: BalanceCoin, chosen: Boolean) {
        val coins = eosManager.copyCoins()
        coins.find { it.id == coin.id }?.chosen = if (chosen) 1 else 0
        eosManager.replaceCoins(coins)
    }

    fun removeCoin(coin: BalanceCoin) {
        if (coin.symbol == "EOS") return
        eosManager.replaceCoins(eosManager.copyCoins().filter { it.id != coin.id })
        loadCoins()
    }
}

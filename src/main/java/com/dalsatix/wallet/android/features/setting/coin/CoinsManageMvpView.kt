package com.dalsatix.wallet.android.features.setting.coin

import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

interface CoinsManageMvpView : MvpView {
    fun showCoins(coins: List<BalanceCoin>)
    /** The coin's row shows its chosen flag again (changed, or put back after a failure). */
    fun refreshCoin(coin: BalanceCoin)
    fun showError(message: String)
}

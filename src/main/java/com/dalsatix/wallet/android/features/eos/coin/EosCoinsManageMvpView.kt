/*
 * What the token management presenter calls on its screen: showCoins receives the full token list
 * to display.
 */
package com.dalsatix.wallet.android.features.eos.coin

import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

interface EosCoinsManageMvpView : MvpView {
    fun showCoins(coins: List<BalanceCoin>)
}

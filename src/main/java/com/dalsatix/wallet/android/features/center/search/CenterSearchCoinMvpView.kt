/*
 * Callbacks the coin search presenter uses to show the screen its history, results, a newly added
 * coin and errors.
 */
package com.dalsatix.wallet.android.features.center.search

import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

interface CenterSearchCoinMvpView : MvpView {
    fun showHistory(keywords: List<String>)
    fun showResults(coins: List<BalanceCoin>)
    fun onCoinAdded(coin: BalanceCoin)
    fun showError(message: String)
}

package com.dalsatix.wallet.android.features.setting.search

import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

interface SearchCoinMvpView : MvpView {
    fun showHistory(keywords: List<String>)
    fun showResults(coins: List<BalanceCoin>)
    fun onCoinAdded(coin: BalanceCoin)
    fun showError(message: String)
}

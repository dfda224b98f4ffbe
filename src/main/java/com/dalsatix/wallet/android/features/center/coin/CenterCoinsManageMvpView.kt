package com.dalsatix.wallet.android.features.center.coin

import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

/** The cloud wallet's coin list screen: coins are switched on or off and deleted there. */
interface CenterCoinsManageMvpView : MvpView {
    fun setupRecyclerView()
    fun onItemLoaded(position: Int)
    fun showProgress(messageRes: Int)
    fun hideProgress()
    fun removeItem(position: Int)
    fun showDeleteFailed(position: Int)
    fun onCoinStateError(position: Int, balanceCoin: BalanceCoin, errorMsg: String)
}

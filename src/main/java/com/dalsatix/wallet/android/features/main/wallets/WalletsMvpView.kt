package com.dalsatix.wallet.android.features.main.wallets

import com.dalsatix.wallet.android.data.model.HomeItem
import com.dalsatix.wallet.android.features.base.MvpView

interface WalletsMvpView : MvpView {
    /** The wallets card: one item per offered wallet, with the totals. */
    fun showWallets(item: HomeItem)

    fun onLoadFailed()
}

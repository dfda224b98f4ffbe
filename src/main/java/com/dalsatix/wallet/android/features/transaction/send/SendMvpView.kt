package com.dalsatix.wallet.android.features.transaction.send

import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

interface SendMvpView : MvpView {
    /** The coin sent, its balance as shown and the miner fee as shown. */
    fun showCoin(coin: BalanceCoin, balance: String, fee: String)
    /** The send is checked and waits for the password. */
    fun showConfirm(tx: PendingTransaction, amount: String, fee: String)
    fun showError(message: String)
}

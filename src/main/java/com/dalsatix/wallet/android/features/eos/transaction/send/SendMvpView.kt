/*
 * Callbacks the send presenter drives: the chosen token, the amount's worth, sending state,
 * success, errors, and having no token.
 */
package com.dalsatix.wallet.android.features.eos.transaction.send

import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

interface SendMvpView : MvpView {
    fun showCoin(coin: BalanceCoin)
    fun showValue(value: String)
    fun showSending(sending: Boolean)
    fun onSent()
    fun showError(message: String)
    fun showNoCoins()
}

/*
 * The calls SendConfrimPresenter makes on its view: a sending flag, then either the transaction
 * hash or an error message.
 */
package com.dalsatix.wallet.android.features.transaction.send.sendconfirm

import com.dalsatix.wallet.android.features.base.MvpView

interface SendConfirmMvpView : MvpView {
    fun showSending(sending: Boolean)
    fun onSendSuccess(txHash: String)
    fun showError(message: String)
}

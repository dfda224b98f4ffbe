package com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm

import com.dalsatix.wallet.android.features.base.MvpView

interface CenterSendConfirmMvpView : MvpView {
    fun showSending(sending: Boolean)
    fun onSendSuccess()
    fun showError(message: String)
}

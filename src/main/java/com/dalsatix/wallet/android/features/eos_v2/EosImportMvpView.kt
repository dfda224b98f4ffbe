package com.dalsatix.wallet.android.features.eos_v2

import com.dalsatix.wallet.android.features.base.MvpView

interface EosImportMvpView : MvpView {
    fun showLoading(messageRes: Int)
    fun hideLoading()
    fun showPublicKey(publicKey: String)
    fun showError(message: String)
    /** The wallet is ready; isNew tells a new wallet from a restored one. */
    fun showResult(isNew: Boolean)
    /** Too many wrong passwords: the wallet's data was wiped. */
    fun showLocked()
    fun showInvalidAccount()
}

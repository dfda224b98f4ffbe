package com.dalsatix.wallet.android.features.password

import com.dalsatix.wallet.android.features.base.MvpView

interface PasswordMvpView : MvpView {
    fun showLoading(messageRes: Int)
    fun hideLoading()
    fun showError(message: String)
    /** The wallet is open; isNew when it was just created. */
    fun onWalletReady(isNew: Boolean)
    fun onWalletNotExist()
    /** Too many wrong passwords: the wallet was wiped from this device. */
    fun onWalletCleared()
    fun onPinSaved()
    fun onEosAccountCreated()
    fun showEosKeys(ownerPublic: String, activePublic: String, ownerPrivate: String, managerPrivate: String)
    fun showPrivateKey(accountName: String, privateKey: String)
}

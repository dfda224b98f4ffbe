package com.dalsatix.wallet.android.features.mnemonic.restore

import com.dalsatix.wallet.android.features.base.MvpView

interface RestoreMnemonicMvpView : MvpView {
    /** The words make a valid mnemonic; the wallet's password comes next. */
    fun onWordsAccepted()
    fun showError(messageRes: Int)
}

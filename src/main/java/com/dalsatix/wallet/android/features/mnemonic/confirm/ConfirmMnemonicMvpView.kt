package com.dalsatix.wallet.android.features.mnemonic.confirm

import com.dalsatix.wallet.android.features.base.MvpView

interface ConfirmMnemonicMvpView : MvpView {
    /** The mnemonic's words in shuffled order, one button each. */
    fun showShuffledWords(words: List<String>)
}

package com.dalsatix.wallet.android.features.mnemonic.show

import com.dalsatix.wallet.android.features.base.MvpView

interface ShowMnemonicMvpView : MvpView {
    fun showWords(words: List<String>)
}

package com.dalsatix.wallet.android.features.mnemonic.show

import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.features.base.BasePresenter

/**
 * Gives the open wallet's words in the mnemonic language the user chose.
 */
class ShowMnemonicPresenter(private val settingManager: SettingManager, private val walletManager: WalletManager) :
    BasePresenter<ShowMnemonicMvpView>() {

    val language: String
        get() = settingManager.getMnemonicLanguage()

    fun loadWords() {
        val words = if (language == "zh") walletManager.getChineseMnemonicWords() else walletManager.getMnemonicWords()
        mvpView.showWords(words ?: emptyList())
    }
}

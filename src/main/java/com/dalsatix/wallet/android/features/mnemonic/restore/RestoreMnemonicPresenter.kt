package com.dalsatix.wallet.android.features.mnemonic.restore

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.features.base.BasePresenter

/**
 * Takes the 12 words typed to restore a wallet. Valid words are kept by the wallet manager until
 * the password stores them; they are English words, so the mnemonic language becomes "en".
 */
class RestoreMnemonicPresenter(private val walletManager: WalletManager, private val settingManager: SettingManager) :
    BasePresenter<RestoreMnemonicMvpView>() {

    fun restore(text: String) {
        val words = text.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        when {
            words.size != 12 -> mvpView.showError(R.string.mnemonic_restore_count)
            !walletManager.setMnemonicWords(words) -> mvpView.showError(R.string.mnemonic_restore_invalid)
            else -> {
                settingManager.setMnemonicLanguage("en")
                mvpView.onWordsAccepted()
            }
        }
    }
}

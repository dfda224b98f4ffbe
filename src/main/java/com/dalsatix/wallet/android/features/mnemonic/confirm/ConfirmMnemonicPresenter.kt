/*
 * Supplies the confirm screen with the wallet's mnemonic in the requested language and a shuffled
 * copy for the buttons, then records a confirmed backup. mnemonicWords keeps the original order
 * for the fragment's final comparison. shuffledWords sets the button order that the fragment
 * indexes into.
 */
package com.dalsatix.wallet.android.features.mnemonic.confirm

import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.features.base.BasePresenter
import java.util.Locale
import javax.inject.Inject

class ConfirmMnemonicPresenter @Inject constructor(
    private val walletManager: WalletManager,
    private val settingManager: SettingManager
) : BasePresenter<ConfirmMnemonicMvpView>() {

    var mnemonicWords: List<String> = ArrayList(12)
        private set
    var shuffledWords = ArrayList<String>(12)
        private set
    private var language: String = Locale.getDefault().language

    override fun attachView(mvpView: ConfirmMnemonicMvpView) {
        super.attachView(mvpView)
    }

    fun loadWords(language: String) {
        this.language = language
        // "zh" selects the Chinese word list; a null result from either getter becomes an empty
        // list.
        mnemonicWords = when(language) {
            "zh" -> walletManager.getChineseMnemonicWords() ?: ArrayList(12)
            else -> walletManager.getMnemonicWords() ?: ArrayList(12)
        }
        // With no words, the view is never asked to draw buttons.
        if (mnemonicWords.isNotEmpty()) {
            shuffledWords.addAll(mnemonicWords)
            shuffledWords.shuffle()
            getMvpView().showShuffledWords(shuffledWords)
        }
    }
    
    fun onBackupConfirmed() {
        // Records the backup on the wallet and clears the need-backup flag in settings.
        walletManager.markMnemonicBackedUp()
        settingManager.setNeedBackup(false)
    }
}

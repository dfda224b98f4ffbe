package com.dalsatix.wallet.android.features.mnemonic

import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.base.MvpView

/**
 * Tells the backup screen where to start: the words can be shown at once while the wallet is
 * open, otherwise the password must open it first.
 */
class BackupMnemonicPresenter(private val walletManager: WalletManager) : BasePresenter<MvpView>() {

    fun isWalletOpen(): Boolean = !walletManager.getMnemonicWords().isNullOrEmpty()
}

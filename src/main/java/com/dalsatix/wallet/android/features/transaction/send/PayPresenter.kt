package com.dalsatix.wallet.android.features.transaction.send

import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager

/**
 * A payment a dapp asks for: the coin is named by its symbol; the rest is a send.
 */
class PayPresenter(walletManager: WalletManager, settingManager: SettingManager) : SendPresenter(walletManager, settingManager) {

    /** False when the wallet has no such coin. */
    fun loadCoinBySymbol(symbol: String?): Boolean {
        val found = symbol?.let { walletManager.getCoinBySymbol(it) } ?: return false
        showCoin(found)
        return true
    }
}

package com.dalsatix.wallet.android.features.transaction.receive

import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.QRCodeUtil

/**
 * Shows where a coin of the local wallet is received: the coin's address and a QR code of it.
 */
class ReceivePresenter(private val walletManager: WalletManager) : BasePresenter<ReceiveMvpView>() {

    /** Shows the coin of the id given; an unknown or empty id picks the wallet's first coin. */
    fun loadCoin(coinId: String?, qrSize: Int) {
        val coin = coinId?.takeIf { it.isNotEmpty() }?.let { walletManager.getCoinById(it) }
            ?: walletManager.getChosenCoins().firstOrNull()
        if (coin == null) {
            mvpView.showNoCoins()
            return
        }
        val address = coin.address ?: ""
        mvpView.showCoin(coin, address, if (address.isEmpty()) null else QRCodeUtil.createQRCode(address, qrSize, qrSize))
    }
}

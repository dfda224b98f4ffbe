package com.dalsatix.wallet.android.features.center.transaction.receive

import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.features.base.BasePresenter

/**
 * Shows where a coin of the cloud wallet is received: its deposit address, or for EOS the
 * deposit account with the memo that tells the deposit apart, and a QR code of it.
 */
class CenterReceivePresenter(private val centerWalletManager: CenterWalletManager) :
    BasePresenter<CenterReceiveMvpView>() {

    /** Shows the coin of the id given; an unknown or empty id picks the first that takes deposits. */
    fun loadCoin(coinId: String?, qrSize: Int) {
        val coin = coinId?.let { centerWalletManager.getCoinById(it) }?.takeIf { it.enableDeposit == 1 }
            ?: centerWalletManager.getDepositEnabledCoins().firstOrNull()
        if (coin == null) {
            mvpView.showNoCoins()
            return
        }
        val isEos = !coin.eosCenterAccount.isNullOrEmpty()
        val address = if (isEos) coin.eosCenterAccount!! else coin.address ?: ""
        val memo = if (isEos) coin.eosCenterRemark ?: "" else ""
        mvpView.showCoin(coin, address, memo)
        if (address.isNotEmpty()) {
            centerWalletManager.createQrCodeBitmap(address, qrSize)
                .takeUntil(onDetach())
                .subscribe({ mvpView.showQrCode(it) }, {})
        }
    }
}

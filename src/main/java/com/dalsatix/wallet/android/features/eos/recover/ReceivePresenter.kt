package com.dalsatix.wallet.android.features.eos.recover

import com.dalsatix.wallet.android.data.managers.EOSManager
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.eos.getEosAccount2
import com.dalsatix.wallet.android.util.QRCodeUtil

/**
 * Receiving into the EOS wallet: tokens are sent to the EOS account name, shown with a QR code
 * of it. The token shown is the one asked for, or EOS.
 */
class ReceivePresenter(private val eosManager: EOSManager) : BasePresenter<ReceiveMvpView>() {

    fun load(coinId: String?, qrSize: Int) {
        val account = try { getEosAccount2(true) } catch (e: Exception) { "" }
        if (account.isEmpty()) {
            mvpView.showNoAccount()
            return
        }
        val symbol = coinId?.let { eosManager.getCoinById(it)?.symbol } ?: "EOS"
        mvpView.showAccount(symbol, account)
        mvpView.showQrCode(QRCodeUtil.createQRCode(account, qrSize, qrSize))
    }
}

/*
 * Supplies the data for the receive screen. It reads the address and the default QR payload from
 * AccountInfoLiveData, and it builds QR bitmaps through CenterWalletManager. Every payload is
 * prefixed with WalletManager's base URL before encoding, and the results reach the view through
 * PayReceiveMvpView callbacks.
 */
package com.dalsatix.wallet.android.features.center.payment.request

import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.QrcInfo
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil

class PayReceivePresenter(private val walletManager: CenterWalletManager,
                          private val wtManager: WalletManager) : BasePresenter<PayReceiveMvpView>() {
    /**
     * Filled once in attachView from userIdentity and empty until then.
     */
    var address = ""
        private set

    override fun attachView(mvpView: PayReceiveMvpView) {
        super.attachView(mvpView)
        // Both this call and the next line need AccountInfoLiveData to hold a value, or the !!
        // throws.
        loadQrcInfo()

        address = AccountInfoLiveData.value?.userIdentity!!

        mvpView.showAddress()
    }

    fun loadQrcInfo() {
        // The default payload is qrcInfoNull, so the code encodes the base URL followed by that
        // string.
        generateQrCode(AccountInfoLiveData.value?.qrcInfoNull!!)
    }

    fun showQrcState(qrcInfo: QrcInfo) {
        // Forwards the two null checks of the request so the view can decide whether to show or
        // hide the logo.
        mvpView.updateCoinInfo(qrcInfo.isAmountNull(), qrcInfo.isSymbolNull())
    }

    fun getWalletUrl() = wtManager.getBaseUrl()

    /**
     * Encodes base URL + uri as a 200dp square bitmap. On error it passes null; hideLoading
     * runs on completion or on error.
     */
    fun generateQrCode(uri: String) {
        mvpView.showLoading()
        walletManager.createQrCodeBitmap(getWalletUrl() + uri,
                ViewUtil.dpToPx(200f))
                .compose(RxUtil.bindPresenter(this))
                .doOnComplete { mvpView.hideLoading() }
                .subscribe({ mvpView.showQrCode(it) }, { mvpView.hideLoading(); mvpView.showQrCode(null) })
    }
}

/*
 * Lists the callbacks through which PayReceivePresenter pushes the QR bitmap, coin label, address
 * and loading state to the receive screen.
 */
package com.dalsatix.wallet.android.features.center.payment.request

import android.graphics.Bitmap
import com.dalsatix.wallet.android.features.base.MvpView

interface PayReceiveMvpView : MvpView {
    fun showQrCode(bitmap: Bitmap?)
    fun updateCoinInfo(amountNull: Boolean, symbolNull: Boolean)
    fun showAddress()
    fun showLoading()
    fun hideLoading()
}

/*
 * Callbacks the receive presenter uses: showAccount then showQrCode when an account exists, or
 * showNoAccount alone when none does.
 */
package com.dalsatix.wallet.android.features.eos.recover

import android.graphics.Bitmap
import com.dalsatix.wallet.android.features.base.MvpView

interface ReceiveMvpView : MvpView {
    fun showAccount(symbol: String, account: String)
    fun showQrCode(bitmap: Bitmap?)
    fun showNoAccount()
}

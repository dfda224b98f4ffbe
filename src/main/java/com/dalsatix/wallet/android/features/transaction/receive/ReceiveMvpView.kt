/*
 * The calls the receive presenter makes into its screen: show a coin with its address and a QR
 * code (null for an empty address), or report no coin.
 */
package com.dalsatix.wallet.android.features.transaction.receive

import android.graphics.Bitmap
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

interface ReceiveMvpView : MvpView {
    fun showCoin(coin: BalanceCoin, address: String, qrCode: Bitmap?)
    fun showNoCoins()
}

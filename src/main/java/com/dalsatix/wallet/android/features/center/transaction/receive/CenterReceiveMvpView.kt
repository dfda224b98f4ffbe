package com.dalsatix.wallet.android.features.center.transaction.receive

import android.graphics.Bitmap
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.MvpView

interface CenterReceiveMvpView : MvpView {
    /** The coin received and where to send it; memo is empty when the coin needs none. */
    fun showCoin(coin: BalanceCoin, address: String, memo: String)
    fun showQrCode(bitmap: Bitmap)
    fun showNoCoins()
}

package com.dalsatix.wallet.android.features.main.asset

import com.dalsatix.wallet.android.features.base.MvpView
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.android.util.extensions.ScanBean

/**
 * The asset tab of one wallet: which wallet it shows, and what the presenter reports back: the
 * balances loaded or failing, new notices, and what a scanned code turned out to be.
 */
interface AssetMvpView : MvpView {
    fun getWalletType(): WALLET_TYPE

    fun onAssetsLoaded()

    fun onLoadFailed(error: String)

    fun updateNotices()

    fun handleScanResult(bean: ScanBean)
}

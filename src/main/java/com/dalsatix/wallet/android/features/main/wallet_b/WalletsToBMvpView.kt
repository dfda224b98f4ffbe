package com.dalsatix.wallet.android.features.main.wallet_b

import com.dalsatix.wallet.android.data.model.RouteModel
import com.dalsatix.wallet.android.features.base.MvpView

/**
 * The wallet home: shows the presenter's home items once loaded, a failed load, and where a
 * scanned code leads.
 */
interface WalletsToBMvpView : MvpView {
    fun showHomeItems()

    fun onLoadFailed()

    fun onScanResult(routeModel: RouteModel)
}

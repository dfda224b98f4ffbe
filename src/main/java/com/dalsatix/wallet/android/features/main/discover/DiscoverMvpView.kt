package com.dalsatix.wallet.android.features.main.discover

import com.dalsatix.wallet.android.features.base.MvpView

/**
 * The discover page: shows the presenter's discoverBean once loaded, or why loading failed.
 */
interface DiscoverMvpView : MvpView {
    fun renderData()

    fun showError(errorMsg: String)
}

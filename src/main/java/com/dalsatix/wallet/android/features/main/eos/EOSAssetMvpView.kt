package com.dalsatix.wallet.android.features.main.eos

import com.dalsatix.wallet.android.features.base.MvpView

/**
 * The EOS wallet's asset tab: told when its tokens have been loaded or failed to.
 */
interface EOSAssetMvpView : MvpView {
    fun onAssetsLoaded()

    fun onLoadFailed(error: String)
}

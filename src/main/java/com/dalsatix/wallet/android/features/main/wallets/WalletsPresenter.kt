/*
 * Keeps the last wallet list fetched from ChainApi and turns it into the home card. loadWallets
 * stores each result both here and on the ChainApp instance, then hands the view a card from
 * walletsItem. toggleSetting only flips the stored hiding flag, and the card shows the change the
 * next time walletsItem is called.
 */
package com.dalsatix.wallet.android.features.main.wallets

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.model.DataWallets
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil

/**
 * The plain wallet home: the offered wallets and their values, without banners or dapps.
 */
class WalletsPresenter constructor(val settingManager: SettingManager) : BasePresenter<WalletsMvpView>() {

    /** The last wallets loaded; empty values until the first load. */
    var wallets = DataWallets()
        private set

    fun toggleSetting() {
        settingManager.setAssetHidden(!settingManager.isAssetHidden())
    }

    fun loadWallets() {
        ChainApi.getWallets()
            .compose(RxUtil.applySchedulers())
            .subscribe({
                wallets = it
                // The app object gets the same instance, so both copies stay equal until the next
                // load.
                ChainApp.getInstance().wallets = it
                if (isViewAttached) mvpView.showWallets(walletsItem())
            }, {
                if (isViewAttached) mvpView.onLoadFailed()
            })
    }

    /**
     * A new card is built on each call, reading the hiding flag and the legal tenders at that
     * moment; currencies are set after getHomeItem returns.
     */
    fun walletsItem() = wallets.getHomeItem(settingManager.isAssetHidden()).also {
        it.currencies = settingManager.getLegalTender()
    }
}

package com.dalsatix.wallet.android.features.otc

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil

/**
 * Loads the OTC market: the coins traded and the offers to buy and to sell them.
 */
class OtcPresenter : BasePresenter<OtcMvpView>() {

    fun loadDetail() {
        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().getOtcDetail("", "")
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({ mvpView.showDetail(it) }, { mvpView.showError(it.message ?: "") })
    }
}

package com.dalsatix.wallet.android.features.setting.search

import android.os.Bundle
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.common.CoinSearchScreen
import javax.inject.Inject

/**
 * Searches coins for the local wallet.
 */
class SearchCoinActivity : CoinSearchScreen(), SearchCoinMvpView {

    @Inject lateinit var presenter: SearchCoinPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    override fun search(keyword: String) = presenter.search(keyword)

    override fun addCoin(coin: BalanceCoin) = presenter.addCoin(coin)

    override fun getBasePresenter(): BasePresenter<*> = presenter
}

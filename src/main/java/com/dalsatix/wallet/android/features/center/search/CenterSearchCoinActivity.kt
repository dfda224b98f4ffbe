/*
 * Coin search screen of the cloud wallet: CoinSearchScreen's search and add actions are handed to
 * the injected presenter, which keeps the coins added.
 */
package com.dalsatix.wallet.android.features.center.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.common.CoinSearchScreen
import javax.inject.Inject

/**
 * Searches coins for the cloud wallet. The coins added go back to the caller under "result_list".
 */
class CenterSearchCoinActivity : CoinSearchScreen(), CenterSearchCoinMvpView {

    @Inject lateinit var presenter: CenterSearchCoinPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        // Attaching also clears the presenter's added list and loads the search history.
        presenter.attachView(this)
    }

    override fun search(keyword: String) = presenter.search(keyword)

    override fun addCoin(coin: BalanceCoin) = presenter.addCoin(coin)

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun finish() {
        // Set on every finish, back included, so the caller gets RESULT_OK, with an empty list if
        // nothing was added.
        setResult(Activity.RESULT_OK, Intent().putExtra("result_list", presenter.addedCoins))
        super.finish()
    }
}

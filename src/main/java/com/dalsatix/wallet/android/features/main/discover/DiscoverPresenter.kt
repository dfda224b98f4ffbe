package com.dalsatix.wallet.android.features.main.discover

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.DiscoverBean
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.lzy.okgo.cache.CacheMode

/**
 * Loads the discover page: banners, recommended dapps, default list and the dapp types.
 * discoverBean keeps the last page loaded, so a failed refresh leaves it shown.
 */
open class DiscoverPresenter : BasePresenter<DiscoverMvpView>() {

    var discoverBean: DiscoverBean? = null

    fun loadDiscover() {
        ChainApi.get(Urls.DISCOVER, null, DiscoverBean::class.java, CacheMode.REQUEST_FAILED_READ_CACHE)
            .compose(RxUtil.applySchedulers())
            .subscribe({
                discoverBean = it
                if (isViewAttached) mvpView.renderData()
            }, {
                if (isViewAttached) mvpView.showError(it.message ?: CtxUtil.getString2(R.string.sys_error_retry))
            })
    }
}

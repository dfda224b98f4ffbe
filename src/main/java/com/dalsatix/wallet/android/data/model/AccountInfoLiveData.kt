package com.dalsatix.wallet.android.data.model

import android.arch.lifecycle.LiveData
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.ApiUtils
import timber.log.Timber

/**
 * 云钱包账户信息, shared app-wide. It is loaded again each time an observer becomes active and
 * the cloud account is logged in; the last value stays between loads.
 */
object AccountInfoLiveData : LiveData<AccountInfo>() {

    override fun onActive() {
        if (!ApiUtils.isCloudLogin()) return
        CenterApi.get<AccountInfo>(Urls.CENTER_ACCOUNT_INFO, null, AccountInfo::class.java)
            .compose(RxUtil.applySchedulers())
            // An answer that arrives after a logout is dropped.
            .subscribe({ if (ApiUtils.isCloudLogin()) value = it }, { Timber.d(it.message) })
    }

    /** Loads the account again now (after logging in or a change), or forgets it once logged out. */
    fun refresh() {
        if (ApiUtils.isCloudLogin()) onActive() else value = null
    }
}

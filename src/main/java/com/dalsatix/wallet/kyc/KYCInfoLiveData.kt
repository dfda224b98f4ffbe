/*
 * Fetches KYC info each time this becomes active and publishes it. It clears the value when
 * inactive, so each activation starts from null.
 */
package com.dalsatix.wallet.kyc

import android.arch.lifecycle.LiveData
import com.dalsatix.wallet.android.util.RxUtil
import io.reactivex.functions.Consumer
import timber.log.Timber

class KYCInfoLiveData : LiveData<KYCInfo>() {
    override fun onActive() {
        KYCApi.getKycInfo()
                .compose(RxUtil.applySchedulers<KYCInfo>())
                .subscribe(Consumer<KYCInfo>
                { kycInfo -> value = kycInfo }, Consumer<Throwable> { e -> Timber.d(e.message) })
    }

    override fun onInactive() {
        super.onInactive()
        value = null
    }
}

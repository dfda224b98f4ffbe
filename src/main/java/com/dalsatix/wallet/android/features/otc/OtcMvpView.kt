package com.dalsatix.wallet.android.features.otc

import com.dalsatix.wallet.android.data.model.OtcDetailData
import com.dalsatix.wallet.android.features.base.MvpView

interface OtcMvpView : MvpView {
    fun showDetail(detail: OtcDetailData)
    fun showError(message: String)
}

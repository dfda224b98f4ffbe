/*
 * Lets the resource screen show an EOS account name with its loaded info, or that none exists.
 */
package com.dalsatix.wallet.android.features.eos.resource

import com.dalsatix.wallet.android.data.model.EosAccountInfo
import com.dalsatix.wallet.android.features.base.MvpView

interface ResourceMvpView : MvpView {
    fun showAccount(account: String, info: EosAccountInfo)
    fun showNoAccount()
}

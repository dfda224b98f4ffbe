package com.dalsatix.wallet.android.features.eos.resource

import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.eos.getEosAccount2
import com.dalsatix.wallet.android.features.eos.loadAccountInfo

/** Reads the EOS account kept on this device: its name, keys and status. */
class ResourcePresenter : BasePresenter<ResourceMvpView>() {

    fun load() {
        val account = try { getEosAccount2(true) } catch (e: Exception) { "" }
        if (account.isEmpty()) {
            mvpView.showNoAccount()
        } else {
            mvpView.showAccount(account, loadAccountInfo(true))
        }
    }
}

package com.dalsatix.wallet.android.features.main

import android.os.Bundle
import com.dalsatix.wallet.android.features.base.BasePresenter
import javax.inject.Inject

/**
 * Presenter of the main screen. One instance is shared by the main screens of a component (see
 * DaggerConfigPersistentComponent), so it keeps no state of its own besides the view.
 */
class MainPresenter @Inject constructor() : BasePresenter<MainMvpView>() {

    /**
     * Acts on the extras the main screen was opened with: EXTRA_BACKUP_MNEMONIC set to true opens
     * the mnemonic backup. Other extras are left alone.
     */
    fun handleExtras(extras: Bundle) {
        if (extras.getBoolean(EXTRA_BACKUP_MNEMONIC, false) && isViewAttached) {
            mvpView.openBackupMnemonic()
        }
    }

    companion object {
        const val EXTRA_BACKUP_MNEMONIC = "extra_backup_mnemonic"
    }
}

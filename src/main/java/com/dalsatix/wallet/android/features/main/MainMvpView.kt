package com.dalsatix.wallet.android.features.main

import com.dalsatix.wallet.android.features.base.MvpView

/**
 * The main screen, as its presenter drives it.
 */
interface MainMvpView : MvpView {
    /** Opens the mnemonic backup screen. */
    fun openBackupMnemonic()
}

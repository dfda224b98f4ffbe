/*
 * Lists seven shared objects that an implementation hands out: the wallet, setting, center wallet,
 * EOS and center payment managers, an AppUtil and the ChainDB database. Callers reach each object
 * through its own getter, and the interface holds no state.
 */
package com.dalsatix.wallet.android.injection.component

import com.dalsatix.wallet.android.data.db.ChainDB
import com.dalsatix.wallet.android.data.managers.CenterPaymentManager
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.EOSManager
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.util.AppUtil

interface ApplicationComponent {

    fun getWalletManager(): WalletManager

    fun getSettingManager(): SettingManager

    fun getAppUtil(): AppUtil

    fun getChainDB(): ChainDB

    fun getCenterWalletManager(): CenterWalletManager

    fun getEOSManager(): EOSManager

    fun getCenterPaymentManager(): CenterPaymentManager
}

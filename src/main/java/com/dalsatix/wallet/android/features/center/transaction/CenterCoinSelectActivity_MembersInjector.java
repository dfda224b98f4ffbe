/*
 * Sets a CenterCoinSelectActivity's centerWalletManager field to the given manager; the activity
 * reads it in onCreate right after injection.
 */
package com.dalsatix.wallet.android.features.center.transaction;

import com.dalsatix.wallet.android.data.managers.CenterWalletManager;

public final class CenterCoinSelectActivity_MembersInjector {
  public static void injectCenterWalletManager(CenterCoinSelectActivity instance, CenterWalletManager centerWalletManager) {
    instance.centerWalletManager = centerWalletManager;
  }
}

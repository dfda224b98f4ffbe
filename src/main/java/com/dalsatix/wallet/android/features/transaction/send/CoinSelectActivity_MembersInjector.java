/*
 * Sets the two managers of a CoinSelectActivity, one per method; onCreate reads one of them to
 * build the list, so both must be set before it.
 */
package com.dalsatix.wallet.android.features.transaction.send;

public final class CoinSelectActivity_MembersInjector {
  public static void injectWalletManager(CoinSelectActivity instance, com.dalsatix.wallet.android.data.managers.WalletManager walletManager) {
    instance.walletManager = walletManager;
  }

  public static void injectCenterWalletManager(CoinSelectActivity instance, com.dalsatix.wallet.android.data.managers.CenterWalletManager centerWalletManager) {
    instance.centerWalletManager = centerWalletManager;
  }
}

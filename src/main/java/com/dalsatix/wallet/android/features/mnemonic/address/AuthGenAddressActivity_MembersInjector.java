/*
 * Assigns the lateinit walletManager; generate throws if it is still unset.
 */
package com.dalsatix.wallet.android.features.mnemonic.address;

public final class AuthGenAddressActivity_MembersInjector {
  public static void injectWalletManager(AuthGenAddressActivity instance, com.dalsatix.wallet.android.data.managers.WalletManager walletManager) {
    instance.walletManager = walletManager;
  }
}

package com.dalsatix.wallet.android.features.splash;

import com.dalsatix.wallet.android.data.managers.WalletManager;

public final class SplashActivity_MembersInjector {
  public static void injectWalletManager(SplashActivity instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }
}

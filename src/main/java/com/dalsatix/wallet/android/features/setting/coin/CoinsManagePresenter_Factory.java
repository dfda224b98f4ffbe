package com.dalsatix.wallet.android.features.setting.coin;

import com.dalsatix.wallet.android.data.managers.WalletManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CoinsManagePresenter on every get(), from the WalletManager the provider gives at
 * that moment.
 */
public final class CoinsManagePresenter_Factory implements Factory<CoinsManagePresenter> {
  private final Provider<WalletManager> walletManagerProvider;

  public CoinsManagePresenter_Factory(Provider<WalletManager> walletManagerProvider) {
    this.walletManagerProvider = walletManagerProvider;
  }

  @Override
  public CoinsManagePresenter get() {
    return provideInstance(walletManagerProvider);
  }

  public static CoinsManagePresenter provideInstance(Provider<WalletManager> walletManagerProvider) {
    return new CoinsManagePresenter(walletManagerProvider.get());
  }

  public static CoinsManagePresenter_Factory create(Provider<WalletManager> walletManagerProvider) {
    return new CoinsManagePresenter_Factory(walletManagerProvider);
  }
}

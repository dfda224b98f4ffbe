/*
 * Creates CenterCoinsManagePresenter instances for Dagger. The factory keeps the
 * CenterWalletManager provider it was given and asks it for a manager each time a presenter is
 * built.
 */
package com.dalsatix.wallet.android.features.center.coin;

import com.dalsatix.wallet.android.data.managers.CenterWalletManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CenterCoinsManagePresenter on every get(), from what the providers give at that moment.
 */
public final class CenterCoinsManagePresenter_Factory implements Factory<CenterCoinsManagePresenter> {
  private final Provider<CenterWalletManager> centerWalletManagerProvider;

  public CenterCoinsManagePresenter_Factory(Provider<CenterWalletManager> centerWalletManagerProvider) {
    this.centerWalletManagerProvider = centerWalletManagerProvider;
  }

  @Override
  public CenterCoinsManagePresenter get() {
    return provideInstance(centerWalletManagerProvider);
  }

  /**
   * The provider is called at build time, so whether presenters share one manager depends on that
   * provider's own scoping, not on this factory.
   */
  public static CenterCoinsManagePresenter provideInstance(Provider<CenterWalletManager> centerWalletManagerProvider) {
    return new CenterCoinsManagePresenter(centerWalletManagerProvider.get());
  }

  public static CenterCoinsManagePresenter_Factory create(Provider<CenterWalletManager> centerWalletManagerProvider) {
    return new CenterCoinsManagePresenter_Factory(centerWalletManagerProvider);
  }
}

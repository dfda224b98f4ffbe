/*
 * Supplies CenterSearchCoinPresenter to Dagger, building each one from a CenterWalletManager and a
 * ChainDB fetched from the stored providers at that moment.
 */
package com.dalsatix.wallet.android.features.center.search;

import com.dalsatix.wallet.android.data.managers.CenterWalletManager;
import com.dalsatix.wallet.android.data.db.ChainDB;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CenterSearchCoinPresenter on every get(), from what the providers give at that moment.
 */
public final class CenterSearchCoinPresenter_Factory implements Factory<CenterSearchCoinPresenter> {
  private final Provider<CenterWalletManager> centerWalletManagerProvider;
  private final Provider<ChainDB> chainDBProvider;

  public CenterSearchCoinPresenter_Factory(Provider<CenterWalletManager> centerWalletManagerProvider, Provider<ChainDB> chainDBProvider) {
    this.centerWalletManagerProvider = centerWalletManagerProvider;
    this.chainDBProvider = chainDBProvider;
  }

  @Override
  public CenterSearchCoinPresenter get() {
    return provideInstance(centerWalletManagerProvider, chainDBProvider);
  }

  /**
   * Both providers are asked on every build, in the constructor's argument order; the static form
   * lets callers build a presenter without making a factory.
   */
  public static CenterSearchCoinPresenter provideInstance(Provider<CenterWalletManager> centerWalletManagerProvider, Provider<ChainDB> chainDBProvider) {
    return new CenterSearchCoinPresenter(centerWalletManagerProvider.get(), chainDBProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get() runs.
   */
  public static CenterSearchCoinPresenter_Factory create(Provider<CenterWalletManager> centerWalletManagerProvider, Provider<ChainDB> chainDBProvider) {
    return new CenterSearchCoinPresenter_Factory(centerWalletManagerProvider, chainDBProvider);
  }
}

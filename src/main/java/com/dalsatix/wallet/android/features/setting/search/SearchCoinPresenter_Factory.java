package com.dalsatix.wallet.android.features.setting.search;

import com.dalsatix.wallet.android.data.db.ChainDB;
import com.dalsatix.wallet.android.data.managers.WalletManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SearchCoinPresenter on every get(), from the WalletManager and ChainDB the
 * providers give at that moment.
 */
public final class SearchCoinPresenter_Factory implements Factory<SearchCoinPresenter> {
  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<ChainDB> chainDBProvider;

  public SearchCoinPresenter_Factory(Provider<WalletManager> walletManagerProvider, Provider<ChainDB> chainDBProvider) {
    this.walletManagerProvider = walletManagerProvider;
    this.chainDBProvider = chainDBProvider;
  }

  @Override
  public SearchCoinPresenter get() {
    return provideInstance(walletManagerProvider, chainDBProvider);
  }

  public static SearchCoinPresenter provideInstance(Provider<WalletManager> walletManagerProvider, Provider<ChainDB> chainDBProvider) {
    return new SearchCoinPresenter(walletManagerProvider.get(), chainDBProvider.get());
  }

  public static SearchCoinPresenter_Factory create(Provider<WalletManager> walletManagerProvider, Provider<ChainDB> chainDBProvider) {
    return new SearchCoinPresenter_Factory(walletManagerProvider, chainDBProvider);
  }
}

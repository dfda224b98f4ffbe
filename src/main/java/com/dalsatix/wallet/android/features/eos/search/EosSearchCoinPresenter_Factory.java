/*
 * Dagger factory for the EOS token search presenter. It holds the EOSManager and ChainDB providers
 * and asks each for a value only when a presenter is built, in constructor order.
 */
package com.dalsatix.wallet.android.features.eos.search;

import com.dalsatix.wallet.android.data.managers.EOSManager;
import com.dalsatix.wallet.android.data.db.ChainDB;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EosSearchCoinPresenter on every get(), from what the providers give at that moment.
 */
public final class EosSearchCoinPresenter_Factory implements Factory<EosSearchCoinPresenter> {
  private final Provider<EOSManager> eosManagerProvider;
  private final Provider<ChainDB> chainDBProvider;

  public EosSearchCoinPresenter_Factory(Provider<EOSManager> eosManagerProvider, Provider<ChainDB> chainDBProvider) {
    this.eosManagerProvider = eosManagerProvider;
    this.chainDBProvider = chainDBProvider;
  }

  @Override
  public EosSearchCoinPresenter get() {
    return provideInstance(eosManagerProvider, chainDBProvider);
  }

  /**
   * Can be used without a factory instance; get() goes through it, so both paths build the
   * presenter the same way.
   */
  public static EosSearchCoinPresenter provideInstance(Provider<EOSManager> eosManagerProvider, Provider<ChainDB> chainDBProvider) {
    return new EosSearchCoinPresenter(eosManagerProvider.get(), chainDBProvider.get());
  }

  /**
   * Each call wraps the given providers in a new factory.
   */
  public static EosSearchCoinPresenter_Factory create(Provider<EOSManager> eosManagerProvider, Provider<ChainDB> chainDBProvider) {
    return new EosSearchCoinPresenter_Factory(eosManagerProvider, chainDBProvider);
  }
}

/*
 * Supplies EosCoinsManagePresenter instances for injection. create wraps a provider of EOSManager.
 * Each get asks that provider again and passes its result into a new presenter, so no presenter is
 * cached here.
 */
package com.dalsatix.wallet.android.features.eos.coin;

import com.dalsatix.wallet.android.data.managers.EOSManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EosCoinsManagePresenter on every get(), from what the providers give at that moment.
 */
public final class EosCoinsManagePresenter_Factory implements Factory<EosCoinsManagePresenter> {
  private final Provider<EOSManager> eosManagerProvider;

  public EosCoinsManagePresenter_Factory(Provider<EOSManager> eosManagerProvider) {
    this.eosManagerProvider = eosManagerProvider;
  }

  @Override
  public EosCoinsManagePresenter get() {
    return provideInstance(eosManagerProvider);
  }

  /**
   * Static form of get: builds one presenter from the provider's current EOSManager without
   * needing a factory object.
   */
  public static EosCoinsManagePresenter provideInstance(Provider<EOSManager> eosManagerProvider) {
    return new EosCoinsManagePresenter(eosManagerProvider.get());
  }

  public static EosCoinsManagePresenter_Factory create(Provider<EOSManager> eosManagerProvider) {
    return new EosCoinsManagePresenter_Factory(eosManagerProvider);
  }
}

/*
 * Lets injection obtain WalletToBPresenter instances. create wraps a provider, and both get and
 * the static provideInstance build through the same constructor call.
 */
package com.dalsatix.wallet.android.features.main.wallet_b;

import com.dalsatix.wallet.android.data.managers.SettingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new WalletToBPresenter on every get(), from the SettingManager the provider gives at
 * that moment.
 */
public final class WalletToBPresenter_Factory implements Factory<WalletToBPresenter> {
  private final Provider<SettingManager> settingManagerProvider;

  public WalletToBPresenter_Factory(Provider<SettingManager> settingManagerProvider) {
    this.settingManagerProvider = settingManagerProvider;
  }

  @Override
  public WalletToBPresenter get() {
    return provideInstance(settingManagerProvider);
  }

  /**
   * Static, so code holding only the provider can build a presenter without a factory instance.
   * get delegates here on each call.
   */
  public static WalletToBPresenter provideInstance(Provider<SettingManager> settingManagerProvider) {
    return new WalletToBPresenter(settingManagerProvider.get());
  }

  public static WalletToBPresenter_Factory create(Provider<SettingManager> settingManagerProvider) {
    return new WalletToBPresenter_Factory(settingManagerProvider);
  }
}

/*
 * Supplies WalletsPresenter through Dagger's Factory interface. Each get() reads a SettingManager
 * from the held provider and builds a new presenter, so reusing one instance depends on how the
 * component scopes this factory. create only wraps the provider, and nothing is resolved until
 * get.
 */
package com.dalsatix.wallet.android.features.main.wallets;

import com.dalsatix.wallet.android.data.managers.SettingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletsPresenter_Factory implements Factory<WalletsPresenter> {
  private final Provider<SettingManager> settingManagerProvider;

  public WalletsPresenter_Factory(Provider<SettingManager> settingManagerProvider) {
    this.settingManagerProvider = settingManagerProvider;
  }

  @Override
  public WalletsPresenter get() {
    return provideInstance(settingManagerProvider);
  }

  public static WalletsPresenter provideInstance(Provider<SettingManager> settingManagerProvider) {
    return new WalletsPresenter(settingManagerProvider.get());
  }

  public static WalletsPresenter_Factory create(Provider<SettingManager> settingManagerProvider) {
    return new WalletsPresenter_Factory(settingManagerProvider);
  }
}

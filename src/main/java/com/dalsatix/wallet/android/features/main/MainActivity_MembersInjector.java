/*
 * Writes the injected presenter and SettingManager straight into a MainActivity's fields; the
 * presenter goes into the field named mainPresenter.
 */
package com.dalsatix.wallet.android.features.main;

import com.dalsatix.wallet.android.data.managers.SettingManager;

public final class MainActivity_MembersInjector {
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.mainPresenter = presenter;
  }

  public static void injectSettingManager(MainActivity instance, SettingManager settingManager) {
    instance.settingManager = settingManager;
  }
}

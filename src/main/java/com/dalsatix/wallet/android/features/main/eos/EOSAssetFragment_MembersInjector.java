/*
 * Static setters that assign an EOSAssetFragment's presenter and appUtil fields; each value is
 * stored as given, null included, with no checks.
 */
package com.dalsatix.wallet.android.features.main.eos;

import com.dalsatix.wallet.android.util.AppUtil;

public final class EOSAssetFragment_MembersInjector {
  public static void injectPresenter(EOSAssetFragment instance, AssetPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppUtil(EOSAssetFragment instance, AppUtil appUtil) {
    instance.appUtil = appUtil;
  }
}

/*
 * Writes the injected asset presenter and AppUtil straight into an AssetFragment's fields, one
 * static method for each.
 */
package com.dalsatix.wallet.android.features.main.asset;

import com.dalsatix.wallet.android.util.AppUtil;

public final class AssetFragment_MembersInjector {
  public static void injectPresenter(AssetFragment instance, AssetPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppUtil(AssetFragment instance, AppUtil appUtil) {
    instance.appUtil = appUtil;
  }
}

/*
 * Static setters assigning a WalletsToBFragment's presenter and appUtil fields; values are stored
 * as given, with no checks.
 */
package com.dalsatix.wallet.android.features.main.wallet_b;

import com.dalsatix.wallet.android.util.AppUtil;

public final class WalletsToBFragment_MembersInjector {
  public static void injectPresenter(WalletsToBFragment instance, WalletToBPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppUtil(WalletsToBFragment instance, AppUtil appUtil) {
    instance.appUtil = appUtil;
  }
}

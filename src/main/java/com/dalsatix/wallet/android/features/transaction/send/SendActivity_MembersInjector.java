/*
 * Sets the presenter and the AppUtil of a SendActivity, one field per method, before onCreate uses
 * them.
 */
package com.dalsatix.wallet.android.features.transaction.send;

public final class SendActivity_MembersInjector {
  public static void injectPresenter(SendActivity instance, SendPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppUtil(SendActivity instance, com.dalsatix.wallet.android.util.AppUtil appUtil) {
    instance.appUtil = appUtil;
  }
}

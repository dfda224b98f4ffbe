/*
 * Writes the injected send presenter and AppUtil straight into a SendActivity's fields, one static
 * method for each.
 */
package com.dalsatix.wallet.android.features.eos.transaction.send;

import com.dalsatix.wallet.android.util.AppUtil;

public final class SendActivity_MembersInjector {
  public static void injectPresenter(SendActivity instance, SendPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppUtil(SendActivity instance, AppUtil appUtil) {
    instance.appUtil = appUtil;
  }
}

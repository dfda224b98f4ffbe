/*
 * Assigns CenterSendActivity's two injected fields, presenter and appUtil, one method each; the
 * lateinit fields stay unset until these run.
 */
package com.dalsatix.wallet.android.features.center.transaction.send;

import com.dalsatix.wallet.android.util.AppUtil;

public final class CenterSendActivity_MembersInjector {
  public static void injectPresenter(CenterSendActivity instance, CenterSendPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppUtil(CenterSendActivity instance, AppUtil appUtil) {
    instance.appUtil = appUtil;
  }
}

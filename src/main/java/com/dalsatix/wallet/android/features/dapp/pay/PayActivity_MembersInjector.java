/*
 * Each static method stores the given object in the matching field of a PayActivity, replacing
 * whatever the field held before.
 */
package com.dalsatix.wallet.android.features.dapp.pay;

public final class PayActivity_MembersInjector {
  public static void injectPresenter(PayActivity instance, com.dalsatix.wallet.android.features.transaction.send.PayPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppUtil(PayActivity instance, com.dalsatix.wallet.android.util.AppUtil appUtil) {
    instance.appUtil = appUtil;
  }
}

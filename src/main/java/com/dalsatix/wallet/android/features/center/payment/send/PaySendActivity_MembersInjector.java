/*
 * Fills a PaySendActivity's presenter and appUtil fields by direct assignment. The two methods are
 * independent and can be called in either order.
 */
package com.dalsatix.wallet.android.features.center.payment.send;

import com.dalsatix.wallet.android.util.AppUtil;

public final class PaySendActivity_MembersInjector {
  public static void injectPresenter(PaySendActivity instance, PaySendPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppUtil(PaySendActivity instance, AppUtil appUtil) {
    instance.appUtil = appUtil;
  }
}

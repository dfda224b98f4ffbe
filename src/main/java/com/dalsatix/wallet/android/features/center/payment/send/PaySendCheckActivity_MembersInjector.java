/*
 * Assigns a PaySendCheckPresenter straight into the presenter field of a PaySendCheckActivity.
 */
package com.dalsatix.wallet.android.features.center.payment.send;

public final class PaySendCheckActivity_MembersInjector {
  public static void injectPresenter(PaySendCheckActivity instance, PaySendCheckPresenter presenter) {
    instance.presenter = presenter;
  }
}

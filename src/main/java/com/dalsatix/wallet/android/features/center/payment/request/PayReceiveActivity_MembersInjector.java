/*
 * Assigns a PayReceivePresenter straight into the presenter field of a PayReceiveActivity.
 */
package com.dalsatix.wallet.android.features.center.payment.request;

public final class PayReceiveActivity_MembersInjector {
  public static void injectPresenter(
      PayReceiveActivity instance, PayReceivePresenter presenter) {
    instance.presenter = presenter;
  }
}

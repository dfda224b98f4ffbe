/*
 * Sets the presenter field of a ReceiveActivity; this must happen before onCreate attaches the
 * view.
 */
package com.dalsatix.wallet.android.features.transaction.receive;

public final class ReceiveActivity_MembersInjector {
  public static void injectPresenter(ReceiveActivity instance, ReceivePresenter presenter) {
    instance.presenter = presenter;
  }
}

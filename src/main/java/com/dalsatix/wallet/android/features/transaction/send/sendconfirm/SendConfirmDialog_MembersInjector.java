/*
 * Sets SendConfirmDialog's presenter field directly, and does nothing else.
 */
package com.dalsatix.wallet.android.features.transaction.send.sendconfirm;

public final class SendConfirmDialog_MembersInjector {
  public static void injectPresenter(SendConfirmDialog instance, SendConfrimPresenter presenter) {
    instance.presenter = presenter;
  }
}

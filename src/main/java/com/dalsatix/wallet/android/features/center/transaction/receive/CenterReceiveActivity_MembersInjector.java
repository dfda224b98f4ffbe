/*
 * Assigns a presenter straight to CenterReceiveActivity's presenter field, which must stay visible
 * in this package.
 */
package com.dalsatix.wallet.android.features.center.transaction.receive;


public final class CenterReceiveActivity_MembersInjector {
  public static void injectPresenter(CenterReceiveActivity instance, CenterReceivePresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Stores the given ReceivePresenter in the activity's presenter field.
 */
package com.dalsatix.wallet.android.features.eos.recover;


public final class EosRecoverActivity_MembersInjector {
  public static void injectPresenter(EosRecoverActivity instance, ReceivePresenter presenter) {
    instance.presenter = presenter;
  }
}

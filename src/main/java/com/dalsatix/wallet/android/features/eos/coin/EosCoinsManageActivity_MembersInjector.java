/*
 * Stores the given presenter in the activity's presenter field, replacing any earlier value.
 */
package com.dalsatix.wallet.android.features.eos.coin;


public final class EosCoinsManageActivity_MembersInjector {
  public static void injectPresenter(EosCoinsManageActivity instance, EosCoinsManagePresenter presenter) {
    instance.presenter = presenter;
  }
}

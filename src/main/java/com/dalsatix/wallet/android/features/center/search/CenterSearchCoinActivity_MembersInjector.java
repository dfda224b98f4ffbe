/*
 * Puts the given CenterSearchCoinPresenter into a CenterSearchCoinActivity's presenter field by
 * plain assignment.
 */
package com.dalsatix.wallet.android.features.center.search;


public final class CenterSearchCoinActivity_MembersInjector {
  public static void injectPresenter(CenterSearchCoinActivity instance, CenterSearchCoinPresenter presenter) {
    instance.presenter = presenter;
  }
}

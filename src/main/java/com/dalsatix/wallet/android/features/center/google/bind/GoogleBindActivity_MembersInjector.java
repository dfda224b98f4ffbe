/*
 * Assigns a GoogleBindPresenter straight into the presenter field of a GoogleBindActivity.
 */
package com.dalsatix.wallet.android.features.center.google.bind;

public final class GoogleBindActivity_MembersInjector {
  public static void injectPresenter(
      GoogleBindActivity instance, GoogleBindPresenter presenter) {
    instance.presenter = presenter;
  }
}

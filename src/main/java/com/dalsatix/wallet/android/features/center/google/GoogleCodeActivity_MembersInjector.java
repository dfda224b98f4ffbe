/*
 * Assigns a GoogleCodePresenter straight into the presenter field of a GoogleCodeActivity.
 */
package com.dalsatix.wallet.android.features.center.google;

public final class GoogleCodeActivity_MembersInjector {
  public static void injectPresenter(GoogleCodeActivity instance, GoogleCodePresenter presenter) {
    instance.presenter = presenter;
  }
}

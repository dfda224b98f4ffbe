/*
 * Assigns a DiscoverPresenter straight into a DiscoverFragment's presenter field.
 */
package com.dalsatix.wallet.android.features.main.discover;

public final class DiscoverFragment_MembersInjector {
  public static void injectPresenter(DiscoverFragment instance, DiscoverPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Assigns a DiscoverV2Presenter straight into a DiscoverV2Fragment's presenter field.
 */
package com.dalsatix.wallet.android.features.main.dis;

public final class DiscoverV2Fragment_MembersInjector {
  public static void injectPresenter(DiscoverV2Fragment instance, DiscoverV2Presenter presenter) {
    instance.presenter = presenter;
  }
}

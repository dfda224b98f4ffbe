/*
 * Sets the presenter on a CenterCoinsManageActivity by writing its presenter field directly.
 */
package com.dalsatix.wallet.android.features.center.coin;


public final class CenterCoinsManageActivity_MembersInjector {
  public static void injectPresenter(CenterCoinsManageActivity instance, CenterCoinsManagePresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Sets BindMobilePhoneActivity's lateinit presenter field directly.
 */
package com.dalsatix.wallet.android.features.user;

public final class BindMobilePhoneActivity_MembersInjector {
  public static void injectPresenter(BindMobilePhoneActivity instance, BindMobilephonePresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Sets BindMobilephoneDialog's lateinit presenter field directly.
 */
package com.dalsatix.wallet.android.features.user;

public final class BindMobilephoneDialog_MembersInjector {
  public static void injectPresenter(BindMobilephoneDialog instance, BindMobilephonePresenter presenter) {
    instance.presenter = presenter;
  }
}

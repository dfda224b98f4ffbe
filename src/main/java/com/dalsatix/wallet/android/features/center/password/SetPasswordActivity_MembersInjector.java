/*
 * Assigns the given SetPasswordPresenter to a SetPasswordActivity's presenter field; nothing else
 * is touched.
 */
package com.dalsatix.wallet.android.features.center.password;

public final class SetPasswordActivity_MembersInjector {
  public static void injectPresenter(SetPasswordActivity instance, SetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}

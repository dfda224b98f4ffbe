/*
 * Assigns a LoginCodePresenter straight into a LoginCodeActivity's presenter field.
 */
package com.dalsatix.wallet.android.features.center.code;

public final class LoginCodeActivity_MembersInjector {
  public static void injectPresenter(LoginCodeActivity instance, LoginCodePresenter presenter) {
    instance.presenter = presenter;
  }
}

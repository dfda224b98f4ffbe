/*
 * Sets a LoginPresenter into a LoginActivity's presenter field by direct assignment.
 */
package com.dalsatix.wallet.android.features.center.login;

public final class LoginActivity_MembersInjector {
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}

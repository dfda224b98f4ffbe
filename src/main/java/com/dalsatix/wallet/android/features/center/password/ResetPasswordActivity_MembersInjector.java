/*
 * Assigns a SetPasswordPresenter straight into a ResetPasswordActivity's presenter field,
 * replacing any earlier one.
 */
package com.dalsatix.wallet.android.features.center.password;

public final class ResetPasswordActivity_MembersInjector {
  public static void injectPresenter(ResetPasswordActivity instance, SetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Fills BackupMnemonicActivity's lateinit presenter, which onCreate needs before calling
 * attachView.
 */
package com.dalsatix.wallet.android.features.mnemonic;

public final class BackupMnemonicActivity_MembersInjector {
  public static void injectPresenter(BackupMnemonicActivity instance, BackupMnemonicPresenter presenter) {
    instance.presenter = presenter;
  }
}

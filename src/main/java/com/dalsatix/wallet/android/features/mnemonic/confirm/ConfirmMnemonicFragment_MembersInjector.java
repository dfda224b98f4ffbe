/*
 * Assigns ConfirmMnemonicFragment's presenter field from the given instance, replacing any earlier
 * value.
 */
package com.dalsatix.wallet.android.features.mnemonic.confirm;

public final class ConfirmMnemonicFragment_MembersInjector {
  public static void injectPresenter(ConfirmMnemonicFragment instance, ConfirmMnemonicPresenter presenter) {
    instance.presenter = presenter;
  }
}

package com.dalsatix.wallet.android.features.mnemonic.decript;

public final class DecryptMnemonicFragment_MembersInjector {
  public static void injectWalletManager(DecryptMnemonicFragment instance, com.dalsatix.wallet.android.data.managers.WalletManager walletManager) {
    instance.walletManager = walletManager;
  }
}

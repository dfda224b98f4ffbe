package com.dalsatix.wallet.android.features.otc;

public final class OtcMainActivity_MembersInjector {
  public static void injectPresenter(OtcMainActivity instance, OtcPresenter presenter) {
    instance.presenter = presenter;
  }
}

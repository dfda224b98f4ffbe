package com.dalsatix.wallet.android.features.setting.coin;

public final class CoinsManageActivity_MembersInjector {
  public static void injectPresenter(CoinsManageActivity instance, CoinsManagePresenter presenter) {
    instance.presenter = presenter;
  }
}

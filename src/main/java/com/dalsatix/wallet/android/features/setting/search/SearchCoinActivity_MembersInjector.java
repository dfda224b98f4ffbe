package com.dalsatix.wallet.android.features.setting.search;

public final class SearchCoinActivity_MembersInjector {
  public static void injectPresenter(SearchCoinActivity instance, SearchCoinPresenter presenter) {
    instance.presenter = presenter;
  }
}

package com.dalsatix.wallet.android.features.main;

import dagger.internal.Factory;

/**
 * Builds a new MainPresenter on every get(); the component wraps it so that one is kept.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private static final MainPresenter_Factory INSTANCE = new MainPresenter_Factory();

  @Override
  public MainPresenter get() {
    return provideInstance();
  }

  public static MainPresenter provideInstance() {
    return new MainPresenter();
  }

  public static MainPresenter_Factory create() {
    return INSTANCE;
  }
}

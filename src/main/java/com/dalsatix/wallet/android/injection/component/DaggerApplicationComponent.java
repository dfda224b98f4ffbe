/*
 * Supplies the app-wide managers, the database and the utility from one ApplicationModule. The
 * Builder insists on a module. The constructor then wraps each of the module's @Provides methods
 * in a lazy, caching provider, and each getter simply asks its provider. The wallet manager's
 * provider is the only one that depends on another provider.
 */
package com.dalsatix.wallet.android.injection.component;

import com.chainxman.chainkit.ChainCoreFramework;
import com.dalsatix.wallet.android.data.db.ChainDB;
import com.dalsatix.wallet.android.data.managers.CenterPaymentManager;
import com.dalsatix.wallet.android.data.managers.CenterWalletManager;
import com.dalsatix.wallet.android.data.managers.EOSManager;
import com.dalsatix.wallet.android.data.managers.SettingManager;
import com.dalsatix.wallet.android.data.managers.WalletManager;
import com.dalsatix.wallet.android.injection.module.ApplicationModule;
import com.dalsatix.wallet.android.util.AppUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Every ApplicationModule binding is @Singleton, so each provider is DoubleCheck-wrapped: the
 * first get() calls the module's @Provides method and later calls return that same object.
 * Nothing is built until a getter is first called.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private static final String NULL_PROVIDES = "Cannot return null from a non-@Nullable @Provides method";

  /**
   * This provider has no getter; it is only reached as the wallet manager's argument.
   */
  private Provider<ChainCoreFramework> provideChainCoreFrameworkProvider;

  private Provider<WalletManager> provideWalletManagerProvider;

  private Provider<SettingManager> provideSettingManagerProvider;

  private Provider<AppUtil> provideAppUtilProvider;

  private Provider<ChainDB> provideChainDBProvider;

  private Provider<CenterWalletManager> provideCenterWalletManagerProvider;

  private Provider<EOSManager> provideEOSManagerProvider;

  private Provider<CenterPaymentManager> provideCenterPaymentManagerProvider;

  /**
   * Only Builder.build calls this constructor, after it has checked for the module.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The framework provider is assigned before the wallet manager's, which takes it.
   */
  private void initialize(final Builder builder) {
    // The module is captured by the lambdas below, so the builder itself is not kept.
    final ApplicationModule module = builder.applicationModule;
    this.provideChainCoreFrameworkProvider = DoubleCheck.provider((Provider<ChainCoreFramework>)
        () -> Preconditions.checkNotNull(module.provideChainCoreFramework(), NULL_PROVIDES));
    // The first getWalletManager() call builds the framework as well, and both objects are cached
    // from then on.
    this.provideWalletManagerProvider = DoubleCheck.provider((Provider<WalletManager>)
        () -> Preconditions.checkNotNull(
            module.provideWalletManager(provideChainCoreFrameworkProvider.get()), NULL_PROVIDES));
    this.provideSettingManagerProvider = DoubleCheck.provider((Provider<SettingManager>)
        () -> Preconditions.checkNotNull(module.provideSettingManager(), NULL_PROVIDES));
    this.provideAppUtilProvider = DoubleCheck.provider((Provider<AppUtil>)
        () -> Preconditions.checkNotNull(module.provideAppUtil(), NULL_PROVIDES));
    this.provideChainDBProvider = DoubleCheck.provider((Provider<ChainDB>)
        () -> Preconditions.checkNotNull(module.provideChainDB(), NULL_PROVIDES));
    this.provideCenterWalletManagerProvider = DoubleCheck.provider((Provider<CenterWalletManager>)
        () -> Preconditions.checkNotNull(module.provideCenterWalletManager(), NULL_PROVIDES));
    this.provideEOSManagerProvider = DoubleCheck.provider((Provider<EOSManager>)
        () -> Preconditions.checkNotNull(module.provideEOSManager(), NULL_PROVIDES));
    this.provideCenterPaymentManagerProvider = DoubleCheck.provider((Provider<CenterPaymentManager>)
        () -> Preconditions.checkNotNull(module.provideCenterPaymentManager(), NULL_PROVIDES));
  }

  @Override
  public WalletManager getWalletManager() {
    // The first call creates the wallet manager, and later calls return that same instance.
    return provideWalletManagerProvider.get();
  }

  @Override
  public SettingManager getSettingManager() {
    return provideSettingManagerProvider.get();
  }

  @Override
  public AppUtil getAppUtil() {
    return provideAppUtilProvider.get();
  }

  @Override
  public ChainDB getChainDB() {
    return provideChainDBProvider.get();
  }

  @Override
  public CenterWalletManager getCenterWalletManager() {
    return provideCenterWalletManagerProvider.get();
  }

  @Override
  public EOSManager getEOSManager() {
    return provideEOSManagerProvider.get();
  }

  @Override
  public CenterPaymentManager getCenterPaymentManager() {
    return provideCenterPaymentManagerProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming ApplicationModule when it was never set.
     */
    public ApplicationComponent build() {
      // Fails fast here, before any provider exists.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws at once, so build() never sees an explicitly set null.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

/*
 * Builds and connects the presenters and managers that the app's activities, fragments and dialogs
 * receive. Every manager comes from an ApplicationComponent, which must be given to the Builder
 * before build(). At construction, initialize() sets up lazy providers. Managers are fetched from
 * the ApplicationComponent on each request. Nine presenter providers are wrapped in DoubleCheck,
 * so each builds its presenter once and then hands the same object to every screen injected
 * through this component. activityComponent() and fragmentComponent() each return a new inner
 * subcomponent. Its inject methods route to an injectMembers overload for the concrete screen
 * type, which either takes a cached presenter or builds a fresh one with null-checked managers.
 */
package com.dalsatix.wallet.android.injection.component;

import com.dalsatix.wallet.android.data.db.ChainDB;
import com.dalsatix.wallet.android.data.managers.CenterWalletManager;
import com.dalsatix.wallet.android.data.managers.EOSManager;
import com.dalsatix.wallet.android.data.managers.SettingManager;
import com.dalsatix.wallet.android.data.managers.WalletManager;
import com.dalsatix.wallet.android.features.base.BaseActivity;
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity;
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.code.LoginCodePresenter;
import com.dalsatix.wallet.android.features.center.coin.CenterCoinsManageActivity;
import com.dalsatix.wallet.android.features.center.coin.CenterCoinsManageActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.coin.CenterCoinsManagePresenter;
import com.dalsatix.wallet.android.features.center.coin.CenterCoinsManagePresenter_Factory;
import com.dalsatix.wallet.android.features.center.google.GoogleCodeActivity;
import com.dalsatix.wallet.android.features.center.google.GoogleCodeActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.google.GoogleCodePresenter;
import com.dalsatix.wallet.android.features.center.google.bind.GoogleBindActivity;
import com.dalsatix.wallet.android.features.center.google.bind.GoogleBindActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.google.bind.GoogleBindPresenter;
import com.dalsatix.wallet.android.features.center.login.LoginActivity;
import com.dalsatix.wallet.android.features.center.login.LoginActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.login.LoginPresenter;
import com.dalsatix.wallet.android.features.center.password.ResetPasswordActivity;
import com.dalsatix.wallet.android.features.center.password.ResetPasswordActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity;
import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.password.SetPasswordPresenter;
import com.dalsatix.wallet.android.features.center.password.UserSetActivity;
import com.dalsatix.wallet.android.features.center.pay.PayDetailActivity;
import com.dalsatix.wallet.android.features.center.pay.PayOkActivity;
import com.dalsatix.wallet.android.features.center.payment.request.PayReceiveActivity;
import com.dalsatix.wallet.android.features.center.payment.request.PayReceiveActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.payment.request.PayReceivePresenter;
import com.dalsatix.wallet.android.features.center.payment.request.select.PaymentCoinSelectActivity;
import com.dalsatix.wallet.android.features.center.payment.send.PaySendActivity;
import com.dalsatix.wallet.android.features.center.payment.send.PaySendActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.payment.send.PaySendCheckActivity;
import com.dalsatix.wallet.android.features.center.payment.send.PaySendCheckActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.payment.send.PaySendCheckPresenter;
import com.dalsatix.wallet.android.features.center.payment.send.PaySendPresenter;
import com.dalsatix.wallet.android.features.center.search.CenterSearchCoinActivity;
import com.dalsatix.wallet.android.features.center.search.CenterSearchCoinActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.search.CenterSearchCoinPresenter;
import com.dalsatix.wallet.android.features.center.search.CenterSearchCoinPresenter_Factory;
import com.dalsatix.wallet.android.features.center.transaction.CenterCoinSelectActivity;
import com.dalsatix.wallet.android.features.center.transaction.CenterCoinSelectActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.transaction.receive.CenterReceiveActivity;
import com.dalsatix.wallet.android.features.center.transaction.receive.CenterReceiveActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.transaction.receive.CenterReceivePresenter;
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity;
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity_MembersInjector;
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendPresenter;
import com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm.CenterSendConfirmDialog;
import com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm.CenterSendConfirmDialog_MembersInjector;
import com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm.CenterSendConfrimPresenter;
import com.dalsatix.wallet.android.features.dapp.pay.PayActivity;
import com.dalsatix.wallet.android.features.dapp.pay.PayActivity_MembersInjector;
import com.dalsatix.wallet.android.features.eos.coin.EosCoinsManageActivity;
import com.dalsatix.wallet.android.features.eos.coin.EosCoinsManageActivity_MembersInjector;
import com.dalsatix.wallet.android.features.eos.coin.EosCoinsManagePresenter;
import com.dalsatix.wallet.android.features.eos.coin.EosCoinsManagePresenter_Factory;
import com.dalsatix.wallet.android.features.eos.recover.EosRecoverActivity;
import com.dalsatix.wallet.android.features.eos.recover.EosRecoverActivity_MembersInjector;
import com.dalsatix.wallet.android.features.eos.resource.ResourceMainActivity;
import com.dalsatix.wallet.android.features.eos.resource.ResourceMainActivity_MembersInjector;
import com.dalsatix.wallet.android.features.eos.resource.ResourcePresenter;
import com.dalsatix.wallet.android.features.eos.search.EosSearchCoinActivity;
import com.dalsatix.wallet.android.features.eos.search.EosSearchCoinActivity_MembersInjector;
import com.dalsatix.wallet.android.features.eos.search.EosSearchCoinPresenter;
import com.dalsatix.wallet.android.features.eos.search.EosSearchCoinPresenter_Factory;
import com.dalsatix.wallet.android.features.eos_v2.EosImportActivity;
import com.dalsatix.wallet.android.features.eos_v2.EosImportActivity_MembersInjector;
import com.dalsatix.wallet.android.features.eos_v2.EosImportPresenter;
import com.dalsatix.wallet.android.features.main.MainActivity;
import com.dalsatix.wallet.android.features.main.MainActivity_MembersInjector;
import com.dalsatix.wallet.android.features.main.MainPresenter;
import com.dalsatix.wallet.android.features.main.MainPresenter_Factory;
import com.dalsatix.wallet.android.features.main.asset.AssetFragment;
import com.dalsatix.wallet.android.features.main.asset.AssetFragment_MembersInjector;
import com.dalsatix.wallet.android.features.main.asset.AssetPresenter;
import com.dalsatix.wallet.android.features.main.dis.DiscoverV2Fragment;
import com.dalsatix.wallet.android.features.main.dis.DiscoverV2Fragment_MembersInjector;
import com.dalsatix.wallet.android.features.main.dis.DiscoverV2Presenter;
import com.dalsatix.wallet.android.features.main.discover.DiscoverFragment;
import com.dalsatix.wallet.android.features.main.discover.DiscoverFragment_MembersInjector;
import com.dalsatix.wallet.android.features.main.discover.DiscoverPresenter;
import com.dalsatix.wallet.android.features.main.eos.EOSAssetFragment;
import com.dalsatix.wallet.android.features.main.eos.EOSAssetFragment_MembersInjector;
import com.dalsatix.wallet.android.features.main.wallet_b.WalletToBPresenter;
import com.dalsatix.wallet.android.features.main.wallet_b.WalletToBPresenter_Factory;
import com.dalsatix.wallet.android.features.main.wallet_b.WalletsToBFragment;
import com.dalsatix.wallet.android.features.main.wallet_b.WalletsToBFragment_MembersInjector;
import com.dalsatix.wallet.android.features.main.wallets.WalletsFragment;
import com.dalsatix.wallet.android.features.main.wallets.WalletsFragment_MembersInjector;
import com.dalsatix.wallet.android.features.main.wallets.WalletsPresenter;
import com.dalsatix.wallet.android.features.main.wallets.WalletsPresenter_Factory;
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity;
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity_MembersInjector;
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicPresenter;
import com.dalsatix.wallet.android.features.mnemonic.address.AuthGenAddressActivity;
import com.dalsatix.wallet.android.features.mnemonic.address.AuthGenAddressActivity_MembersInjector;
import com.dalsatix.wallet.android.features.mnemonic.confirm.ConfirmMnemonicFragment;
import com.dalsatix.wallet.android.features.mnemonic.confirm.ConfirmMnemonicFragment_MembersInjector;
import com.dalsatix.wallet.android.features.mnemonic.confirm.ConfirmMnemonicPresenter;
import com.dalsatix.wallet.android.features.mnemonic.decript.DecryptMnemonicFragment;
import com.dalsatix.wallet.android.features.mnemonic.decript.DecryptMnemonicFragment_MembersInjector;
import com.dalsatix.wallet.android.features.mnemonic.restore.RestoreMnemonicFragment;
import com.dalsatix.wallet.android.features.mnemonic.restore.RestoreMnemonicFragment_MembersInjector;
import com.dalsatix.wallet.android.features.mnemonic.restore.RestoreMnemonicPresenter;
import com.dalsatix.wallet.android.features.mnemonic.show.ShowMnemonicFragment;
import com.dalsatix.wallet.android.features.mnemonic.show.ShowMnemonicFragment_MembersInjector;
import com.dalsatix.wallet.android.features.mnemonic.show.ShowMnemonicPresenter;
import com.dalsatix.wallet.android.features.otc.OtcMainActivity;
import com.dalsatix.wallet.android.features.otc.OtcMainActivity_MembersInjector;
import com.dalsatix.wallet.android.features.otc.OtcPresenter;
import com.dalsatix.wallet.android.features.otc.advert.AdvertBuyEditActivity;
import com.dalsatix.wallet.android.features.otc.advert.AdvertCreateActivity;
import com.dalsatix.wallet.android.features.otc.advert.AdvertSellEditActivity;
import com.dalsatix.wallet.android.features.otc.order.CertificateInfoActivity;
import com.dalsatix.wallet.android.features.otc.paytype.SelectPayTypeActivity;
import com.dalsatix.wallet.android.features.password.PasswordPresenter;
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity;
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity_MembersInjector;
import com.dalsatix.wallet.android.features.setting.coin.CoinsManageActivity;
import com.dalsatix.wallet.android.features.setting.coin.CoinsManageActivity_MembersInjector;
import com.dalsatix.wallet.android.features.setting.coin.CoinsManagePresenter;
import com.dalsatix.wallet.android.features.setting.coin.CoinsManagePresenter_Factory;
import com.dalsatix.wallet.android.features.setting.search.SearchCoinActivity;
import com.dalsatix.wallet.android.features.setting.search.SearchCoinActivity_MembersInjector;
import com.dalsatix.wallet.android.features.setting.search.SearchCoinPresenter;
import com.dalsatix.wallet.android.features.setting.search.SearchCoinPresenter_Factory;
import com.dalsatix.wallet.android.features.splash.SplashActivity;
import com.dalsatix.wallet.android.features.splash.SplashActivity_MembersInjector;
import com.dalsatix.wallet.android.features.transaction.receive.ReceiveActivity;
import com.dalsatix.wallet.android.features.transaction.receive.ReceiveActivity_MembersInjector;
import com.dalsatix.wallet.android.features.transaction.receive.ReceivePresenter;
import com.dalsatix.wallet.android.features.transaction.send.CoinSelectActivity;
import com.dalsatix.wallet.android.features.transaction.send.CoinSelectActivity_MembersInjector;
import com.dalsatix.wallet.android.features.transaction.send.PayPresenter;
import com.dalsatix.wallet.android.features.transaction.send.SendActivity;
import com.dalsatix.wallet.android.features.transaction.send.SendActivity_MembersInjector;
import com.dalsatix.wallet.android.features.transaction.send.SendPresenter;
import com.dalsatix.wallet.android.features.transaction.send.sendconfirm.SendConfirmDialog;
import com.dalsatix.wallet.android.features.transaction.send.sendconfirm.SendConfirmDialog_MembersInjector;
import com.dalsatix.wallet.android.features.transaction.send.sendconfirm.SendConfrimPresenter;
import com.dalsatix.wallet.android.features.user.BindMobilePhoneActivity;
import com.dalsatix.wallet.android.features.user.BindMobilePhoneActivity_MembersInjector;
import com.dalsatix.wallet.android.features.user.BindMobilephoneDialog;
import com.dalsatix.wallet.android.features.user.BindMobilephoneDialog_MembersInjector;
import com.dalsatix.wallet.android.features.user.BindMobilephonePresenter;
import com.dalsatix.wallet.android.injection.module.ActivityModule;
import com.dalsatix.wallet.android.injection.module.FragmentModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the object graph. The presenter caches live in the DoubleCheck providers of one
 * instance, so screens injected through subcomponents of the same instance share them. A second
 * instance built from the same ApplicationComponent starts with its own empty caches.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  /**
   * Both inner subcomponents read this field for every dependency that has no provider field. It
   * is assigned in initialize() from the Builder, which has already rejected null.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Passed to three search presenter factories. Each get() asks the ApplicationComponent again
   * rather than keeping the ChainDB it got before.
   */
  private Provider<ChainDB> chainDB;

  /**
   * The first get() builds the presenter from centerWalletManager. Every later get() returns that
   * same object for the life of this component.
   */
  private Provider<CenterCoinsManagePresenter> centerCoinsManagePresenter;

  /**
   * Cached like the other presenter providers. Its factory takes both centerWalletManager and
   * chainDB, so initialize() must assign those two fields before creating it.
   */
  private Provider<CenterSearchCoinPresenter> centerSearchCoinPresenter;

  /**
   * Not cached: each get() calls getCenterWalletManager() again and throws NullPointerException if
   * it returns null.
   */
  private Provider<CenterWalletManager> centerWalletManager;

  private Provider<CoinsManagePresenter> coinsManagePresenter;

  private Provider<EOSManager> eosManager;

  private Provider<EosCoinsManagePresenter> eosCoinsManagePresenter;

  private Provider<EosSearchCoinPresenter> eosSearchCoinPresenter;

  /**
   * MainPresenter_Factory.create() takes no arguments. This provider therefore depends on nothing
   * from the ApplicationComponent, which is why initialize() can create it first.
   */
  private Provider<MainPresenter> mainPresenter;

  private Provider<SettingManager> settingManager;

  /**
   * Both walletsPresenter and walletToBPresenter are built from settingManager, but each keeps its
   * own cache. WalletsFragment and WalletsToBFragment therefore never receive the same presenter
   * object.
   */
  private Provider<WalletsPresenter> walletsPresenter;

  private Provider<WalletManager> walletManager;

  private Provider<WalletToBPresenter> walletToBPresenter;

  private Provider<SearchCoinPresenter> searchCoinPresenter;

  /**
   * Private, so instances come only from Builder.build(). build() makes sure
   * builder.applicationComponent is non-null before initialize() reads it.
   */
  private DaggerConfigPersistentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each factory keeps the provider object passed to it, so a
   * provider field must be assigned before any factory that takes it. For example, if
   * walletManager were assigned after coinsManagePresenter, CoinsManagePresenter_Factory.create
   * would be handed the field's default null instead of a provider.
   */
  private void initialize(final Builder builder) {
    // Nothing is built yet. DoubleCheck defers the factory call until the first
    // mainPresenter.get() and keeps the result for later calls.
    this.mainPresenter =
        DoubleCheck.provider(MainPresenter_Factory.create());

    // Stored for the inner subcomponents, which look up managers through this field each time they
    // inject a screen.
    this.applicationComponent = builder.applicationComponent;

    // The provider keeps the ApplicationComponent reference, not a WalletManager. A null
    // WalletManager is therefore detected only when a cached presenter is first built.
    this.walletManager = new WalletManagerProvider(builder.applicationComponent);

    // Needs walletManager assigned just above. CoinsManageActivity is the one consumer of this
    // cached presenter.
    this.coinsManagePresenter = DoubleCheck.provider(CoinsManagePresenter_Factory.create(walletManager));

    this.chainDB = new ChainDBProvider(builder.applicationComponent);

    // Depends on both walletManager and chainDB, so it has to come after both assignments.
    this.searchCoinPresenter = DoubleCheck.provider(SearchCoinPresenter_Factory.create(walletManager, chainDB));

    this.centerWalletManager = new CenterWalletManagerProvider(builder.applicationComponent);

    // Built once from centerWalletManager on the first CenterCoinsManageActivity injection, then
    // reused.
    this.centerCoinsManagePresenter =
        DoubleCheck.provider(CenterCoinsManagePresenter_Factory.create(centerWalletManager));

    this.centerSearchCoinPresenter =
        DoubleCheck.provider(CenterSearchCoinPresenter_Factory.create(centerWalletManager, chainDB));

    this.eosManager = new EosManagerProvider(builder.applicationComponent);

    // EOS counterpart of coinsManagePresenter. It depends only on eosManager, assigned just above.
    this.eosCoinsManagePresenter = DoubleCheck.provider(EosCoinsManagePresenter_Factory.create(eosManager));

    // Shares the same chainDB provider object as the other two search presenters, but keeps its
    // own cached presenter.
    this.eosSearchCoinPresenter =
        DoubleCheck.provider(EosSearchCoinPresenter_Factory.create(eosManager, chainDB));

    this.settingManager = new SettingManagerProvider(builder.applicationComponent);

    this.walletsPresenter = DoubleCheck.provider(WalletsPresenter_Factory.create(settingManager));

    // Last step. Nothing in initialize() reads walletToBPresenter afterwards, so its position only
    // has to follow settingManager.
    this.walletToBPresenter = DoubleCheck.provider(WalletToBPresenter_Factory.create(settingManager));
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // Each call returns a new ActivityComponentImpl. Because it is an inner class, all such
    // subcomponents share this instance's cached presenters. For example, two MainActivity
    // injections through two different ActivityComponents receive the same MainPresenter.
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    // A null fragmentModule throws NullPointerException in the FragmentComponentImpl constructor,
    // before any fragment is injected.
    return new FragmentComponentImpl(fragmentModule);
  }

  /**
   * Collects the single required dependency. build() can be called more than once on one Builder,
   * giving independent components that share the ApplicationComponent but not their presenter
   * caches.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ConfigPersistentComponent build() {
      // Reached only when applicationComponent(...) was never called, since that setter already
      // rejects null. The message names the missing type by its canonical class name.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Throws NullPointerException at once on null, so a bad argument shows up here rather than
      // at build(). Calling it twice keeps the last value.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Injects fragments and dialogs. WalletsFragment and WalletsToBFragment take cached presenters
   * from the outer component. Every other presenter here is created anew on each injection.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private FragmentComponentImpl(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
    }

    /**
     * Builds a new presenter on every call, so each ShowMnemonicFragment injection gets its own
     * instance. Java evaluates constructor arguments left to right, so getSettingManager() runs
     * before getWalletManager(). A null from either throws NullPointerException with the given
     * message before the constructor runs.
     */
    private ShowMnemonicPresenter createShowMnemonicPresenter() {
      return new ShowMnemonicPresenter(Preconditions.checkNotNull(
              applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(ShowMnemonicFragment fragment) {
      // Overload resolution picks the ShowMnemonicFragment version of injectMembers from the
      // static parameter type.
      injectMembers(fragment);
    }

    /**
     * Takes the managers in the opposite order from createShowMnemonicPresenter: WalletManager
     * first, then SettingManager.
     */
    private ConfirmMnemonicPresenter createConfirmMnemonicPresenter() {
      return new ConfirmMnemonicPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(ConfirmMnemonicFragment fragment) {
      // Gets a fresh ConfirmMnemonicPresenter each time, unlike the cached presenters of the
      // wallets fragments.
      injectMembers(fragment);
    }

    /**
     * Needs three managers, fetched in argument order. If getCenterWalletManager() returns null,
     * getWalletManager() has already been called, and the exception is thrown before
     * AssetPresenter is constructed.
     */
    private AssetPresenter createAssetPresenter() {
      return new AssetPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getCenterWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(AssetFragment fragment) {
      // Leads to the overload that injects both a presenter and AppUtil.
      injectMembers(fragment);
    }

    @Override
    public void inject(DiscoverFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Same two managers and order as createConfirmMnemonicPresenter: WalletManager, then
     * SettingManager.
     */
    private RestoreMnemonicPresenter createRestoreMnemonicPresenter() {
      return new RestoreMnemonicPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(RestoreMnemonicFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void inject(DecryptMnemonicFragment fragment) {
      // This fragment receives a WalletManager directly instead of a presenter.
      injectMembers(fragment);
    }

    /**
     * Builds a new presenter per SendConfirmDialog injection from the WalletManager alone.
     */
    private SendConfrimPresenter createSendConfrimPresenter() {
      return new SendConfrimPresenter(Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(SendConfirmDialog dialog) {
      injectMembers(dialog);
    }

    /**
     * Takes WalletManager first and CenterWalletManager second, each null-checked before the
     * constructor runs.
     */
    private CenterSendConfrimPresenter createCenterSendConfrimPresenter() {
      return new CenterSendConfrimPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getCenterWalletManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(CenterSendConfirmDialog dialog) {
      // Routes to the CenterSendConfirmDialog overload, which takes a fresh presenter from
      // createCenterSendConfrimPresenter().
      injectMembers(dialog);
    }

    @Override
    public void inject(BindMobilephoneDialog dialog) {
      // Leads to a presenter built with no managers at all.
      injectMembers(dialog);
    }

    @Override
    public void inject(WalletsFragment fragment) {
      // Leads to the cached walletsPresenter rather than a per-call factory method.
      injectMembers(fragment);
    }

    /**
     * Fully qualified because the imported AssetPresenter belongs to AssetFragment. This main.eos
     * class serves EOSAssetFragment and also needs the EOSManager, fetched between WalletManager
     * and SettingManager.
     */
    private com.dalsatix.wallet.android.features.main.eos.AssetPresenter createEosAssetPresenter() {
      return new com.dalsatix.wallet.android.features.main.eos.AssetPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(applicationComponent.getEOSManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(EOSAssetFragment fragment) {
      // Routes to the overload that pairs the main.eos AssetPresenter with AppUtil.
      injectMembers(fragment);
    }

    @Override
    public void inject(WalletsToBFragment fragment) {
      // Leads to the second cached presenter of this subcomponent, walletToBPresenter.
      injectMembers(fragment);
    }

    @Override
    public void inject(DiscoverV2Fragment fragment) {
      // Like DiscoverFragment, this is served by a no-argument presenter created on the spot.
      injectMembers(fragment);
    }

    /**
     * Each overload is selected by the static type of its argument. Adding a screen type therefore
     * needs both an inject method and a matching injectMembers overload. The method returns the
     * same instance it was given.
     */
    private ShowMnemonicFragment injectMembers(ShowMnemonicFragment instance) {
      ShowMnemonicFragment_MembersInjector.injectPresenter(instance, createShowMnemonicPresenter());
      return instance;
    }

    private ConfirmMnemonicFragment injectMembers(ConfirmMnemonicFragment instance) {
      ConfirmMnemonicFragment_MembersInjector.injectPresenter(instance, createConfirmMnemonicPresenter());
      return instance;
    }

    /**
     * The presenter is injected before AppUtil. If getAppUtil() returns null, the
     * NullPointerException leaves the fragment holding a presenter but no AppUtil.
     */
    private AssetFragment injectMembers(AssetFragment instance) {
      AssetFragment_MembersInjector.injectPresenter(instance, createAssetPresenter());
      AssetFragment_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private DiscoverFragment injectMembers(DiscoverFragment instance) {
      // DiscoverPresenter has a no-argument constructor. It is created directly, one per
      // injection, without asking the ApplicationComponent for anything.
      DiscoverFragment_MembersInjector.injectPresenter(instance, new DiscoverPresenter());
      return instance;
    }

    private RestoreMnemonicFragment injectMembers(RestoreMnemonicFragment instance) {
      RestoreMnemonicFragment_MembersInjector.injectPresenter(instance, createRestoreMnemonicPresenter());
      return instance;
    }

    private DecryptMnemonicFragment injectMembers(DecryptMnemonicFragment instance) {
      // A null WalletManager throws here, and the fragment is left without one.
      DecryptMnemonicFragment_MembersInjector.injectWalletManager(instance, Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SendConfirmDialog injectMembers(SendConfirmDialog instance) {
      SendConfirmDialog_MembersInjector.injectPresenter(instance, createSendConfrimPresenter());
      return instance;
    }

    private CenterSendConfirmDialog injectMembers(CenterSendConfirmDialog instance) {
      CenterSendConfirmDialog_MembersInjector.injectPresenter(instance, createCenterSendConfrimPresenter());
      return instance;
    }

    private BindMobilephoneDialog injectMembers(BindMobilephoneDialog instance) {
      // BindMobilePhoneActivity receives the same presenter type in ActivityComponentImpl, but
      // each screen gets its own new instance.
      BindMobilephoneDialog_MembersInjector.injectPresenter(instance, new BindMobilephonePresenter());
      return instance;
    }

    private WalletsFragment injectMembers(WalletsFragment instance) {
      // Cached presenter. Every WalletsFragment injected through any FragmentComponent of the same
      // outer component receives the same WalletsPresenter, created on the first call.
      WalletsFragment_MembersInjector.injectPresenter(instance, walletsPresenter.get());
      return instance;
    }

    private EOSAssetFragment injectMembers(EOSAssetFragment instance) {
      // Presenter first, then AppUtil, the same order and failure behaviour as the AssetFragment
      // overload.
      EOSAssetFragment_MembersInjector.injectPresenter(instance, createEosAssetPresenter());
      EOSAssetFragment_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private WalletsToBFragment injectMembers(WalletsToBFragment instance) {
      // Same caching as WalletsFragment but from a separate provider, so the two fragments never
      // share a presenter. AppUtil is fetched again on each injection.
      WalletsToBFragment_MembersInjector.injectPresenter(instance, walletToBPresenter.get());
      WalletsToBFragment_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private DiscoverV2Fragment injectMembers(DiscoverV2Fragment instance) {
      // A new DiscoverV2Presenter per injection, built without any manager.
      DiscoverV2Fragment_MembersInjector.injectPresenter(instance, new DiscoverV2Presenter());
      return instance;
    }
  }

  /**
   * Injects activities. Seven presenter types come from the outer cached providers: MainPresenter,
   * CoinsManagePresenter, SearchCoinPresenter, CenterCoinsManagePresenter,
   * CenterSearchCoinPresenter, EosCoinsManagePresenter and EosSearchCoinPresenter. The other
   * presenters are built on each injection.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
    }

    /**
     * The longest dependency list in this subcomponent: four values, fetched and null-checked left
     * to right. A null ChainDB is reported only after the three managers have already been
     * fetched.
     */
    private PasswordPresenter createPasswordPresenter() {
      return new PasswordPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getEOSManager(),
              "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
          applicationComponent.getChainDB(),
          "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(UserSetActivity activity) {}

    /**
     * BackupMnemonicActivity gets a new presenter on each injection, built from the WalletManager
     * alone.
     */
    private BackupMnemonicPresenter createBackupMnemonicPresenter() {
      return new BackupMnemonicPresenter(Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * This is the transaction.receive ReceivePresenter, not the eos.recover one built further down
     * from the EOSManager.
     */
    private ReceivePresenter createReceivePresenter() {
      return new ReceivePresenter(Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * SendPresenter and PayPresenter take the same two managers in the same order, but they are
     * distinct types for SendActivity and PayActivity.
     */
    private SendPresenter createSendPresenter() {
      return new SendPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private PayPresenter createPayPresenter() {
      return new PayPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * LoginPresenter needs only the WalletManager. The center login screens further down need the
     * CenterWalletManager as well.
     */
    private LoginPresenter createLoginPresenter() {
      return new LoginPresenter(Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The only activity presenter here built from the CenterWalletManager alone.
     */
    private CenterReceivePresenter createCenterReceivePresenter() {
      return new CenterReceivePresenter(Preconditions.checkNotNull(
          applicationComponent.getCenterWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes CenterWalletManager first, the reverse of createCenterSendConfrimPresenter in the
     * fragment subcomponent.
     */
    private CenterSendPresenter createCenterSendPresenter() {
      return new CenterSendPresenter(Preconditions.checkNotNull(
              applicationComponent.getCenterWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Uses ChainDB through the direct getter rather than the outer chainDB provider, so it is
     * fetched fresh for every EosImportActivity.
     */
    private EosImportPresenter createEosImportPresenter() {
      return new EosImportPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getChainDB(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Fully qualified to keep it apart from the imported transaction.send SendPresenter. This one
     * serves the eos SendActivity with WalletManager, EOSManager and SettingManager, in that
     * order.
     */
    private com.dalsatix.wallet.android.features.eos.transaction.send.SendPresenter createEosSendPresenter() {
      return new com.dalsatix.wallet.android.features.eos.transaction.send.SendPresenter(Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(applicationComponent.getEOSManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(applicationComponent.getSettingManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The eos.recover ReceivePresenter needs only the EOSManager and goes to EosRecoverActivity.
     */
    private com.dalsatix.wallet.android.features.eos.recover.ReceivePresenter createEosReceivePresenter() {
      return new com.dalsatix.wallet.android.features.eos.recover.ReceivePresenter(Preconditions.checkNotNull(
          applicationComponent.getEOSManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * LoginCodePresenter, PayReceivePresenter and GoogleBindPresenter all take CenterWalletManager
     * first and WalletManager second.
     */
    private LoginCodePresenter createLoginCodePresenter() {
      return new LoginCodePresenter(Preconditions.checkNotNull(
              applicationComponent.getCenterWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private PayReceivePresenter createPayReceivePresenter() {
      return new PayReceivePresenter(Preconditions.checkNotNull(
              applicationComponent.getCenterWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Both payment-sending presenters read getCenterPaymentManager(). The outer class has no
     * provider field for it, so it is fetched directly from the ApplicationComponent each time.
     */
    private PaySendCheckPresenter createPaySendCheckPresenter() {
      return new PaySendCheckPresenter(Preconditions.checkNotNull(
          applicationComponent.getCenterPaymentManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    private PaySendPresenter createPaySendPresenter() {
      return new PaySendPresenter(Preconditions.checkNotNull(
          applicationComponent.getCenterPaymentManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs only the WalletManager, unlike GoogleBindPresenter, which also needs the
     * CenterWalletManager.
     */
    private GoogleCodePresenter createGoogleCodePresenter() {
      return new GoogleCodePresenter(Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    private GoogleBindPresenter createGoogleBindPresenter() {
      return new GoogleBindPresenter(Preconditions.checkNotNull(
              applicationComponent.getCenterWalletManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getWalletManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Delegates to the MainActivity overload of injectMembers. Every inject method with a body in
     * this class follows the same pattern.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(PasswordSettingActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(BackupMnemonicActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(ReceiveActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SendActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(CoinSelectActivity activity) {
      injectMembers(activity);
    }

    /**
     * Leads to the cached coinsManagePresenter.
     */
    @Override
    public void inject(CoinsManageActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SearchCoinActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(AuthGenAddressActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(BindMobilePhoneActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(PayActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(SetPasswordActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(BaseActivity activity) {}

    @Override
    public void inject(CenterReceiveActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(CenterSendActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(CenterCoinSelectActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(CenterCoinsManageActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(CenterSearchCoinActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(OtcMainActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(EosCoinsManageActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(EosSearchCoinActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(EosImportActivity activity) {
      injectMembers(activity);
    }

    /**
     * The parameter is the eos SendActivity, a different class from the imported SendActivity, so
     * this is a separate overload rather than a duplicate.
     */
    @Override
    public void inject(com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(EosRecoverActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(ResourceMainActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(LoginCodeActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(PayReceiveActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(PaySendCheckActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(PaySendActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(PayDetailActivity activity) {}

    @Override
    public void inject(PayOkActivity activity) {}

    @Override
    public void inject(GoogleCodeActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(GoogleBindActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void inject(PaymentCoinSelectActivity activity) {}

    @Override
    public void inject(AdvertBuyEditActivity activity) {}

    @Override
    public void inject(AdvertCreateActivity activity) {}

    @Override
    public void inject(AdvertSellEditActivity activity) {}

    @Override
    public void inject(CertificateInfoActivity activity) {}

    @Override
    public void inject(SelectPayTypeActivity activity) {}

    /**
     * mainPresenter is cached. A recreated MainActivity injected through the same outer component
     * therefore receives the presenter the earlier activity received. SettingManager is fetched
     * again.
     */
    private MainActivity injectMembers(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenter.get());
      MainActivity_MembersInjector.injectSettingManager(instance, Preconditions.checkNotNull(
          applicationComponent.getSettingManager(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * SplashActivity receives only a WalletManager, with no presenter.
     */
    private SplashActivity injectMembers(SplashActivity instance) {
      SplashActivity_MembersInjector.injectWalletManager(instance, Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private PasswordSettingActivity injectMembers(PasswordSettingActivity instance) {
      // A new PasswordPresenter per injection, so its four dependencies are looked up again each
      // time.
      PasswordSettingActivity_MembersInjector.injectPresenter(instance, createPasswordPresenter());
      return instance;
    }

    private BackupMnemonicActivity injectMembers(BackupMnemonicActivity instance) {
      BackupMnemonicActivity_MembersInjector.injectPresenter(instance, createBackupMnemonicPresenter());
      return instance;
    }

    private ReceiveActivity injectMembers(ReceiveActivity instance) {
      ReceiveActivity_MembersInjector.injectPresenter(instance, createReceivePresenter());
      return instance;
    }

    private SendActivity injectMembers(SendActivity instance) {
      // Presenter first, then AppUtil. A null AppUtil leaves the activity with its presenter
      // already set.
      SendActivity_MembersInjector.injectPresenter(instance, createSendPresenter());
      SendActivity_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CoinSelectActivity injectMembers(CoinSelectActivity instance) {
      // Receives two managers and no presenter. WalletManager is injected first, so a null
      // CenterWalletManager fails after the WalletManager is already in place.
      CoinSelectActivity_MembersInjector.injectWalletManager(instance, Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
      CoinSelectActivity_MembersInjector.injectCenterWalletManager(instance, Preconditions.checkNotNull(
          applicationComponent.getCenterWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CoinsManageActivity injectMembers(CoinsManageActivity instance) {
      // The first CoinsManageActivity injection calls CoinsManagePresenter_Factory with
      // walletManager, and later injections reuse that presenter.
      CoinsManageActivity_MembersInjector.injectPresenter(instance, coinsManagePresenter.get());
      return instance;
    }

    private SearchCoinActivity injectMembers(SearchCoinActivity instance) {
      // Also cached. The first injection fetches both WalletManager and ChainDB through the outer
      // providers.
      SearchCoinActivity_MembersInjector.injectPresenter(instance, searchCoinPresenter.get());
      return instance;
    }

    private AuthGenAddressActivity injectMembers(AuthGenAddressActivity instance) {
      // Like SplashActivity, this activity takes a WalletManager directly.
      AuthGenAddressActivity_MembersInjector.injectWalletManager(instance, Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private BindMobilePhoneActivity injectMembers(BindMobilePhoneActivity instance) {
      // Built without managers, the same as the BindMobilephoneDialog presenter in the fragment
      // subcomponent.
      BindMobilePhoneActivity_MembersInjector.injectPresenter(instance, new BindMobilephonePresenter());
      return instance;
    }

    private PayActivity injectMembers(PayActivity instance) {
      // Same presenter-then-AppUtil order as SendActivity, with the PayPresenter built fresh.
      PayActivity_MembersInjector.injectPresenter(instance, createPayPresenter());
      PayActivity_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private LoginActivity injectMembers(LoginActivity instance) {
      LoginActivity_MembersInjector.injectPresenter(instance, createLoginPresenter());
      return instance;
    }

    private SetPasswordActivity injectMembers(SetPasswordActivity instance) {
      // SetPasswordActivity and ResetPasswordActivity both receive a SetPasswordPresenter, each a
      // new instance built with no managers.
      SetPasswordActivity_MembersInjector.injectPresenter(instance, new SetPasswordPresenter());
      return instance;
    }

    private ResetPasswordActivity injectMembers(ResetPasswordActivity instance) {
      ResetPasswordActivity_MembersInjector.injectPresenter(instance, new SetPasswordPresenter());
      return instance;
    }

    private CenterReceiveActivity injectMembers(CenterReceiveActivity instance) {
      CenterReceiveActivity_MembersInjector.injectPresenter(instance, createCenterReceivePresenter());
      return instance;
    }

    private CenterSendActivity injectMembers(CenterSendActivity instance) {
      // The CenterSendPresenter is fresh on each injection, while AppUtil follows it from the
      // ApplicationComponent.
      CenterSendActivity_MembersInjector.injectPresenter(instance, createCenterSendPresenter());
      CenterSendActivity_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CenterCoinSelectActivity injectMembers(CenterCoinSelectActivity instance) {
      // Receives only the CenterWalletManager, unlike CoinSelectActivity, which also gets a
      // WalletManager.
      CenterCoinSelectActivity_MembersInjector.injectCenterWalletManager(instance, Preconditions.checkNotNull(
          applicationComponent.getCenterWalletManager(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CenterCoinsManageActivity injectMembers(CenterCoinsManageActivity instance) {
      // Cached: reuses the presenter built from centerWalletManager on the first call.
      CenterCoinsManageActivity_MembersInjector.injectPresenter(instance, centerCoinsManagePresenter.get());
      return instance;
    }

    private CenterSearchCoinActivity injectMembers(CenterSearchCoinActivity instance) {
      // Cached, built on the first call from centerWalletManager and chainDB.
      CenterSearchCoinActivity_MembersInjector.injectPresenter(instance, centerSearchCoinPresenter.get());
      return instance;
    }

    private OtcMainActivity injectMembers(OtcMainActivity instance) {
      // OtcPresenter has a no-argument constructor, so nothing is read from the
      // ApplicationComponent.
      OtcMainActivity_MembersInjector.injectPresenter(instance, new OtcPresenter());
      return instance;
    }

    private EosCoinsManageActivity injectMembers(EosCoinsManageActivity instance) {
      // Cached EOS coin-management presenter, built once from eosManager.
      EosCoinsManageActivity_MembersInjector.injectPresenter(instance, eosCoinsManagePresenter.get());
      return instance;
    }

    private EosSearchCoinActivity injectMembers(EosSearchCoinActivity instance) {
      // Cached, built once from eosManager and chainDB.
      EosSearchCoinActivity_MembersInjector.injectPresenter(instance, eosSearchCoinPresenter.get());
      return instance;
    }

    private EosImportActivity injectMembers(EosImportActivity instance) {
      // Unlike its neighbours, AppUtil is injected before the presenter. A null AppUtil therefore
      // throws before createEosImportPresenter() runs, and no presenter is built.
      EosImportActivity_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      EosImportActivity_MembersInjector.injectPresenter(instance, createEosImportPresenter());
      return instance;
    }

    private com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity injectMembers(com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity instance) {
      // Presenter first, then AppUtil, using the fully qualified eos injector class.
      com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity_MembersInjector.injectPresenter(instance, createEosSendPresenter());
      com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private EosRecoverActivity injectMembers(EosRecoverActivity instance) {
      // Gets the eos.recover ReceivePresenter, built from the EOSManager on each injection.
      EosRecoverActivity_MembersInjector.injectPresenter(instance, createEosReceivePresenter());
      return instance;
    }

    private ResourceMainActivity injectMembers(ResourceMainActivity instance) {
      // ResourcePresenter is built with no arguments, one per injection.
      ResourceMainActivity_MembersInjector.injectPresenter(instance, new ResourcePresenter());
      return instance;
    }

    private LoginCodeActivity injectMembers(LoginCodeActivity instance) {
      // A fresh LoginCodePresenter per injection.
      LoginCodeActivity_MembersInjector.injectPresenter(instance, createLoginCodePresenter());
      return instance;
    }

    private PayReceiveActivity injectMembers(PayReceiveActivity instance) {
      PayReceiveActivity_MembersInjector.injectPresenter(instance, createPayReceivePresenter());
      return instance;
    }

    private PaySendCheckActivity injectMembers(PaySendCheckActivity instance) {
      // A new PaySendCheckPresenter each time, reading the payment manager directly.
      PaySendCheckActivity_MembersInjector.injectPresenter(instance, createPaySendCheckPresenter());
      return instance;
    }

    private PaySendActivity injectMembers(PaySendActivity instance) {
      PaySendActivity_MembersInjector.injectPresenter(instance, createPaySendPresenter());
      // Presenter first, then AppUtil, matching the other send screens apart from
      // EosImportActivity.
      PaySendActivity_MembersInjector.injectAppUtil(instance, Preconditions.checkNotNull(
          applicationComponent.getAppUtil(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private GoogleCodeActivity injectMembers(GoogleCodeActivity instance) {
      // A new presenter per injection, built from WalletManager.
      GoogleCodeActivity_MembersInjector.injectPresenter(instance, createGoogleCodePresenter());
      return instance;
    }

    private GoogleBindActivity injectMembers(GoogleBindActivity instance) {
      // A new presenter per injection, built from CenterWalletManager and WalletManager.
      GoogleBindActivity_MembersInjector.injectPresenter(instance, createGoogleBindPresenter());
      return instance;
    }
  }

  /**
   * Adapts the ApplicationComponent getter to Provider, so DoubleCheck-wrapped factories can ask
   * for a WalletManager lazily. It keeps no value, so each get() repeats the getter call. Being
   * static, it holds no reference to the outer component.
   */
  private static class WalletManagerProvider implements Provider<WalletManager> {
    private final ApplicationComponent applicationComponent;

    WalletManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WalletManager get() {
      // Turns a null from the component into a NullPointerException with this message, instead of
      // passing null on to a presenter.
      return Preconditions.checkNotNull(
          applicationComponent.getWalletManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape for ChainDB. It feeds the three search presenter factories through the
   * outer chainDB field.
   */
  private static class ChainDBProvider implements Provider<ChainDB> {
    private final ApplicationComponent applicationComponent;

    ChainDBProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChainDB get() {
      return Preconditions.checkNotNull(
          applicationComponent.getChainDB(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for CenterWalletManager, used by the center coin-management and center search
   * factories.
   */
  private static class CenterWalletManagerProvider implements Provider<CenterWalletManager> {
    private final ApplicationComponent applicationComponent;

    CenterWalletManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CenterWalletManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCenterWalletManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for EOSManager, used by the EOS coin-management and EOS search factories.
   */
  private static class EosManagerProvider implements Provider<EOSManager> {
    private final ApplicationComponent applicationComponent;

    EosManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EOSManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getEOSManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for SettingManager, used by the two wallets presenter factories.
   */
  private static class SettingManagerProvider implements Provider<SettingManager> {
    private final ApplicationComponent applicationComponent;

    SettingManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SettingManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getSettingManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

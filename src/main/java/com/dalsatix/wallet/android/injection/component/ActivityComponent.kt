/*
 * Declares one inject overload for each activity type that takes part in dependency injection,
 * BaseActivity among them. The interface holds no state and does not show how injection is done;
 * an implementing class supplies that. Kotlin picks the overload from the argument's static type
 * at compile time, so the type at the call site decides which overload runs, not the object's
 * runtime class.
 */
package com.dalsatix.wallet.android.injection.component

import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.center.coin.CenterCoinsManageActivity
import com.dalsatix.wallet.android.features.center.google.GoogleCodeActivity
import com.dalsatix.wallet.android.features.center.google.bind.GoogleBindActivity
import com.dalsatix.wallet.android.features.center.login.LoginActivity
import com.dalsatix.wallet.android.features.center.password.ResetPasswordActivity
import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity
import com.dalsatix.wallet.android.features.center.password.UserSetActivity
import com.dalsatix.wallet.android.features.center.pay.PayDetailActivity
import com.dalsatix.wallet.android.features.center.pay.PayOkActivity
import com.dalsatix.wallet.android.features.center.payment.request.PayReceiveActivity
import com.dalsatix.wallet.android.features.center.payment.request.select.PaymentCoinSelectActivity
import com.dalsatix.wallet.android.features.center.payment.send.PaySendActivity
import com.dalsatix.wallet.android.features.center.payment.send.PaySendCheckActivity
import com.dalsatix.wallet.android.features.center.search.CenterSearchCoinActivity
import com.dalsatix.wallet.android.features.center.transaction.CenterCoinSelectActivity
import com.dalsatix.wallet.android.features.center.transaction.receive.CenterReceiveActivity
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity
import com.dalsatix.wallet.android.features.dapp.pay.PayActivity
import com.dalsatix.wallet.android.features.eos.coin.EosCoinsManageActivity
import com.dalsatix.wallet.android.features.eos.recover.EosRecoverActivity
import com.dalsatix.wallet.android.features.eos.resource.ResourceMainActivity
import com.dalsatix.wallet.android.features.eos.search.EosSearchCoinActivity
import com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity
import com.dalsatix.wallet.android.features.eos_v2.EosImportActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.features.mnemonic.address.AuthGenAddressActivity
import com.dalsatix.wallet.android.features.otc.OtcMainActivity
import com.dalsatix.wallet.android.features.otc.advert.AdvertBuyEditActivity
import com.dalsatix.wallet.android.features.otc.advert.AdvertCreateActivity
import com.dalsatix.wallet.android.features.otc.advert.AdvertSellEditActivity
import com.dalsatix.wallet.android.features.otc.order.CertificateInfoActivity
import com.dalsatix.wallet.android.features.otc.paytype.SelectPayTypeActivity
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.android.features.setting.coin.CoinsManageActivity
import com.dalsatix.wallet.android.features.setting.search.SearchCoinActivity
import com.dalsatix.wallet.android.features.splash.SplashActivity
import com.dalsatix.wallet.android.features.transaction.receive.ReceiveActivity
import com.dalsatix.wallet.android.features.transaction.send.CoinSelectActivity
import com.dalsatix.wallet.android.features.user.BindMobilePhoneActivity

interface ActivityComponent {

    /**
     * Chosen when the argument's static type is BaseActivity, or a subclass that has no overload
     * of its own. Calling inject(this) from inside BaseActivity picks this overload even when the
     * object is one of the subclasses listed below.
     */
    fun inject(activity: BaseActivity)

    fun inject(activity: LoginCodeActivity)

    /**
     * The full name refers to the same class as the import above, so this is a single overload.
     * Adding another one with the short name would clash with it.
     */
    fun inject(activity: com.dalsatix.wallet.android.features.center.coin.CenterCoinsManageActivity)

    fun inject(activity: GoogleCodeActivity)

    fun inject(activity: GoogleBindActivity)

    fun inject(activity: LoginActivity)

    fun inject(activity: ResetPasswordActivity)

    fun inject(activity: SetPasswordActivity)

    fun inject(activity: UserSetActivity)

    fun inject(activity: PayDetailActivity)

    fun inject(activity: PayOkActivity)

    fun inject(activity: PayReceiveActivity)

    fun inject(activity: PaymentCoinSelectActivity)

    fun inject(activity: PaySendActivity)

    fun inject(activity: PaySendCheckActivity)

    fun inject(activity: CenterSearchCoinActivity)

    fun inject(activity: com.dalsatix.wallet.android.features.center.transaction.CenterCoinSelectActivity)

    fun inject(activity: com.dalsatix.wallet.android.features.center.transaction.receive.CenterReceiveActivity)

    fun inject(activity: com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity)

    fun inject(activity: PayActivity)

    fun inject(activity: EosCoinsManageActivity)

    fun inject(activity: EosRecoverActivity)

    fun inject(activity: ResourceMainActivity)

    fun inject(activity: EosSearchCoinActivity)

    /**
     * The short name SendActivity means the imported class from the eos.transaction.send package,
     * because the import binds the name to that package.
     */
    fun inject(activity: SendActivity)

    fun inject(activity: EosImportActivity)

    fun inject(activity: MainActivity)

    fun inject(activity: BackupMnemonicActivity)

    fun inject(activity: AuthGenAddressActivity)

    fun inject(activity: OtcMainActivity)

    fun inject(activity: AdvertBuyEditActivity)

    fun inject(activity: AdvertCreateActivity)

    fun inject(activity: AdvertSellEditActivity)

    fun inject(activity: CertificateInfoActivity)

    fun inject(activity: SelectPayTypeActivity)

    fun inject(activity: PasswordSettingActivity)

    fun inject(activity: CoinsManageActivity)

    fun inject(activity: SearchCoinActivity)

    fun inject(activity: SplashActivity)

    fun inject(activity: ReceiveActivity)

    fun inject(activity: CoinSelectActivity)

    /**
     * This is a different class, also named SendActivity, from the transaction.send package. It
     * must keep its full name, because the short name already refers to the EOS class.
     */
    fun inject(activity: com.dalsatix.wallet.android.features.transaction.send.SendActivity)

    /**
     * A new activity needs its own overload here. Without one, a call compiles only if the
     * activity extends BaseActivity, and then the BaseActivity overload runs instead.
     */
    fun inject(activity: BindMobilePhoneActivity)
}

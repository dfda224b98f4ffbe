/*
 * Maps layout resource ids and root-view tags to binding classes for the Android data binding
 * library, in both directions. getDataBinder picks a case by layout id, reads the root view's tag
 * and builds that layout's binding only when the tag is exactly "layout/<name>_0" for the same
 * layout. A missing tag raises RuntimeException, and any other tag raises
 * IllegalArgumentException. getLayoutId turns such a tag into its R.layout id, so its result fed
 * back into getDataBinder reaches the case for that same layout. convertBrIdToString turns a small
 * integer variable id into its name by indexing one static string table, and no method writes any
 * shared state, so calls may come in any order.
 */
package android.databinding;

import android.view.View;

import com.dalsatix.wallet.android.databinding.ActivityAboutUsBinding;
import com.dalsatix.wallet.android.databinding.ActivityAddAddressBinding;
import com.dalsatix.wallet.android.databinding.ActivityAddAddressEosBinding;
import com.dalsatix.wallet.android.databinding.ActivityAddPayAddressBinding;
import com.dalsatix.wallet.android.databinding.ActivityAdvertBinding;
import com.dalsatix.wallet.android.databinding.ActivityAuthorizationBinding;
import com.dalsatix.wallet.android.databinding.ActivityBackupMnemonicBinding;
import com.dalsatix.wallet.android.databinding.ActivityBindMobilephoneBinding;
import com.dalsatix.wallet.android.databinding.ActivityCenterCoinTradeListBinding;
import com.dalsatix.wallet.android.databinding.ActivityCloudManagerBinding;
import com.dalsatix.wallet.android.databinding.ActivityCodeVerifyBinding;
import com.dalsatix.wallet.android.databinding.ActivityCoinSelectBinding;
import com.dalsatix.wallet.android.databinding.ActivityCoinSelectEosBinding;
import com.dalsatix.wallet.android.databinding.ActivityCoinSelectPaymentBinding;
import com.dalsatix.wallet.android.databinding.ActivityCoinSelectWalletBinding;
import com.dalsatix.wallet.android.databinding.ActivityCoinTradeListBinding;
import com.dalsatix.wallet.android.databinding.ActivityCoinsManageBinding;
import com.dalsatix.wallet.android.databinding.ActivityCoinsManageEosBinding;
import com.dalsatix.wallet.android.databinding.ActivityCopyBinding;
import com.dalsatix.wallet.android.databinding.ActivityDangerWarnBinding;
import com.dalsatix.wallet.android.databinding.ActivityDappErrorBinding;
import com.dalsatix.wallet.android.databinding.ActivityDisconverDappMoreBinding;
import com.dalsatix.wallet.android.databinding.ActivityDisconverSearchBinding;
import com.dalsatix.wallet.android.databinding.ActivityDiscoverBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosAcceptCenterBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosAuthorityCenterBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosCreateBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosCreatePayBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosImportBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosManagerBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosPrivateCenterBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosResourceBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosSendBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosSuccessBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosTransactionDetailCenterBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosTxListBinding;
import com.dalsatix.wallet.android.databinding.ActivityEosTxListV2Binding;
import com.dalsatix.wallet.android.databinding.ActivityFeedbackProblemBinding;
import com.dalsatix.wallet.android.databinding.ActivityGoogleAuthBindBinding;
import com.dalsatix.wallet.android.databinding.ActivityGoogleCodeVerifyBinding;
import com.dalsatix.wallet.android.databinding.ActivityGoogleSettingsBinding;
import com.dalsatix.wallet.android.databinding.ActivityHdManagerBinding;
import com.dalsatix.wallet.android.databinding.ActivityLoginBinding;
import com.dalsatix.wallet.android.databinding.ActivityMainBinding;
import com.dalsatix.wallet.android.databinding.ActivityMarketInfoBinding;
import com.dalsatix.wallet.android.databinding.ActivityMessageListBinding;
import com.dalsatix.wallet.android.databinding.ActivityOtcAdvertDetailBinding;
import com.dalsatix.wallet.android.databinding.ActivityOtcBinding;
import com.dalsatix.wallet.android.databinding.ActivityOtcCertificateBinding;
import com.dalsatix.wallet.android.databinding.ActivityOtcOrderCoinBinding;
import com.dalsatix.wallet.android.databinding.ActivityOtcOrderDetailBinding;
import com.dalsatix.wallet.android.databinding.ActivityOtcOrderListBinding;
import com.dalsatix.wallet.android.databinding.ActivityOtcOrderOkBinding;
import com.dalsatix.wallet.android.databinding.ActivityOtcOrderWaitBinding;
import com.dalsatix.wallet.android.databinding.ActivityPasswordSettingBinding;
import com.dalsatix.wallet.android.databinding.ActivityPayBinding;
import com.dalsatix.wallet.android.databinding.ActivityPayDetailBinding;
import com.dalsatix.wallet.android.databinding.ActivityPayOkBinding;
import com.dalsatix.wallet.android.databinding.ActivityPayResultBinding;
import com.dalsatix.wallet.android.databinding.ActivityPaymentCheckBinding;
import com.dalsatix.wallet.android.databinding.ActivityPaymentReceiveBinding;
import com.dalsatix.wallet.android.databinding.ActivityPaymentTransactionDetailBinding;
import com.dalsatix.wallet.android.databinding.ActivityPaytypeSelectBinding;
import com.dalsatix.wallet.android.databinding.ActivityReceiveBinding;
import com.dalsatix.wallet.android.databinding.ActivityReceiveCenterBinding;
import com.dalsatix.wallet.android.databinding.ActivityResetPasswordBinding;
import com.dalsatix.wallet.android.databinding.ActivityScanBinding;
import com.dalsatix.wallet.android.databinding.ActivitySearchBinding;
import com.dalsatix.wallet.android.databinding.ActivitySearchEosBinding;
import com.dalsatix.wallet.android.databinding.ActivitySendBinding;
import com.dalsatix.wallet.android.databinding.ActivitySendCenterBinding;
import com.dalsatix.wallet.android.databinding.ActivitySendPaymentBinding;
import com.dalsatix.wallet.android.databinding.ActivitySetAmountBinding;
import com.dalsatix.wallet.android.databinding.ActivitySetPasswordBinding;
import com.dalsatix.wallet.android.databinding.ActivitySweetsManageBinding;
import com.dalsatix.wallet.android.databinding.ActivitySysSettingsBinding;
import com.dalsatix.wallet.android.databinding.ActivityTransactionAitemCenterBinding;
import com.dalsatix.wallet.android.databinding.ActivityTransactionDetailBinding;
import com.dalsatix.wallet.android.databinding.ActivityTransactionDetailCenterBinding;
import com.dalsatix.wallet.android.databinding.ActivityUserSetBinding;
import com.dalsatix.wallet.android.databinding.AdapterCoinBinding;
import com.dalsatix.wallet.android.databinding.AdapterCoinEosBinding;
import com.dalsatix.wallet.android.databinding.AdapterCoininfoContentBinding;
import com.dalsatix.wallet.android.databinding.AdapterCoininfoLeftItemBinding;
import com.dalsatix.wallet.android.databinding.AdapterCoinsManageBinding;
import com.dalsatix.wallet.android.databinding.AdapterCoinsManageEosBinding;
import com.dalsatix.wallet.android.databinding.AdapterMarketinfoContent2Binding;
import com.dalsatix.wallet.android.databinding.AdapterMarketinfoContentBinding;
import com.dalsatix.wallet.android.databinding.AdapterSearchHistoryBinding;
import com.dalsatix.wallet.android.databinding.AdapterSearchResultBinding;
import com.dalsatix.wallet.android.databinding.AdapterSearchResultEosBinding;
import com.dalsatix.wallet.android.databinding.AdapterSweetsDetailItemBinding;
import com.dalsatix.wallet.android.databinding.AdapterSweetsItemBinding;
import com.dalsatix.wallet.android.databinding.AdpaterAdvertItemBinding;
import com.dalsatix.wallet.android.databinding.AdpaterMessageItemBinding;
import com.dalsatix.wallet.android.databinding.AdpaterNews24hItemBinding;
import com.dalsatix.wallet.android.databinding.AdpaterNewsTopicItemBinding;
import com.dalsatix.wallet.android.databinding.AdpaterOrderItemBinding;
import com.dalsatix.wallet.android.databinding.AdpaterTradeRecordItemBinding;
import com.dalsatix.wallet.android.databinding.AdpaterTradeRecordItemCenterBinding;
import com.dalsatix.wallet.android.databinding.Dialog2buttonsBinding;
import com.dalsatix.wallet.android.databinding.DialogAddressOperateBinding;
import com.dalsatix.wallet.android.databinding.DialogBindMobilephoneBinding;
import com.dalsatix.wallet.android.databinding.DialogButtonsEditBinding;
import com.dalsatix.wallet.android.databinding.DialogButtonsRouteBinding;
import com.dalsatix.wallet.android.databinding.DialogCommonPromptUserBinding;
import com.dalsatix.wallet.android.databinding.DialogConfirmTransactionBinding;
import com.dalsatix.wallet.android.databinding.DialogConfirmTransactionCenterBinding;
import com.dalsatix.wallet.android.databinding.DialogDappAuthBinding;
import com.dalsatix.wallet.android.databinding.DialogFingerprintVerifyBinding;
import com.dalsatix.wallet.android.databinding.DialogForbidScreenShotBinding;
import com.dalsatix.wallet.android.databinding.DialogIntroduceCoinBinding;
import com.dalsatix.wallet.android.databinding.DialogListItemCurrencyUnitBinding;
import com.dalsatix.wallet.android.databinding.DialogListItemLanguageBinding;
import com.dalsatix.wallet.android.databinding.DialogListSelectLayoutBinding;
import com.dalsatix.wallet.android.databinding.DialogSafetyScanningBinding;
import com.dalsatix.wallet.android.databinding.DialogSetFingerLoginBinding;
import com.dalsatix.wallet.android.databinding.DialogUnlockRetryAfter10minBinding;
import com.dalsatix.wallet.android.databinding.EosBuyRamBinding;
import com.dalsatix.wallet.android.databinding.EosRedemptionCpuBinding;
import com.dalsatix.wallet.android.databinding.EosSellRamBinding;
import com.dalsatix.wallet.android.databinding.EosStakedCpuBinding;
import com.dalsatix.wallet.android.databinding.FragmentAdvertBuyBinding;
import com.dalsatix.wallet.android.databinding.FragmentAdvertEditBinding;
import com.dalsatix.wallet.android.databinding.FragmentAssetBinding;
import com.dalsatix.wallet.android.databinding.FragmentBuyBinding;
import com.dalsatix.wallet.android.databinding.FragmentCoinInfoBinding;
import com.dalsatix.wallet.android.databinding.FragmentDecryptMnemonicBinding;
import com.dalsatix.wallet.android.databinding.FragmentDiscoverBinding;
import com.dalsatix.wallet.android.databinding.FragmentEosCpuBinding;
import com.dalsatix.wallet.android.databinding.FragmentEosRamBinding;
import com.dalsatix.wallet.android.databinding.FragmentMarketBinding;
import com.dalsatix.wallet.android.databinding.FragmentMarketInfo2Binding;
import com.dalsatix.wallet.android.databinding.FragmentMarketInfoBinding;
import com.dalsatix.wallet.android.databinding.FragmentMarketV2Binding;
import com.dalsatix.wallet.android.databinding.FragmentMarketV3Binding;
import com.dalsatix.wallet.android.databinding.FragmentMine130Binding;
import com.dalsatix.wallet.android.databinding.FragmentMineBinding;
import com.dalsatix.wallet.android.databinding.FragmentMnemonicConfirmBinding;
import com.dalsatix.wallet.android.databinding.FragmentMnemonicRestoreBinding;
import com.dalsatix.wallet.android.databinding.FragmentMnemonicShowBinding;
import com.dalsatix.wallet.android.databinding.FragmentNews2Binding;
import com.dalsatix.wallet.android.databinding.FragmentNewsBinding;
import com.dalsatix.wallet.android.databinding.FragmentNewsTimeBinding;
import com.dalsatix.wallet.android.databinding.FragmentNewsTopicBinding;
import com.dalsatix.wallet.android.databinding.FragmentOtcPagerBinding;
import com.dalsatix.wallet.android.databinding.FragmentSellBinding;
import com.dalsatix.wallet.android.databinding.ItemAddressBookBinding;
import com.dalsatix.wallet.android.databinding.ItemAddressBookEosBinding;
import com.dalsatix.wallet.android.databinding.ItemFeetypeSelectBinding;
import com.dalsatix.wallet.android.databinding.ItemPaytypeSelectBinding;
import com.dalsatix.wallet.android.databinding.LayoutBannerHomeBinding;
import com.dalsatix.wallet.android.databinding.LayoutCoininfoListBinding;
import com.dalsatix.wallet.android.databinding.LayoutDisDappHomeBinding;
import com.dalsatix.wallet.android.databinding.LayoutDisDefaultBinding;
import com.dalsatix.wallet.android.databinding.LayoutDisItemBinding;
import com.dalsatix.wallet.android.databinding.LayoutDisMeBinding;
import com.dalsatix.wallet.android.databinding.LayoutPaymentInfoItemBinding;
import com.dalsatix.wallet.android.databinding.OtcActivityAppealBinding;
import com.dalsatix.wallet.android.databinding.OtcAppealEvidenceLayoutBinding;
import com.dalsatix.wallet.android.databinding.OtcAppealOrderInfoLayoutBinding;
import com.dalsatix.wallet.android.databinding.OtcItemAppealRecordBinding;
import com.dalsatix.wallet.android.databinding.OtcItemImgBinding;
import com.dalsatix.wallet.android.databinding.OtcItemUploadBinding;
import com.dalsatix.wallet.android.databinding.OtcOrderComplainBinding;
import com.dalsatix.wallet.android.databinding.OtcOrderDoBinding;
import com.dalsatix.wallet.android.databinding.OtcOrderHeaderBinding;
import com.dalsatix.wallet.android.databinding.OtcOrderItemBinding;
import com.dalsatix.wallet.android.databinding.OtcOrderListItemBinding;
import com.dalsatix.wallet.android.databinding.OtcOrderPayHeaderBinding;
import com.dalsatix.wallet.android.databinding.OtcShowOrderBinding;
import com.dalsatix.wallet.android.databinding.PaymentViewItemHeaderSearchBinding;
import com.dalsatix.wallet.android.databinding.PopupEosPasswordBinding;
import com.dalsatix.wallet.android.databinding.PopupOtcPasswordBinding;
import com.dalsatix.wallet.android.databinding.PopupPayPasswordBinding;
import com.dalsatix.wallet.android.databinding.ViewCoinHeader2Binding;
import com.dalsatix.wallet.android.databinding.ViewCoinHeaderBinding;
import com.dalsatix.wallet.android.databinding.ViewEmptyErrorBinding;
import com.dalsatix.wallet.android.databinding.ViewMarketHeaderBinding;
import com.dalsatix.wallet.android.databinding.ViewTopicHeaderBinding;
import com.mlb.wallet.android.R;

/**
 * Concrete DataBinderMapper whose overrides are pure lookups by switch. It has no instance fields,
 * so one instance can serve any number of calls from any caller. The class is package-private in
 * android.databinding, so only code in that package can name it directly.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Takes no arguments and does nothing; every answer comes from the switch tables and the
     * static key array, so all instances behave the same.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Chooses the case by layoutId, then checks the root view's tag against the one string that
     * layout accepts before constructing its binding from the given component and view. Example:
     * R.layout.activity_login with a root tagged "layout/activity_login_0" returns a new
     * ActivityLoginBinding. The same id with a null tag throws RuntimeException, and with
     * "layout/activity_main_0" it throws IllegalArgumentException naming activity_login. A
     * layoutId that matches no case falls out of the switch and yields null. Each call builds a
     * fresh binding; nothing is cached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Java needs every case label on this int switch to be a compile-time constant. Every case
        // body is wrapped in braces so each one can declare its own local named tag without a
        // clash.
        switch (layoutId) {
            case R.layout.activity_about_us: {
                // getTag returns Object, so the tag is kept untyped; the comparisons below never
                // cast it.
                Object tag = view.getTag();
                // A null tag is rejected first with a plain RuntimeException, so the
                // IllegalArgumentException further down always means a tag was present but wrong.
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // equals is called on the literal rather than on tag, so a non-String tag such as
                // an Integer just compares unequal and ends in the IllegalArgumentException, not a
                // ClassCastException.
                if ("layout/activity_about_us_0".equals(tag)) {
                    return new ActivityAboutUsBinding(component, view);
                }
                // Reached only with a non-null tag other than "layout/activity_about_us_0"; the
                // message appends the received tag through string concatenation, which uses its
                // toString.
                throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
            }
            // Accepts only "layout/activity_add_address_0". A root tagged
            // "layout/activity_add_address_eos_0" shares the prefix but does not match, because
            // equals compares the whole string, so it throws IllegalArgumentException.
            case R.layout.activity_add_address: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_add_address_0".equals(tag)) {
                    return new ActivityAddAddressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
            }
            // Separate from activity_add_address: the _eos layout has its own id and its own
            // binding class, and its tag must carry _eos before the _0 suffix.
            case R.layout.activity_add_address_eos: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_add_address_eos_0".equals(tag)) {
                    return new ActivityAddAddressEosBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_address_eos is invalid. Received: " + tag);
            }
            // The success path returns straight out of the method and the throw closes the other
            // path, so control never falls into the next case label.
            case R.layout.activity_add_pay_address: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_add_pay_address_0".equals(tag)) {
                    return new ActivityAddPayAddressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_pay_address is invalid. Received: " + tag);
            }
            // Expects "layout/activity_advert_0"; the tag "layout/adpater_advert_item_0" belongs
            // to a row layout with its own case further down and is refused here.
            case R.layout.activity_advert: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_advert_0".equals(tag)) {
                    return new ActivityAdvertBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_advert is invalid. Received: " + tag);
            }
            // Only the _0 suffix is accepted. A root tagged "layout/activity_authorization_1"
            // passes the null check, fails the equals and throws with that tag in the message.
            case R.layout.activity_authorization: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_authorization_0".equals(tag)) {
                    return new ActivityAuthorizationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_authorization is invalid. Received: " + tag);
            }
            // The component is passed unchanged to ActivityBackupMnemonicBinding. This method
            // never inspects it, so a null component is handed on as is, and its effect depends on
            // the binding class.
            case R.layout.activity_backup_mnemonic: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_backup_mnemonic_0".equals(tag)) {
                    return new ActivityBackupMnemonicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_backup_mnemonic is invalid. Received: " + tag);
            }
            // Distinct from dialog_bind_mobilephone further down. The two layouts have different
            // ids and tags, so each root must arrive with its own id for the check to pass.
            case R.layout.activity_bind_mobilephone: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_bind_mobilephone_0".equals(tag)) {
                    return new ActivityBindMobilephoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_mobilephone is invalid. Received: " + tag);
            }
            // This case wants "layout/activity_center_coin_trade_list_0", while
            // activity_coin_trade_list has its own case with the shorter tag. A root from either
            // layout passed with the other's id throws.
            case R.layout.activity_center_coin_trade_list: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_center_coin_trade_list_0".equals(tag)) {
                    return new ActivityCenterCoinTradeListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_center_coin_trade_list is invalid. Received: " + tag);
            }
            // The tag is read afresh on every call, so binding the same root view again still
            // requires its tag to hold the expected string at that moment.
            case R.layout.activity_cloud_manager: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_cloud_manager_0".equals(tag)) {
                    return new ActivityCloudManagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_cloud_manager is invalid. Received: " + tag);
            }
            // Returns a new ActivityCodeVerifyBinding for each matching call. The mapper keeps no
            // reference to it, so holding on to the binding is up to the caller.
            case R.layout.activity_code_verify: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_code_verify_0".equals(tag)) {
                    return new ActivityCodeVerifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_code_verify is invalid. Received: " + tag);
            }
            // First of four coin_select layouts: plain, _eos, _payment and _wallet. Each has its
            // own id, so this plain case takes only the tag with nothing between "select" and
            // "_0".
            case R.layout.activity_coin_select: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_coin_select_0".equals(tag)) {
                    return new ActivityCoinSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coin_select is invalid. Received: " + tag);
            }
            // Matches "layout/activity_coin_select_eos_0" exactly. A root from the plain
            // coin_select layout passed with this id throws, which exposes a mix-up between the
            // two.
            case R.layout.activity_coin_select_eos: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_coin_select_eos_0".equals(tag)) {
                    return new ActivityCoinSelectEosBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coin_select_eos is invalid. Received: " + tag);
            }
            // Constructs ActivityCoinSelectPaymentBinding. If that constructor throws, the
            // exception leaves this method as it is, since nothing here catches it.
            case R.layout.activity_coin_select_payment: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_coin_select_payment_0".equals(tag)) {
                    return new ActivityCoinSelectPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coin_select_payment is invalid. Received: " + tag);
            }
            // Last of the coin_select group. A null tag gives RuntimeException, and any other
            // wrong tag gives IllegalArgumentException quoting activity_coin_select_wallet.
            case R.layout.activity_coin_select_wallet: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_coin_select_wallet_0".equals(tag)) {
                    return new ActivityCoinSelectWalletBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coin_select_wallet is invalid. Received: " + tag);
            }
            // The shorter trade-list tag belongs here. getLayoutId maps
            // "layout/activity_coin_trade_list_0" back to this same id, so a round trip lands in
            // this case.
            case R.layout.activity_coin_trade_list: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_coin_trade_list_0".equals(tag)) {
                    return new ActivityCoinTradeListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coin_trade_list is invalid. Received: " + tag);
            }
            // The name uses the plural coins, unlike the coin_select cases; the tag must read
            // "layout/activity_coins_manage_0" exactly, including that s.
            case R.layout.activity_coins_manage: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_coins_manage_0".equals(tag)) {
                    return new ActivityCoinsManageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coins_manage is invalid. Received: " + tag);
            }
            // Shares its name with adapter_coins_manage_eos further down, but the two are separate
            // layouts with separate checks and binding classes.
            case R.layout.activity_coins_manage_eos: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_coins_manage_eos_0".equals(tag)) {
                    return new ActivityCoinsManageEosBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coins_manage_eos is invalid. Received: " + tag);
            }
            // Shortest activity tag in the table. The check is still a full-string equals, so any
            // difference in case or spacing is rejected.
            case R.layout.activity_copy: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_copy_0".equals(tag)) {
                    return new ActivityCopyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_copy is invalid. Received: " + tag);
            }
            // The exception message embeds the received tag, so passing a root tagged
            // "layout/activity_copy_0" here produces "... Received: layout/activity_copy_0", which
            // shows where the root came from.
            case R.layout.activity_danger_warn: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_danger_warn_0".equals(tag)) {
                    return new ActivityDangerWarnBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_danger_warn is invalid. Received: " + tag);
            }
            // Because the case is chosen by layoutId first, the tag is compared against one string
            // only, however many layouts the table lists.
            case R.layout.activity_dapp_error: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_dapp_error_0".equals(tag)) {
                    return new ActivityDappErrorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_dapp_error is invalid. Received: " + tag);
            }
            // Accepts only "layout/activity_disconver_dapp_more_0" and returns
            // ActivityDisconverDappMoreBinding. The layout name in the tag and in the exception
            // text is the same string as the id's name.
            case R.layout.activity_disconver_dapp_more: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_disconver_dapp_more_0".equals(tag)) {
                    return new ActivityDisconverDappMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_disconver_dapp_more is invalid. Received: " + tag);
            }
            // A root tagged for activity_search or activity_disconver_dapp_more fails here. The
            // whole tag, prefix included, must read "layout/activity_disconver_search_0".
            case R.layout.activity_disconver_search: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_disconver_search_0".equals(tag)) {
                    return new ActivityDisconverSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_disconver_search is invalid. Received: " + tag);
            }
            // fragment_discover has its own case. A fragment root carries
            // "layout/fragment_discover_0" and throws if it is passed with this activity id.
            case R.layout.activity_discover: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_discover_0".equals(tag)) {
                    return new ActivityDiscoverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_discover is invalid. Received: " + tag);
            }
            // First of the activity_eos_ run of cases. Each keeps the same two-step guard: null
            // first, then an exact match.
            case R.layout.activity_eos_accept_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_accept_center_0".equals(tag)) {
                    return new ActivityEosAcceptCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_accept_center is invalid. Received: " + tag);
            }
            // Returns ActivityEosAuthorityCenterBinding only for its exact tag. The
            // IllegalArgumentException names activity_eos_authority_center, so the id that was
            // requested shows in the log.
            case R.layout.activity_eos_authority_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_authority_center_0".equals(tag)) {
                    return new ActivityEosAuthorityCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_authority_center is invalid. Received: " + tag);
            }
            // The tag must end with _0 right after create. "layout/activity_eos_create_pay_0"
            // belongs to the next case and is refused here.
            case R.layout.activity_eos_create: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_create_0".equals(tag)) {
                    return new ActivityEosCreateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_create is invalid. Received: " + tag);
            }
            // The counterpart of the previous case: only the tag with _pay builds
            // ActivityEosCreatePayBinding.
            case R.layout.activity_eos_create_pay: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_create_pay_0".equals(tag)) {
                    return new ActivityEosCreatePayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_create_pay is invalid. Received: " + tag);
            }
            // The view is handed to the binding constructor as the root; this method reads nothing
            // from it except getTag.
            case R.layout.activity_eos_import: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_import_0".equals(tag)) {
                    return new ActivityEosImportBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_import is invalid. Received: " + tag);
            }
            // As far as this code goes, any View subclass can be the root; only its tag decides
            // the outcome.
            case R.layout.activity_eos_manager: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_manager_0".equals(tag)) {
                    return new ActivityEosManagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_manager is invalid. Received: " + tag);
            }
            // Nothing is checked beyond the tag. Whether the view's children suit
            // ActivityEosPrivateCenterBinding is left to that binding's constructor.
            case R.layout.activity_eos_private_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_private_center_0".equals(tag)) {
                    return new ActivityEosPrivateCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_private_center is invalid. Received: " + tag);
            }
            // The fragment_eos_cpu and fragment_eos_ram layouts have their own cases; this one
            // accepts only the activity_eos_resource tag.
            case R.layout.activity_eos_resource: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_resource_0".equals(tag)) {
                    return new ActivityEosResourceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_resource is invalid. Received: " + tag);
            }
            // Distinct from activity_send and activity_send_center. Each send layout keeps its own
            // id and tag, so none can stand in for another.
            case R.layout.activity_eos_send: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_send_0".equals(tag)) {
                    return new ActivityEosSendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_send is invalid. Received: " + tag);
            }
            // A null tag stops before any string comparison, with the generic "view must have a
            // tag" message, which does not name the layout. Only the IllegalArgumentException text
            // says which id was requested.
            case R.layout.activity_eos_success: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_success_0".equals(tag)) {
                    return new ActivityEosSuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_success is invalid. Received: " + tag);
            }
            // Differs from activity_transaction_detail_center only by the eos_ part, and each of
            // the two ids checks for its own form.
            case R.layout.activity_eos_transaction_detail_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_transaction_detail_center_0".equals(tag)) {
                    return new ActivityEosTransactionDetailCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_transaction_detail_center is invalid. Received: " + tag);
            }
            // The plain tx_list case. "layout/activity_eos_tx_list_v2_0" does not equal this tag
            // and must come with the _v2 id.
            case R.layout.activity_eos_tx_list: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_tx_list_0".equals(tag)) {
                    return new ActivityEosTxListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_tx_list is invalid. Received: " + tag);
            }
            // The v2 tag builds ActivityEosTxListV2Binding, never ActivityEosTxListBinding; which
            // class comes back depends only on the id plus the matching tag.
            case R.layout.activity_eos_tx_list_v2: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_eos_tx_list_v2_0".equals(tag)) {
                    return new ActivityEosTxListV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eos_tx_list_v2 is invalid. Received: " + tag);
            }
            // The tag "layout/activity_feedback_problem_0" returns a new binding, and any other
            // non-null tag throws IllegalArgumentException.
            case R.layout.activity_feedback_problem: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_feedback_problem_0".equals(tag)) {
                    return new ActivityFeedbackProblemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback_problem is invalid. Received: " + tag);
            }
            // First of three consecutive cases sharing one prefix. Each accepts only its own full
            // tag, so the shared prefix gives no partial match.
            case R.layout.activity_google_auth_bind: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_google_auth_bind_0".equals(tag)) {
                    return new ActivityGoogleAuthBindBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_google_auth_bind is invalid. Received: " + tag);
            }
            // Differs from activity_code_verify above by one extra word in both id and tag. A root
            // from that layout passed with this id is refused.
            case R.layout.activity_google_code_verify: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_google_code_verify_0".equals(tag)) {
                    return new ActivityGoogleCodeVerifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_google_code_verify is invalid. Received: " + tag);
            }
            // activity_sys_settings further down is a separate settings layout with its own tag; a
            // root from one cannot be bound with the other's id.
            case R.layout.activity_google_settings: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_google_settings_0".equals(tag)) {
                    return new ActivityGoogleSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_google_settings is invalid. Received: " + tag);
            }
            // Accepts "layout/activity_hd_manager_0" only; the cloud and eos manager layouts have
            // cases of their own.
            case R.layout.activity_hd_manager: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_hd_manager_0".equals(tag)) {
                    return new ActivityHdManagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_hd_manager is invalid. Received: " + tag);
            }
            // Worked case: getLayoutId("layout/activity_login_0") returns R.layout.activity_login,
            // which routes here; the tag matches and ActivityLoginBinding is built.
            case R.layout.activity_login: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            // A root tagged "layout/activity_login_0" passed with this id reaches the throw, with
            // the message "The tag for activity_main is invalid. Received:
            // layout/activity_login_0".
            case R.layout.activity_main: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // The activity-level market info layout; fragment_market_info and
            // fragment_market_info2 are different layouts with cases of their own.
            case R.layout.activity_market_info: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_market_info_0".equals(tag)) {
                    return new ActivityMarketInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_market_info is invalid. Received: " + tag);
            }
            // The row layout adpater_message_item is mapped separately; this case covers only the
            // activity root.
            case R.layout.activity_message_list: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_message_list_0".equals(tag)) {
                    return new ActivityMessageListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
            }
            // Shortest of the otc activity tags. Because equals needs the whole string, every
            // longer activity_otc_... tag fails here and needs its own id.
            case R.layout.activity_otc: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_otc_0".equals(tag)) {
                    return new ActivityOtcBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_otc is invalid. Received: " + tag);
            }
            // Builds ActivityOtcAdvertDetailBinding. This case and activity_advert are
            // independent, although both names contain advert.
            case R.layout.activity_otc_advert_detail: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_otc_advert_detail_0".equals(tag)) {
                    return new ActivityOtcAdvertDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_otc_advert_detail is invalid. Received: " + tag);
            }
            // The tag must be present before it can be compared; a root without one fails at the
            // null check with RuntimeException.
            case R.layout.activity_otc_certificate: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_otc_certificate_0".equals(tag)) {
                    return new ActivityOtcCertificateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_otc_certificate is invalid. Received: " + tag);
            }
            // First of the activity_otc_order_ group. Coin, detail, list, ok and wait each map to
            // a separate id and binding class.
            case R.layout.activity_otc_order_coin: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_otc_order_coin_0".equals(tag)) {
                    return new ActivityOtcOrderCoinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_otc_order_coin is invalid. Received: " + tag);
            }
            // An exact-match guard for "layout/activity_otc_order_detail_0"; the otc_show_order
            // layout further down plays no part in this check.
            case R.layout.activity_otc_order_detail: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_otc_order_detail_0".equals(tag)) {
                    return new ActivityOtcOrderDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_otc_order_detail is invalid. Received: " + tag);
            }
            // Separate from otc_order_list_item, which is a row layout; passing a row root with
            // this id throws.
            case R.layout.activity_otc_order_list: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_otc_order_list_0".equals(tag)) {
                    return new ActivityOtcOrderListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_otc_order_list is invalid. Received: " + tag);
            }
            // activity_pay_ok below is also an ok layout, with a different tag, so each id rejects
            // the other's root.
            case R.layout.activity_otc_order_ok: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_otc_order_ok_0".equals(tag)) {
                    return new ActivityOtcOrderOkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_otc_order_ok is invalid. Received: " + tag);
            }
            // Returns on a match; otherwise the throw ends the case, so control never drops into
            // activity_password_setting.
            case R.layout.activity_otc_order_wait: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_otc_order_wait_0".equals(tag)) {
                    return new ActivityOtcOrderWaitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_otc_order_wait is invalid. Received: " + tag);
            }
            // Several password layouts exist: reset, set, setting and three popups. This id
            // accepts only the _setting tag.
            case R.layout.activity_password_setting: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_password_setting_0".equals(tag)) {
                    return new ActivityPasswordSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_password_setting is invalid. Received: " + tag);
            }
            // Shortest pay tag. "layout/activity_pay_detail_0" and the other activity_pay_ tags
            // all fail equals here.
            case R.layout.activity_pay: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_pay_0".equals(tag)) {
                    return new ActivityPayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
            }
            // Builds ActivityPayDetailBinding for its exact tag and returns no other type for this
            // id.
            case R.layout.activity_pay_detail: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_pay_detail_0".equals(tag)) {
                    return new ActivityPayDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_detail is invalid. Received: " + tag);
            }
            // A successful lookup constructs the binding at once; this code checks nothing about
            // the view besides its tag.
            case R.layout.activity_pay_ok: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_pay_ok_0".equals(tag)) {
                    return new ActivityPayOkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_ok is invalid. Received: " + tag);
            }
            // The comparison is case-sensitive, as String.equals is, so
            // "layout/Activity_pay_result_0" would throw.
            case R.layout.activity_pay_result: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_pay_result_0".equals(tag)) {
                    return new ActivityPayResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
            }
            // Start of the activity_payment_ group. The pay and payment prefixes are different
            // strings, so activity_pay_... tags never match these cases.
            case R.layout.activity_payment_check: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_payment_check_0".equals(tag)) {
                    return new ActivityPaymentCheckBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_payment_check is invalid. Received: " + tag);
            }
            // Not the same as activity_receive or activity_receive_center; each of the three
            // receive layouts checks its own tag.
            case R.layout.activity_payment_receive: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_payment_receive_0".equals(tag)) {
                    return new ActivityPaymentReceiveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_payment_receive is invalid. Received: " + tag);
            }
            // One of four transaction detail layouts, each with its own id. Only
            // "layout/activity_payment_transaction_detail_0" builds this binding.
            case R.layout.activity_payment_transaction_detail: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_payment_transaction_detail_0".equals(tag)) {
                    return new ActivityPaymentTransactionDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_payment_transaction_detail is invalid. Received: " + tag);
            }
            // The related row layout item_paytype_select is mapped further down with its own tag.
            case R.layout.activity_paytype_select: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_paytype_select_0".equals(tag)) {
                    return new ActivityPaytypeSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_paytype_select is invalid. Received: " + tag);
            }
            // The plain receive layout. Tags with _center, or with the payment_ prefix, go to
            // their own cases and fail here.
            case R.layout.activity_receive: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_receive_0".equals(tag)) {
                    return new ActivityReceiveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_receive is invalid. Received: " + tag);
            }
            // Accepts "layout/activity_receive_center_0". The _center layouts throughout the table
            // are separate ids, never fallbacks for the plain ones.
            case R.layout.activity_receive_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_receive_center_0".equals(tag)) {
                    return new ActivityReceiveCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_receive_center is invalid. Received: " + tag);
            }
            // Returns ActivityResetPasswordBinding; the tag and the exception text use the same
            // layout name, reset_password.
            case R.layout.activity_reset_password: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_reset_password_0".equals(tag)) {
                    return new ActivityResetPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
            }
            // The tag is read once into a local and both checks use that value, so getTag runs a
            // single time per call.
            case R.layout.activity_scan: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_scan_0".equals(tag)) {
                    return new ActivityScanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
            }
            // The plain search layout; activity_search_eos and activity_disconver_search are other
            // layouts whose tags are refused here.
            case R.layout.activity_search: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_search_0".equals(tag)) {
                    return new ActivitySearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            // Builds ActivitySearchEosBinding; its result rows, adapter_search_result_eos, are
            // mapped in a separate case.
            case R.layout.activity_search_eos: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_search_eos_0".equals(tag)) {
                    return new ActivitySearchEosBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_eos is invalid. Received: " + tag);
            }
            // activity_send_center and activity_send_payment differ from this id only by their
            // endings, and the full-string compare keeps them apart; a prefix match is not enough.
            case R.layout.activity_send: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_send_0".equals(tag)) {
                    return new ActivitySendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_send is invalid. Received: " + tag);
            }
            // One of several _center layouts. A root carrying the plain send tag, passed with this
            // id, throws IllegalArgumentException.
            case R.layout.activity_send_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_send_center_0".equals(tag)) {
                    return new ActivitySendCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_center is invalid. Received: " + tag);
            }
            // Last of the send group; the returned ActivitySendPaymentBinding wraps the given root
            // view.
            case R.layout.activity_send_payment: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_send_payment_0".equals(tag)) {
                    return new ActivitySendPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_payment is invalid. Received: " + tag);
            }
            // Accepts "layout/activity_set_amount_0". String.equals returns false for any
            // non-String argument, so a tag holding the same text in another CharSequence type
            // still throws.
            case R.layout.activity_set_amount: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_set_amount_0".equals(tag)) {
                    return new ActivitySetAmountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_amount is invalid. Received: " + tag);
            }
            // Differs from activity_password_setting by word order; each tag is tied to its own
            // id.
            case R.layout.activity_set_password: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_set_password_0".equals(tag)) {
                    return new ActivitySetPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
            }
            // The row layouts adapter_sweets_item and adapter_sweets_detail_item are separate;
            // only the activity tag passes here.
            case R.layout.activity_sweets_manage: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_sweets_manage_0".equals(tag)) {
                    return new ActivitySweetsManageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sweets_manage is invalid. Received: " + tag);
            }
            // A mismatch is reported with the name sys_settings, which tells this error apart from
            // the other settings case.
            case R.layout.activity_sys_settings: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_sys_settings_0".equals(tag)) {
                    return new ActivitySysSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sys_settings is invalid. Received: " + tag);
            }
            // The aitem spelling is part of both id and tag, and the check matches it character
            // for character.
            case R.layout.activity_transaction_aitem_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_transaction_aitem_center_0".equals(tag)) {
                    return new ActivityTransactionAitemCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transaction_aitem_center is invalid. Received: " + tag);
            }
            // The plain transaction detail layout; the _center, eos_ and payment_ variants have
            // entries of their own.
            case R.layout.activity_transaction_detail: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_transaction_detail_0".equals(tag)) {
                    return new ActivityTransactionDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transaction_detail is invalid. Received: " + tag);
            }
            // Builds ActivityTransactionDetailCenterBinding only for the _center tag.
            case R.layout.activity_transaction_detail_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_transaction_detail_center_0".equals(tag)) {
                    return new ActivityTransactionDetailCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transaction_detail_center is invalid. Received: " + tag);
            }
            // Last activity_ case. The adapter_ row layouts after it follow exactly the same
            // guard.
            case R.layout.activity_user_set: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_user_set_0".equals(tag)) {
                    return new ActivityUserSetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_set is invalid. Received: " + tag);
            }
            // Row layouts use the same check: the row's root must carry "layout/adapter_coin_0",
            // and a row root from any other layout throws here.
            case R.layout.adapter_coin: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_coin_0".equals(tag)) {
                    return new AdapterCoinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_coin is invalid. Received: " + tag);
            }
            // Separate from adapter_coin. Each row layout gets its own binding class, and calling
            // with the wrong one of the two ids throws.
            case R.layout.adapter_coin_eos: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_coin_eos_0".equals(tag)) {
                    return new AdapterCoinEosBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_coin_eos is invalid. Received: " + tag);
            }
            // Shares a name stem with adapter_coininfo_left_item, but the mapper treats the two as
            // unrelated layouts.
            case R.layout.adapter_coininfo_content: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_coininfo_content_0".equals(tag)) {
                    return new AdapterCoininfoContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_coininfo_content is invalid. Received: " + tag);
            }
            // Accepts only "layout/adapter_coininfo_left_item_0" and returns
            // AdapterCoininfoLeftItemBinding.
            case R.layout.adapter_coininfo_left_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_coininfo_left_item_0".equals(tag)) {
                    return new AdapterCoininfoLeftItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_coininfo_left_item is invalid. Received: " + tag);
            }
            // The row counterpart of activity_coins_manage; the adapter_ prefix in the tag keeps
            // the two apart.
            case R.layout.adapter_coins_manage: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_coins_manage_0".equals(tag)) {
                    return new AdapterCoinsManageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_coins_manage is invalid. Received: " + tag);
            }
            // The row tag has both the adapter_ prefix and the _eos suffix; missing either causes
            // the IllegalArgumentException.
            case R.layout.adapter_coins_manage_eos: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_coins_manage_eos_0".equals(tag)) {
                    return new AdapterCoinsManageEosBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_coins_manage_eos is invalid. Received: " + tag);
            }
            // The plain content row; the content2 layout is the next case, with a tag ending
            // "content2_0".
            case R.layout.adapter_marketinfo_content: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_marketinfo_content_0".equals(tag)) {
                    return new AdapterMarketinfoContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_marketinfo_content is invalid. Received: " + tag);
            }
            // The digit 2 sits before the _0 suffix, giving
            // "layout/adapter_marketinfo_content2_0". The trailing _0 is the part every case here
            // requires.
            case R.layout.adapter_marketinfo_content2: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_marketinfo_content2_0".equals(tag)) {
                    return new AdapterMarketinfoContent2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_marketinfo_content2 is invalid. Received: " + tag);
            }
            // The row layout for the search history list; its tag must match exactly, like every
            // other case.
            case R.layout.adapter_search_history: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_search_history_0".equals(tag)) {
                    return new AdapterSearchHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_search_history is invalid. Received: " + tag);
            }
            // The plain result row; "layout/adapter_search_result_eos_0" goes to the next case and
            // is refused here.
            case R.layout.adapter_search_result: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_search_result_0".equals(tag)) {
                    return new AdapterSearchResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_search_result is invalid. Received: " + tag);
            }
            // Returns AdapterSearchResultEosBinding for its exact tag only.
            case R.layout.adapter_search_result_eos: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_search_result_eos_0".equals(tag)) {
                    return new AdapterSearchResultEosBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_search_result_eos is invalid. Received: " + tag);
            }
            // There are two sweets row layouts. This is the detail one, checked by its full tag.
            case R.layout.adapter_sweets_detail_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_sweets_detail_item_0".equals(tag)) {
                    return new AdapterSweetsDetailItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_sweets_detail_item is invalid. Received: " + tag);
            }
            // The shorter sweets row tag; "layout/adapter_sweets_detail_item_0" does not equal it.
            case R.layout.adapter_sweets_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adapter_sweets_item_0".equals(tag)) {
                    return new AdapterSweetsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_sweets_item is invalid. Received: " + tag);
            }
            // The id and the tag both use the adpater_ prefix, and the equals check needs that
            // exact spelling.
            case R.layout.adpater_advert_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adpater_advert_item_0".equals(tag)) {
                    return new AdpaterAdvertItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adpater_advert_item is invalid. Received: " + tag);
            }
            // The row-level counterpart of activity_message_list, checked independently.
            case R.layout.adpater_message_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adpater_message_item_0".equals(tag)) {
                    return new AdpaterMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adpater_message_item is invalid. Received: " + tag);
            }
            // Digits in the name are part of the tag text: "layout/adpater_news_24h_item_0".
            case R.layout.adpater_news_24h_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adpater_news_24h_item_0".equals(tag)) {
                    return new AdpaterNews24hItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adpater_news_24h_item is invalid. Received: " + tag);
            }
            // Differs from fragment_news_topic and view_topic_header, which have their own ids and
            // tags.
            case R.layout.adpater_news_topic_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adpater_news_topic_item_0".equals(tag)) {
                    return new AdpaterNewsTopicItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adpater_news_topic_item is invalid. Received: " + tag);
            }
            // Separate from otc_order_item and otc_order_list_item: three order row layouts with
            // three separate checks.
            case R.layout.adpater_order_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adpater_order_item_0".equals(tag)) {
                    return new AdpaterOrderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adpater_order_item is invalid. Received: " + tag);
            }
            // The plain trade record row; its _center form follows as its own case.
            case R.layout.adpater_trade_record_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adpater_trade_record_item_0".equals(tag)) {
                    return new AdpaterTradeRecordItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adpater_trade_record_item is invalid. Received: " + tag);
            }
            // Builds AdpaterTradeRecordItemCenterBinding; the binding class name keeps the adpater
            // spelling too.
            case R.layout.adpater_trade_record_item_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/adpater_trade_record_item_center_0".equals(tag)) {
                    return new AdpaterTradeRecordItemCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adpater_trade_record_item_center is invalid. Received: " + tag);
            }
            // Start of the dialog_ layouts. A dialog's content root is checked exactly like an
            // activity root.
            case R.layout.dialog_2buttons: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_2buttons_0".equals(tag)) {
                    return new Dialog2buttonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_2buttons is invalid. Received: " + tag);
            }
            // Accepts "layout/dialog_address_operate_0"; any other non-null tag yields
            // IllegalArgumentException.
            case R.layout.dialog_address_operate: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_address_operate_0".equals(tag)) {
                    return new DialogAddressOperateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_address_operate is invalid. Received: " + tag);
            }
            // The dialog form of bind_mobilephone. The activity_ form above has a different tag
            // and is refused here.
            case R.layout.dialog_bind_mobilephone: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_bind_mobilephone_0".equals(tag)) {
                    return new DialogBindMobilephoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_bind_mobilephone is invalid. Received: " + tag);
            }
            // One of two dialog_buttons_ layouts; edit and route are told apart by the last word
            // before _0.
            case R.layout.dialog_buttons_edit: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_buttons_edit_0".equals(tag)) {
                    return new DialogButtonsEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_buttons_edit is invalid. Received: " + tag);
            }
            // Returns DialogButtonsRouteBinding only for the route tag.
            case R.layout.dialog_buttons_route: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_buttons_route_0".equals(tag)) {
                    return new DialogButtonsRouteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_buttons_route is invalid. Received: " + tag);
            }
            // Each successful call returns a distinct DialogCommonPromptUserBinding, so two calls
            // with the same view give two objects.
            case R.layout.dialog_common_prompt_user: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_common_prompt_user_0".equals(tag)) {
                    return new DialogCommonPromptUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_common_prompt_user is invalid. Received: " + tag);
            }
            // The plain confirm dialog; the _center form is the next case and has its own binding
            // class.
            case R.layout.dialog_confirm_transaction: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_confirm_transaction_0".equals(tag)) {
                    return new DialogConfirmTransactionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_confirm_transaction is invalid. Received: " + tag);
            }
            // Accepts only the _center tag; the plain confirm tag throws here.
            case R.layout.dialog_confirm_transaction_center: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_confirm_transaction_center_0".equals(tag)) {
                    return new DialogConfirmTransactionCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_confirm_transaction_center is invalid. Received: " + tag);
            }
            // Matched purely by tag, as the other dapp layouts are; no other condition is checked.
            case R.layout.dialog_dapp_auth: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_dapp_auth_0".equals(tag)) {
                    return new DialogDappAuthBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_dapp_auth is invalid. Received: " + tag);
            }
            // Distinct from dialog_set_finger_login; the two dialogs have separate tags and
            // binding classes.
            case R.layout.dialog_fingerprint_verify: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_fingerprint_verify_0".equals(tag)) {
                    return new DialogFingerprintVerifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fingerprint_verify is invalid. Received: " + tag);
            }
            // "layout/dialog_forbid_screen_shot_0" builds the binding. screen_shot is two words in
            // the name, so a single-word form does not match.
            case R.layout.dialog_forbid_screen_shot: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_forbid_screen_shot_0".equals(tag)) {
                    return new DialogForbidScreenShotBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_forbid_screen_shot is invalid. Received: " + tag);
            }
            // An exact-match guard for the introduce_coin dialog, returning
            // DialogIntroduceCoinBinding.
            case R.layout.dialog_introduce_coin: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_introduce_coin_0".equals(tag)) {
                    return new DialogIntroduceCoinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_introduce_coin is invalid. Received: " + tag);
            }
            // A list item inside a dialog. Its tag starts with dialog_list_item_, as the language
            // item's does, and the last words decide the match.
            case R.layout.dialog_list_item_currency_unit: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_list_item_currency_unit_0".equals(tag)) {
                    return new DialogListItemCurrencyUnitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_list_item_currency_unit is invalid. Received: " + tag);
            }
            // Returns DialogListItemLanguageBinding for its own tag; the currency_unit tag throws
            // here.
            case R.layout.dialog_list_item_language: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_list_item_language_0".equals(tag)) {
                    return new DialogListItemLanguageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_list_item_language is invalid. Received: " + tag);
            }
            // The word layout appears twice in "layout/dialog_list_select_layout_0": once as the
            // fixed prefix and once as part of the name.
            case R.layout.dialog_list_select_layout: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_list_select_layout_0".equals(tag)) {
                    return new DialogListSelectLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_list_select_layout is invalid. Received: " + tag);
            }
            // Nothing is changed when the check fails, so a caller that catches the exception can
            // call again with the right view.
            case R.layout.dialog_safety_scanning: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_safety_scanning_0".equals(tag)) {
                    return new DialogSafetyScanningBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_safety_scanning is invalid. Received: " + tag);
            }
            // Accepts "layout/dialog_set_finger_login_0" only.
            case R.layout.dialog_set_finger_login: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_set_finger_login_0".equals(tag)) {
                    return new DialogSetFingerLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_set_finger_login is invalid. Received: " + tag);
            }
            // The 10min text is literal part of the name and tag, not a parameter; nothing here
            // reads or uses a time.
            case R.layout.dialog_unlock_retry_after_10min: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_unlock_retry_after_10min_0".equals(tag)) {
                    return new DialogUnlockRetryAfter10minBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_unlock_retry_after_10min is invalid. Received: " + tag);
            }
            // Start of four eos_ layouts without an activity_ or fragment_ prefix; their tags
            // begin directly with "layout/eos_".
            case R.layout.eos_buy_ram: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/eos_buy_ram_0".equals(tag)) {
                    return new EosBuyRamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for eos_buy_ram is invalid. Received: " + tag);
            }
            // redemption_cpu and staked_cpu are separate layouts with separate checks.
            case R.layout.eos_redemption_cpu: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/eos_redemption_cpu_0".equals(tag)) {
                    return new EosRedemptionCpuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for eos_redemption_cpu is invalid. Received: " + tag);
            }
            // The counterpart of eos_buy_ram; each ram layout accepts only its own tag.
            case R.layout.eos_sell_ram: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/eos_sell_ram_0".equals(tag)) {
                    return new EosSellRamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for eos_sell_ram is invalid. Received: " + tag);
            }
            // Last of the eos_ group; returns EosStakedCpuBinding on an exact match.
            case R.layout.eos_staked_cpu: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/eos_staked_cpu_0".equals(tag)) {
                    return new EosStakedCpuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for eos_staked_cpu is invalid. Received: " + tag);
            }
            // Start of the fragment_ layouts. A fragment's inflated root goes through the same tag
            // guard.
            case R.layout.fragment_advert_buy: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_advert_buy_0".equals(tag)) {
                    return new FragmentAdvertBuyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_advert_buy is invalid. Received: " + tag);
            }
            // The second advert fragment; buy and edit are told apart by the last word.
            case R.layout.fragment_advert_edit: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_advert_edit_0".equals(tag)) {
                    return new FragmentAdvertEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_advert_edit is invalid. Received: " + tag);
            }
            // Accepts "layout/fragment_asset_0" and builds FragmentAssetBinding.
            case R.layout.fragment_asset: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_asset_0".equals(tag)) {
                    return new FragmentAssetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset is invalid. Received: " + tag);
            }
            // Distinct from fragment_advert_buy. "layout/fragment_buy_0" is the full tag, with
            // nothing between fragment_ and buy.
            case R.layout.fragment_buy: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_buy_0".equals(tag)) {
                    return new FragmentBuyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_buy is invalid. Received: " + tag);
            }
            // Accepts only its own tag; layout_coininfo_list and the adapter_coininfo_ rows are
            // other ids.
            case R.layout.fragment_coin_info: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_coin_info_0".equals(tag)) {
                    return new FragmentCoinInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_coin_info is invalid. Received: " + tag);
            }
            // One of four mnemonic fragments (decrypt, confirm, restore, show), besides
            // activity_backup_mnemonic; each has its own case.
            case R.layout.fragment_decrypt_mnemonic: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_decrypt_mnemonic_0".equals(tag)) {
                    return new FragmentDecryptMnemonicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_decrypt_mnemonic is invalid. Received: " + tag);
            }
            // The fragment counterpart of activity_discover; passing the activity root with this
            // id throws.
            case R.layout.fragment_discover: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_discover_0".equals(tag)) {
                    return new FragmentDiscoverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
            }
            // Paired with fragment_eos_ram by name only; the check itself is independent.
            case R.layout.fragment_eos_cpu: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_eos_cpu_0".equals(tag)) {
                    return new FragmentEosCpuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_eos_cpu is invalid. Received: " + tag);
            }
            // Returns FragmentEosRamBinding for its exact tag.
            case R.layout.fragment_eos_ram: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_eos_ram_0".equals(tag)) {
                    return new FragmentEosRamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_eos_ram is invalid. Received: " + tag);
            }
            // First of five fragment_market layouts: plain, info, info2, v2 and v3. Only the plain
            // tag matches here.
            case R.layout.fragment_market: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_market_0".equals(tag)) {
                    return new FragmentMarketBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_market is invalid. Received: " + tag);
            }
            // Accepts "layout/fragment_market_info_0"; the info2 tag differs by one character and
            // fails.
            case R.layout.fragment_market_info: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_market_info_0".equals(tag)) {
                    return new FragmentMarketInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_market_info is invalid. Received: " + tag);
            }
            // The tag "layout/fragment_market_info2_0" builds FragmentMarketInfo2Binding.
            case R.layout.fragment_market_info2: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_market_info2_0".equals(tag)) {
                    return new FragmentMarketInfo2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_market_info2 is invalid. Received: " + tag);
            }
            // The v2 and v3 layouts are independent; neither id accepts the other's tag.
            case R.layout.fragment_market_v2: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_market_v2_0".equals(tag)) {
                    return new FragmentMarketV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_market_v2 is invalid. Received: " + tag);
            }
            // The last market fragment; a mismatch message names fragment_market_v3.
            case R.layout.fragment_market_v3: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_market_v3_0".equals(tag)) {
                    return new FragmentMarketV3Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_market_v3 is invalid. Received: " + tag);
            }
            // The plain mine fragment. fragment_mine_130 is a different id, and its tag
            // "layout/fragment_mine_130_0" fails here.
            case R.layout.fragment_mine: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_mine_0".equals(tag)) {
                    return new FragmentMineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
            }
            // The number 130 is part of the name, and the _0 suffix follows it, giving
            // "layout/fragment_mine_130_0".
            case R.layout.fragment_mine_130: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_mine_130_0".equals(tag)) {
                    return new FragmentMine130Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_130 is invalid. Received: " + tag);
            }
            // Accepts only the confirm tag among the mnemonic fragments.
            case R.layout.fragment_mnemonic_confirm: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_mnemonic_confirm_0".equals(tag)) {
                    return new FragmentMnemonicConfirmBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mnemonic_confirm is invalid. Received: " + tag);
            }
            // Returns FragmentMnemonicRestoreBinding on an exact match.
            case R.layout.fragment_mnemonic_restore: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_mnemonic_restore_0".equals(tag)) {
                    return new FragmentMnemonicRestoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mnemonic_restore is invalid. Received: " + tag);
            }
            // The last mnemonic fragment, with the same two-step guard.
            case R.layout.fragment_mnemonic_show: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_mnemonic_show_0".equals(tag)) {
                    return new FragmentMnemonicShowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mnemonic_show is invalid. Received: " + tag);
            }
            // The plain news fragment; news2, news_time and news_topic are separate ids.
            case R.layout.fragment_news: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_news_0".equals(tag)) {
                    return new FragmentNewsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
            }
            // The tag is "layout/fragment_news2_0"; the 2 follows news directly, with no
            // underscore.
            case R.layout.fragment_news2: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_news2_0".equals(tag)) {
                    return new FragmentNews2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news2 is invalid. Received: " + tag);
            }
            // Accepts only the news_time tag.
            case R.layout.fragment_news_time: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_news_time_0".equals(tag)) {
                    return new FragmentNewsTimeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news_time is invalid. Received: " + tag);
            }
            // Returns FragmentNewsTopicBinding for its own tag.
            case R.layout.fragment_news_topic: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_news_topic_0".equals(tag)) {
                    return new FragmentNewsTopicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news_topic is invalid. Received: " + tag);
            }
            // The fragment form among the otc layouts; it accepts "layout/fragment_otc_pager_0".
            case R.layout.fragment_otc_pager: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_otc_pager_0".equals(tag)) {
                    return new FragmentOtcPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_otc_pager is invalid. Received: " + tag);
            }
            // The counterpart of fragment_buy; each accepts only its own tag.
            case R.layout.fragment_sell: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_sell_0".equals(tag)) {
                    return new FragmentSellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sell is invalid. Received: " + tag);
            }
            // Start of the item_ row layouts; this is the plain address book row.
            case R.layout.item_address_book: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_address_book_0".equals(tag)) {
                    return new ItemAddressBookBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_address_book is invalid. Received: " + tag);
            }
            // The _eos row; the plain address book tag throws here.
            case R.layout.item_address_book_eos: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_address_book_eos_0".equals(tag)) {
                    return new ItemAddressBookEosBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_address_book_eos is invalid. Received: " + tag);
            }
            // Accepts "layout/item_feetype_select_0" and builds ItemFeetypeSelectBinding.
            case R.layout.item_feetype_select: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_feetype_select_0".equals(tag)) {
                    return new ItemFeetypeSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feetype_select is invalid. Received: " + tag);
            }
            // The row counterpart of activity_paytype_select, with a separate tag.
            case R.layout.item_paytype_select: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_paytype_select_0".equals(tag)) {
                    return new ItemPaytypeSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_paytype_select is invalid. Received: " + tag);
            }
            // Start of the layout_ names. Their tags contain the word layout twice, as in
            // "layout/layout_banner_home_0".
            case R.layout.layout_banner_home: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_banner_home_0".equals(tag)) {
                    return new LayoutBannerHomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_banner_home is invalid. Received: " + tag);
            }
            // Accepts only "layout/layout_coininfo_list_0".
            case R.layout.layout_coininfo_list: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_coininfo_list_0".equals(tag)) {
                    return new LayoutCoininfoListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_coininfo_list is invalid. Received: " + tag);
            }
            // One of four layout_dis_ layouts (dapp_home, default, item, me); each is checked by
            // its full tag.
            case R.layout.layout_dis_dapp_home: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_dis_dapp_home_0".equals(tag)) {
                    return new LayoutDisDappHomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_dis_dapp_home is invalid. Received: " + tag);
            }
            // Accepts "layout/layout_dis_default_0" and builds LayoutDisDefaultBinding; the other
            // three layout_dis_ tags are refused.
            case R.layout.layout_dis_default: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_dis_default_0".equals(tag)) {
                    return new LayoutDisDefaultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_dis_default is invalid. Received: " + tag);
            }
            // The tag must read "layout/layout_dis_item_0"; the longer dis tags do not equal it.
            case R.layout.layout_dis_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_dis_item_0".equals(tag)) {
                    return new LayoutDisItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_dis_item is invalid. Received: " + tag);
            }
            // The shortest layout_dis_ tag; the longer dis tags never equal it.
            case R.layout.layout_dis_me: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_dis_me_0".equals(tag)) {
                    return new LayoutDisMeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_dis_me is invalid. Received: " + tag);
            }
            // Returns LayoutPaymentInfoItemBinding for its exact tag; the payment activities above
            // use different tags.
            case R.layout.layout_payment_info_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_payment_info_item_0".equals(tag)) {
                    return new LayoutPaymentInfoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_payment_info_item is invalid. Received: " + tag);
            }
            // The name starts with otc_ rather than activity_, so the tag is
            // "layout/otc_activity_appeal_0", and only that word order matches.
            case R.layout.otc_activity_appeal: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_activity_appeal_0".equals(tag)) {
                    return new OtcActivityAppealBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_activity_appeal is invalid. Received: " + tag);
            }
            // Ends in _layout before the _0 suffix, so the full tag is
            // "layout/otc_appeal_evidence_layout_0", with the word layout at both ends.
            case R.layout.otc_appeal_evidence_layout: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_appeal_evidence_layout_0".equals(tag)) {
                    return new OtcAppealEvidenceLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_appeal_evidence_layout is invalid. Received: " + tag);
            }
            // The second appeal layout; order_info and evidence are told apart by their middle
            // words.
            case R.layout.otc_appeal_order_info_layout: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_appeal_order_info_layout_0".equals(tag)) {
                    return new OtcAppealOrderInfoLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_appeal_order_info_layout is invalid. Received: " + tag);
            }
            // Start of the otc_item_ layouts (appeal_record, img, upload); each id checks one tag.
            case R.layout.otc_item_appeal_record: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_item_appeal_record_0".equals(tag)) {
                    return new OtcItemAppealRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_item_appeal_record is invalid. Received: " + tag);
            }
            // Accepts "layout/otc_item_img_0" only.
            case R.layout.otc_item_img: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_item_img_0".equals(tag)) {
                    return new OtcItemImgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_item_img is invalid. Received: " + tag);
            }
            // Returns OtcItemUploadBinding; the img and upload rows cannot be swapped.
            case R.layout.otc_item_upload: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_item_upload_0".equals(tag)) {
                    return new OtcItemUploadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_item_upload is invalid. Received: " + tag);
            }
            // First of the otc_order_ layouts. do, header, item, list_item and pay_header follow,
            // each a separate id.
            case R.layout.otc_order_complain: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_order_complain_0".equals(tag)) {
                    return new OtcOrderComplainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_order_complain is invalid. Received: " + tag);
            }
            // The short tag "layout/otc_order_do_0". Since equals needs the whole string, longer
            // otc_order_... tags fail here.
            case R.layout.otc_order_do: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_order_do_0".equals(tag)) {
                    return new OtcOrderDoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_order_do is invalid. Received: " + tag);
            }
            // The plain header; otc_order_pay_header has its own case.
            case R.layout.otc_order_header: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_order_header_0".equals(tag)) {
                    return new OtcOrderHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_order_header is invalid. Received: " + tag);
            }
            // Neither adpater_order_item nor otc_order_list_item; only the exact tag
            // "layout/otc_order_item_0" matches.
            case R.layout.otc_order_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_order_item_0".equals(tag)) {
                    return new OtcOrderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_order_item is invalid. Received: " + tag);
            }
            // Has list_ before item, unlike the previous case; the two tags are refused by each
            // other's ids.
            case R.layout.otc_order_list_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_order_list_item_0".equals(tag)) {
                    return new OtcOrderListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_order_list_item is invalid. Received: " + tag);
            }
            // The pay header; the plain "layout/otc_order_header_0" tag throws here.
            case R.layout.otc_order_pay_header: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_order_pay_header_0".equals(tag)) {
                    return new OtcOrderPayHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_order_pay_header is invalid. Received: " + tag);
            }
            // The word order show_order differs from the order_ names above; the tag is
            // "layout/otc_show_order_0".
            case R.layout.otc_show_order: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/otc_show_order_0".equals(tag)) {
                    return new OtcShowOrderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for otc_show_order is invalid. Received: " + tag);
            }
            // The longest payment_ tag; its whole text,
            // "layout/payment_view_item_header_search_0", must match.
            case R.layout.payment_view_item_header_search: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/payment_view_item_header_search_0".equals(tag)) {
                    return new PaymentViewItemHeaderSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_view_item_header_search is invalid. Received: " + tag);
            }
            // First of three popup password layouts; only the eos one builds
            // PopupEosPasswordBinding.
            case R.layout.popup_eos_password: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/popup_eos_password_0".equals(tag)) {
                    return new PopupEosPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_eos_password is invalid. Received: " + tag);
            }
            // The otc popup; the eos and pay popup tags throw here.
            case R.layout.popup_otc_password: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/popup_otc_password_0".equals(tag)) {
                    return new PopupOtcPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_otc_password is invalid. Received: " + tag);
            }
            // The pay popup, the last of the password popups.
            case R.layout.popup_pay_password: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/popup_pay_password_0".equals(tag)) {
                    return new PopupPayPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_pay_password is invalid. Received: " + tag);
            }
            // Start of the view_ layouts; the plain coin header accepts
            // "layout/view_coin_header_0".
            case R.layout.view_coin_header: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/view_coin_header_0".equals(tag)) {
                    return new ViewCoinHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_coin_header is invalid. Received: " + tag);
            }
            // The 2 sits before _0, so "layout/view_coin_header2_0" matches and the plain header
            // tag does not.
            case R.layout.view_coin_header2: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/view_coin_header2_0".equals(tag)) {
                    return new ViewCoinHeader2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_coin_header2 is invalid. Received: " + tag);
            }
            // Accepts only "layout/view_empty_error_0" and builds ViewEmptyErrorBinding.
            case R.layout.view_empty_error: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/view_empty_error_0".equals(tag)) {
                    return new ViewEmptyErrorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_error is invalid. Received: " + tag);
            }
            // The market header, separate from the coin and topic headers.
            case R.layout.view_market_header: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/view_market_header_0".equals(tag)) {
                    return new ViewMarketHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_market_header is invalid. Received: " + tag);
            }
            // The last case of the switch; the same guard applies, and after it control can only
            // reach the return below.
            case R.layout.view_topic_header: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/view_topic_header_0".equals(tag)) {
                    return new ViewTopicHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_topic_header is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId matches no case, for example 0 from getLayoutId on an unknown
        // tag, or a layout not listed here. Returning null instead of throwing leaves the caller
        // to decide what a missing binding means.
        return null;
    }

    /**
     * Returns null for every layout id and every array of roots, so a request with several root
     * views never gets a binding from this mapper. Neither the array nor the component is read, so
     * a null or empty array causes no exception here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The inverse of the tag check in getDataBinder: turns a root tag into the id of the case that
     * accepts that tag. Example: "layout/fragment_asset_0" returns R.layout.fragment_asset, and
     * getDataBinder with that id and a root carrying that tag returns FragmentAssetBinding. Null
     * and unlisted tags give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null test must come before the switch, because a Java switch on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            // A Java switch on a String checks hashCode and then equals, so a tag must match a
            // label exactly; this one gives R.layout.activity_about_us, the id whose getDataBinder
            // case accepts the same tag.
            case "layout/activity_about_us_0":
                return R.layout.activity_about_us;
            case "layout/activity_add_address_0":
                return R.layout.activity_add_address;
            // The _eos tag has its own label and maps to R.layout.activity_add_address_eos, so the
            // two add_address layouts stay separate in both directions.
            case "layout/activity_add_address_eos_0":
                return R.layout.activity_add_address_eos;
            case "layout/activity_add_pay_address_0":
                return R.layout.activity_add_pay_address;
            case "layout/activity_advert_0":
                return R.layout.activity_advert;
            case "layout/activity_authorization_0":
                return R.layout.activity_authorization;
            case "layout/activity_backup_mnemonic_0":
                return R.layout.activity_backup_mnemonic;
            case "layout/activity_bind_mobilephone_0":
                return R.layout.activity_bind_mobilephone;
            // Java rejects duplicate case labels, so each tag appears once here, and each label
            // returns a different R.layout id.
            case "layout/activity_center_coin_trade_list_0":
                return R.layout.activity_center_coin_trade_list;
            case "layout/activity_cloud_manager_0":
                return R.layout.activity_cloud_manager;
            case "layout/activity_code_verify_0":
                return R.layout.activity_code_verify;
            // Labels match whole strings: "layout/activity_coin_select_eos_0" does not land on
            // this plain label but on its own label two lines down.
            case "layout/activity_coin_select_0":
                return R.layout.activity_coin_select;
            case "layout/activity_coin_select_eos_0":
                return R.layout.activity_coin_select_eos;
            case "layout/activity_coin_select_payment_0":
                return R.layout.activity_coin_select_payment;
            case "layout/activity_coin_select_wallet_0":
                return R.layout.activity_coin_select_wallet;
            case "layout/activity_coin_trade_list_0":
                return R.layout.activity_coin_trade_list;
            case "layout/activity_coins_manage_0":
                return R.layout.activity_coins_manage;
            case "layout/activity_coins_manage_eos_0":
                return R.layout.activity_coins_manage_eos;
            // Each label returns directly, so no case needs a break; only the default below uses
            // one.
            case "layout/activity_copy_0":
                return R.layout.activity_copy;
            case "layout/activity_danger_warn_0":
                return R.layout.activity_danger_warn;
            case "layout/activity_dapp_error_0":
                return R.layout.activity_dapp_error;
            case "layout/activity_disconver_dapp_more_0":
                return R.layout.activity_disconver_dapp_more;
            case "layout/activity_disconver_search_0":
                return R.layout.activity_disconver_search;
            case "layout/activity_discover_0":
                return R.layout.activity_discover;
            case "layout/activity_eos_accept_center_0":
                return R.layout.activity_eos_accept_center;
            case "layout/activity_eos_authority_center_0":
                return R.layout.activity_eos_authority_center;
            case "layout/activity_eos_create_0":
                return R.layout.activity_eos_create;
            case "layout/activity_eos_create_pay_0":
                return R.layout.activity_eos_create_pay;
            case "layout/activity_eos_import_0":
                return R.layout.activity_eos_import;
            case "layout/activity_eos_manager_0":
                return R.layout.activity_eos_manager;
            case "layout/activity_eos_private_center_0":
                return R.layout.activity_eos_private_center;
            case "layout/activity_eos_resource_0":
                return R.layout.activity_eos_resource;
            case "layout/activity_eos_send_0":
                return R.layout.activity_eos_send;
            case "layout/activity_eos_success_0":
                return R.layout.activity_eos_success;
            case "layout/activity_eos_transaction_detail_center_0":
                return R.layout.activity_eos_transaction_detail_center;
            case "layout/activity_eos_tx_list_0":
                return R.layout.activity_eos_tx_list;
            // The v2 tag maps to R.layout.activity_eos_tx_list_v2, the id whose getDataBinder case
            // builds ActivityEosTxListV2Binding.
            case "layout/activity_eos_tx_list_v2_0":
                return R.layout.activity_eos_tx_list_v2;
            case "layout/activity_feedback_problem_0":
                return R.layout.activity_feedback_problem;
            case "layout/activity_google_auth_bind_0":
                return R.layout.activity_google_auth_bind;
            case "layout/activity_google_code_verify_0":
                return R.layout.activity_google_code_verify;
            case "layout/activity_google_settings_0":
                return R.layout.activity_google_settings;
            case "layout/activity_hd_manager_0":
                return R.layout.activity_hd_manager;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            // Worked round trip: "layout/activity_main_0" gives R.layout.activity_main.
            // getDataBinder with that id and a root tagged "layout/activity_main_0" then returns a
            // new ActivityMainBinding.
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_market_info_0":
                return R.layout.activity_market_info;
            case "layout/activity_message_list_0":
                return R.layout.activity_message_list;
            case "layout/activity_otc_0":
                return R.layout.activity_otc;
            case "layout/activity_otc_advert_detail_0":
                return R.layout.activity_otc_advert_detail;
            case "layout/activity_otc_certificate_0":
                return R.layout.activity_otc_certificate;
            case "layout/activity_otc_order_coin_0":
                return R.layout.activity_otc_order_coin;
            case "layout/activity_otc_order_detail_0":
                return R.layout.activity_otc_order_detail;
            case "layout/activity_otc_order_list_0":
                return R.layout.activity_otc_order_list;
            case "layout/activity_otc_order_ok_0":
                return R.layout.activity_otc_order_ok;
            case "layout/activity_otc_order_wait_0":
                return R.layout.activity_otc_order_wait;
            case "layout/activity_password_setting_0":
                return R.layout.activity_password_setting;
            // The plain pay tag; the activity_pay_detail, _ok and _result tags each have their own
            // labels just below.
            case "layout/activity_pay_0":
                return R.layout.activity_pay;
            case "layout/activity_pay_detail_0":
                return R.layout.activity_pay_detail;
            case "layout/activity_pay_ok_0":
                return R.layout.activity_pay_ok;
            case "layout/activity_pay_result_0":
                return R.layout.activity_pay_result;
            case "layout/activity_payment_check_0":
                return R.layout.activity_payment_check;
            case "layout/activity_payment_receive_0":
                return R.layout.activity_payment_receive;
            case "layout/activity_payment_transaction_detail_0":
                return R.layout.activity_payment_transaction_detail;
            case "layout/activity_paytype_select_0":
                return R.layout.activity_paytype_select;
            case "layout/activity_receive_0":
                return R.layout.activity_receive;
            case "layout/activity_receive_center_0":
                return R.layout.activity_receive_center;
            case "layout/activity_reset_password_0":
                return R.layout.activity_reset_password;
            case "layout/activity_scan_0":
                return R.layout.activity_scan;
            case "layout/activity_search_0":
                return R.layout.activity_search;
            case "layout/activity_search_eos_0":
                return R.layout.activity_search_eos;
            case "layout/activity_send_0":
                return R.layout.activity_send;
            case "layout/activity_send_center_0":
                return R.layout.activity_send_center;
            case "layout/activity_send_payment_0":
                return R.layout.activity_send_payment;
            case "layout/activity_set_amount_0":
                return R.layout.activity_set_amount;
            case "layout/activity_set_password_0":
                return R.layout.activity_set_password;
            case "layout/activity_sweets_manage_0":
                return R.layout.activity_sweets_manage;
            case "layout/activity_sys_settings_0":
                return R.layout.activity_sys_settings;
            case "layout/activity_transaction_aitem_center_0":
                return R.layout.activity_transaction_aitem_center;
            case "layout/activity_transaction_detail_0":
                return R.layout.activity_transaction_detail;
            case "layout/activity_transaction_detail_center_0":
                return R.layout.activity_transaction_detail_center;
            case "layout/activity_user_set_0":
                return R.layout.activity_user_set;
            // The labels move from activity_ tags to row layouts here, but the tag form stays
            // "layout/" plus name plus "_0".
            case "layout/adapter_coin_0":
                return R.layout.adapter_coin;
            case "layout/adapter_coin_eos_0":
                return R.layout.adapter_coin_eos;
            case "layout/adapter_coininfo_content_0":
                return R.layout.adapter_coininfo_content;
            case "layout/adapter_coininfo_left_item_0":
                return R.layout.adapter_coininfo_left_item;
            case "layout/adapter_coins_manage_0":
                return R.layout.adapter_coins_manage;
            case "layout/adapter_coins_manage_eos_0":
                return R.layout.adapter_coins_manage_eos;
            case "layout/adapter_marketinfo_content_0":
                return R.layout.adapter_marketinfo_content;
            // The content2 tag maps to the content2 id; without the 2 it would hit the label just
            // above.
            case "layout/adapter_marketinfo_content2_0":
                return R.layout.adapter_marketinfo_content2;
            case "layout/adapter_search_history_0":
                return R.layout.adapter_search_history;
            case "layout/adapter_search_result_0":
                return R.layout.adapter_search_result;
            case "layout/adapter_search_result_eos_0":
                return R.layout.adapter_search_result_eos;
            case "layout/adapter_sweets_detail_item_0":
                return R.layout.adapter_sweets_detail_item;
            case "layout/adapter_sweets_item_0":
                return R.layout.adapter_sweets_item;
            // The tag must carry the adpater_ spelling exactly to match this label; otherwise the
            // lookup reaches default and gives 0.
            case "layout/adpater_advert_item_0":
                return R.layout.adpater_advert_item;
            case "layout/adpater_message_item_0":
                return R.layout.adpater_message_item;
            case "layout/adpater_news_24h_item_0":
                return R.layout.adpater_news_24h_item;
            case "layout/adpater_news_topic_item_0":
                return R.layout.adpater_news_topic_item;
            case "layout/adpater_order_item_0":
                return R.layout.adpater_order_item;
            case "layout/adpater_trade_record_item_0":
                return R.layout.adpater_trade_record_item;
            case "layout/adpater_trade_record_item_center_0":
                return R.layout.adpater_trade_record_item_center;
            // Digits are ordinary characters in these labels, as in "layout/dialog_2buttons_0".
            case "layout/dialog_2buttons_0":
                return R.layout.dialog_2buttons;
            case "layout/dialog_address_operate_0":
                return R.layout.dialog_address_operate;
            case "layout/dialog_bind_mobilephone_0":
                return R.layout.dialog_bind_mobilephone;
            case "layout/dialog_buttons_edit_0":
                return R.layout.dialog_buttons_edit;
            case "layout/dialog_buttons_route_0":
                return R.layout.dialog_buttons_route;
            case "layout/dialog_common_prompt_user_0":
                return R.layout.dialog_common_prompt_user;
            case "layout/dialog_confirm_transaction_0":
                return R.layout.dialog_confirm_transaction;
            case "layout/dialog_confirm_transaction_center_0":
                return R.layout.dialog_confirm_transaction_center;
            case "layout/dialog_dapp_auth_0":
                return R.layout.dialog_dapp_auth;
            case "layout/dialog_fingerprint_verify_0":
                return R.layout.dialog_fingerprint_verify;
            case "layout/dialog_forbid_screen_shot_0":
                return R.layout.dialog_forbid_screen_shot;
            case "layout/dialog_introduce_coin_0":
                return R.layout.dialog_introduce_coin;
            case "layout/dialog_list_item_currency_unit_0":
                return R.layout.dialog_list_item_currency_unit;
            case "layout/dialog_list_item_language_0":
                return R.layout.dialog_list_item_language;
            case "layout/dialog_list_select_layout_0":
                return R.layout.dialog_list_select_layout;
            case "layout/dialog_safety_scanning_0":
                return R.layout.dialog_safety_scanning;
            case "layout/dialog_set_finger_login_0":
                return R.layout.dialog_set_finger_login;
            // The 10min text is part of the label; this method never parses numbers out of a tag.
            case "layout/dialog_unlock_retry_after_10min_0":
                return R.layout.dialog_unlock_retry_after_10min;
            // eos_ tags without an activity_ or fragment_ prefix have labels of their own.
            case "layout/eos_buy_ram_0":
                return R.layout.eos_buy_ram;
            case "layout/eos_redemption_cpu_0":
                return R.layout.eos_redemption_cpu;
            case "layout/eos_sell_ram_0":
                return R.layout.eos_sell_ram;
            case "layout/eos_staked_cpu_0":
                return R.layout.eos_staked_cpu;
            // Fragment tags map the same way: "layout/fragment_advert_buy_0" gives
            // R.layout.fragment_advert_buy.
            case "layout/fragment_advert_buy_0":
                return R.layout.fragment_advert_buy;
            case "layout/fragment_advert_edit_0":
                return R.layout.fragment_advert_edit;
            case "layout/fragment_asset_0":
                return R.layout.fragment_asset;
            case "layout/fragment_buy_0":
                return R.layout.fragment_buy;
            case "layout/fragment_coin_info_0":
                return R.layout.fragment_coin_info;
            case "layout/fragment_decrypt_mnemonic_0":
                return R.layout.fragment_decrypt_mnemonic;
            case "layout/fragment_discover_0":
                return R.layout.fragment_discover;
            case "layout/fragment_eos_cpu_0":
                return R.layout.fragment_eos_cpu;
            case "layout/fragment_eos_ram_0":
                return R.layout.fragment_eos_ram;
            case "layout/fragment_market_0":
                return R.layout.fragment_market;
            case "layout/fragment_market_info_0":
                return R.layout.fragment_market_info;
            case "layout/fragment_market_info2_0":
                return R.layout.fragment_market_info2;
            case "layout/fragment_market_v2_0":
                return R.layout.fragment_market_v2;
            case "layout/fragment_market_v3_0":
                return R.layout.fragment_market_v3;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            // Only the full "layout/fragment_mine_130_0" reaches this label;
            // "layout/fragment_mine_0" stops at the label above.
            case "layout/fragment_mine_130_0":
                return R.layout.fragment_mine_130;
            case "layout/fragment_mnemonic_confirm_0":
                return R.layout.fragment_mnemonic_confirm;
            case "layout/fragment_mnemonic_restore_0":
                return R.layout.fragment_mnemonic_restore;
            case "layout/fragment_mnemonic_show_0":
                return R.layout.fragment_mnemonic_show;
            case "layout/fragment_news_0":
                return R.layout.fragment_news;
            // news2 maps to R.layout.fragment_news2 and fragment_news to its own id; the two
            // labels differ by one character.
            case "layout/fragment_news2_0":
                return R.layout.fragment_news2;
            case "layout/fragment_news_time_0":
                return R.layout.fragment_news_time;
            case "layout/fragment_news_topic_0":
                return R.layout.fragment_news_topic;
            case "layout/fragment_otc_pager_0":
                return R.layout.fragment_otc_pager;
            case "layout/fragment_sell_0":
                return R.layout.fragment_sell;
            case "layout/item_address_book_0":
                return R.layout.item_address_book;
            case "layout/item_address_book_eos_0":
                return R.layout.item_address_book_eos;
            case "layout/item_feetype_select_0":
                return R.layout.item_feetype_select;
            case "layout/item_paytype_select_0":
                return R.layout.item_paytype_select;
            // A layout_ name gives a tag where "layout/" is followed by "layout_", and the label
            // carries both.
            case "layout/layout_banner_home_0":
                return R.layout.layout_banner_home;
            case "layout/layout_coininfo_list_0":
                return R.layout.layout_coininfo_list;
            case "layout/layout_dis_dapp_home_0":
                return R.layout.layout_dis_dapp_home;
            case "layout/layout_dis_default_0":
                return R.layout.layout_dis_default;
            case "layout/layout_dis_item_0":
                return R.layout.layout_dis_item;
            case "layout/layout_dis_me_0":
                return R.layout.layout_dis_me;
            case "layout/layout_payment_info_item_0":
                return R.layout.layout_payment_info_item;
            // otc_activity_appeal maps directly, although its tag does not start with the
            // activity_ prefix of the earlier labels.
            case "layout/otc_activity_appeal_0":
                return R.layout.otc_activity_appeal;
            case "layout/otc_appeal_evidence_layout_0":
                return R.layout.otc_appeal_evidence_layout;
            case "layout/otc_appeal_order_info_layout_0":
                return R.layout.otc_appeal_order_info_layout;
            case "layout/otc_item_appeal_record_0":
                return R.layout.otc_item_appeal_record;
            case "layout/otc_item_img_0":
                return R.layout.otc_item_img;
            case "layout/otc_item_upload_0":
                return R.layout.otc_item_upload;
            case "layout/otc_order_complain_0":
                return R.layout.otc_order_complain;
            case "layout/otc_order_do_0":
                return R.layout.otc_order_do;
            case "layout/otc_order_header_0":
                return R.layout.otc_order_header;
            case "layout/otc_order_item_0":
                return R.layout.otc_order_item;
            case "layout/otc_order_list_item_0":
                return R.layout.otc_order_list_item;
            case "layout/otc_order_pay_header_0":
                return R.layout.otc_order_pay_header;
            case "layout/otc_show_order_0":
                return R.layout.otc_show_order;
            // The longest payment_ tag; its inner words are matched as plain text like every other
            // label.
            case "layout/payment_view_item_header_search_0":
                return R.layout.payment_view_item_header_search;
            case "layout/popup_eos_password_0":
                return R.layout.popup_eos_password;
            case "layout/popup_otc_password_0":
                return R.layout.popup_otc_password;
            // The three popup password tags map to three separate ids.
            case "layout/popup_pay_password_0":
                return R.layout.popup_pay_password;
            case "layout/view_coin_header_0":
                return R.layout.view_coin_header;
            case "layout/view_coin_header2_0":
                return R.layout.view_coin_header2;
            case "layout/view_empty_error_0":
                return R.layout.view_empty_error;
            case "layout/view_market_header_0":
                return R.layout.view_market_header;
            // The last listed tag; anything else goes to default.
            case "layout/view_topic_header_0":
                return R.layout.view_topic_header;
            // Tags that match no label, such as a tag ending in _1 instead of _0, break out here
            // instead of returning an id.
            default:
                break;
        }
        // 0 is returned for both null and unknown tags. Android never assigns 0 as a resource id,
        // so callers can treat it as no layout, and fed into getDataBinder it matches no case and
        // yields null.
        return 0;
    }

    /**
     * Uses the id directly as an index into InnerBrLookup.sKeys. Example: 0 gives "_all", 5 gives
     * "bean" and 19 gives "userStatus"; -1 or 20 falls outside the twenty entries and gives null.
     * The array order must therefore match the numbering of these ids; inserting a name in the
     * middle would shift every later lookup.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Both bounds are checked, so a negative id or one past the end returns null instead of
        // throwing ArrayIndexOutOfBoundsException. Reading sKeys here is what first initializes
        // InnerBrLookup.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        // Out-of-range ids, including any id equal to sKeys.length, end here with null rather than
        // an exception.
        return null;
    }

    /**
     * Holder class: Java initializes it, and creates its array, only on first use, which here is
     * the first convertBrIdToString call. Mappers that never convert an id never allocate the
     * array.
     */
    private static class InnerBrLookup {
        /**
         * Twenty names, indexed 0 to 19, in ASCII order, with "_all" first because '_' sorts
         * before lowercase letters. Position is the id, so index 14 is "search_history" and 15 is
         * "selectCoinType".
         */
        static final String[] sKeys = {"_all", "activity", "advert", "authType", "balanceCoin", "bean", "canDel",
                "coin", "coinManage", "fragment", "helper", "info", "item", "live", "search_history",
                "selectCoinType", "selected", "tick", "topic", "userStatus"};
    }
}

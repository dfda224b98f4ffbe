/*
 * A FrameLayout card that inflates widget_wallet_item and shows one of three wallet kinds (local,
 * cloud, EOS) in either a disabled guide state or an enabled assets state. setWalletType stores
 * the type and fills the guide texts, icon and gradient, and setWalletEnable later reads that
 * stored type, so it must be called first or the card behaves as LOCAL. The bottom strips take
 * their colors from getBgColorRes, picked by ApiUtils checks on cloud login and existing wallets
 * rather than by the card's own type. setWalletDisable and setWalletEnable switch between the two
 * layouts.
 */
package com.dalsatix.wallet.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.EosManagerModel
import com.dalsatix.wallet.android.features.eos.getEosAccount2
import com.dalsatix.wallet.android.features.eos.pay.CloudAccountManagerActivity
import com.dalsatix.wallet.android.features.eos.pay.EosAccountManagerActivity
import com.dalsatix.wallet.android.features.eos.pay.HdManagerActivity
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewLineTop
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.api.ApiUtils
import kotlinx.android.synthetic.main.widget_wallet_item.view.*

class WalletItemView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : FrameLayout(ctx, attrs) {

    // Read by setWalletEnable to choose icons, title and manager screen. It stays LOCAL until
    // setWalletType is called.
    private var walletType: WALLET_TYPE = WALLET_TYPE.LOCAL


    // Inflates into this FrameLayout itself, so the synthetic view references used by every method
    // below resolve against the inflated children.
    init {
        LayoutInflater.from(ctx).inflate(R.layout.widget_wallet_item, this)
        // The disabled layout gets a solid-color GradientDrawable in code instead of a background
        // from the layout.
        layout_disable.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FAFAFA"))
        }
    }

    // Substitutes unit into the wallet_assert_tips format string. setWalletType does the same for
    // each type, so this is only needed when the unit changes afterwards.
    fun setAssetUnit(unit: String){
        tv_asset_desc.text = String.format(CtxUtil.getString2(R.string.wallet_assert_tips), unit)
    }

    // Fills the disabled (guide) state for the given type and stores the type for setWalletEnable.
    // Any type other than LOCAL or CLOUD, NONE included, takes the EOS branch.
    fun setWalletType(type: WALLET_TYPE, unit: String) {
        walletType = type
        layout_bottom_bg.pathType = 1
        if (WALLET_TYPE.LOCAL == type) {
            iv_wallet_icon.setImageResource(R.mipmap.icon_balances_hd_nor)
            tv_wallet_guide.text = CtxUtil.getString2(R.string.local_wallet_title)
            tv_wallet_create.text = CtxUtil.getString2(R.string.wallet_create_import)
            tv_asset_desc.text = String.format(CtxUtil.getString2(R.string.wallet_assert_tips), unit)
            layout_enable.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#0036B3"), Color.parseColor("#1B7EFF")))
            layout_bottom_bg.bg_Color = 0
            // The local card's strip takes the cloud color when ApiUtils reports a cloud login,
            // and otherwise the transparent NONE color.
            if (ApiUtils.isCloudLogin()){
                layout_bottom_bg.bgColor = getBgColorRes(WALLET_TYPE.CLOUD)
            }else{
                layout_bottom_bg.bgColor = getBgColorRes(WALLET_TYPE.NONE)
            }

        } else {
            if (WALLET_TYPE.CLOUD == type) {
                iv_wallet_icon.setImageResource(R.mipmap.icon_balances_cloud_nor)
                tv_wallet_guide.text = CtxUtil.getString2(R.string.cloud_wallet_title)
                tv_wallet_create.text = CtxUtil.getString2(R.string.wallet_login_register)
                tv_asset_desc.text = String.format(CtxUtil.getString2(R.string.wallet_assert_tips), unit)
                layout_enable.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#0B317A"), Color.parseColor("#1B53BD")))
                layout_bottom_bg.bg_Color = 0
                // For the cloud card the strip color depends on whether an EOS wallet exists, not
                // on the login state.
                if (ApiUtils.hasEosWallet()){
                    layout_bottom_bg.bgColor = getBgColorRes(WALLET_TYPE.EOS)
                }else{
                    layout_bottom_bg.bgColor = getBgColorRes(WALLET_TYPE.NONE)
                }
            } else {
                iv_wallet_icon.setImageResource(R.mipmap.icon_balances_eos_nor)
                tv_wallet_guide.text = CtxUtil.getString2(R.string.eos_wallet_title)
                tv_wallet_create.text = CtxUtil.getString2(R.string.wallet_create_import)
                tv_asset_desc.text = String.format(CtxUtil.getString2(R.string.wallet_assert_tips), unit)
                layout_enable.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#061467"), Color.parseColor("#1F3094")))
                layout_bottom_bg.bg_Color = 0
                if (ApiUtils.hasEosWallet()){
                    layout_bottom_bg.bgColor = R.color.bg_white
                }else{
                    layout_bottom_bg.bgColor = R.color.bg_white
                }
            }
        }
    }
    // Recomputes only the bottom strip color for a type, leaving texts and icons alone. In the
    // LOCAL and CLOUD cases the target view depends on state. With a local wallet (LOCAL) or a
    // cloud login (CLOUD), layout_bottom_enable_bg, the strip setWalletEnable configures, is
    // written; otherwise layout_bottom_bg is. Example: CLOUD, logged in, no EOS wallet gives
    // layout_bottom_enable_bg the transparent NONE color.
    fun updateBgColor(type: WALLET_TYPE){
        layout_bottom_bg.pathType = 1
        if (WALLET_TYPE.LOCAL == type) {
            layout_bottom_bg.bg_Color = 0
            if (ApiUtils.hasLocalWallet()){
                if (ApiUtils.isCloudLogin()){
                    layout_bottom_enable_bg.bgColor = getBgColorRes(WALLET_TYPE.CLOUD)
                }else{
                    layout_bottom_enable_bg.bgColor = getBgColorRes(WALLET_TYPE.NONE)
                }
            }else{
                if (ApiUtils.isCloudLogin()){
                    layout_bottom_bg.bgColor = getBgColorRes(WALLET_TYPE.CLOUD)
                }else{
                    layout_bottom_bg.bgColor = getBgColorRes(WALLET_TYPE.NONE)
                }
            }
        } else {
            if (WALLET_TYPE.CLOUD == type) {
                layout_bottom_bg.bg_Color = 0
                if (ApiUtils.isCloudLogin()){
                    if (ApiUtils.hasEosWallet()){
                        layout_bottom_enable_bg.bgColor = getBgColorRes(WALLET_TYPE.EOS)
                    }else{
                        layout_bottom_enable_bg.bgColor = getBgColorRes(WALLET_TYPE.NONE)
                    }
                }else{
                    if (ApiUtils.hasEosWallet()){
                        layout_bottom_bg.bgColor = getBgColorRes(WALLET_TYPE.EOS)
                    }else{
                        layout_bottom_bg.bgColor = getBgColorRes(WALLET_TYPE.NONE)
                    }
                }
            } else {
                layout_bottom_bg.bg_Color = 0
                if (ApiUtils.hasEosWallet()){
                    layout_bottom_bg.bgColor = R.color.bg_white
                }else{
                    layout_bottom_bg.bgColor = R.color.bg_white
                }
            }
        }
    }

    // Returns a color resource id, not a resolved color int, which callers assign directly to
    // bgColor. NONE and any other unlisted value fall through to the transparent resource.
    fun getBgColorRes(type: WALLET_TYPE): Int {
        return when (type) {
            WALLET_TYPE.LOCAL -> {
                R.color.base_blue_hd
            }
            WALLET_TYPE.CLOUD -> {
                R.color.base_blue_cloud
            }
            WALLET_TYPE.EOS -> {
                R.color.base_blue_eos
            }
            else -> {
                //透明底
                R.color.chain_transparent_wallet_bg_nor
            }
        }
    }

    // Shows the loading view in place of the create text while isLoading is true, and restores the
    // text otherwise. GONE means the hidden one takes no layout space.
    public fun setEOSLoading(isLoading: Boolean) {
        if (isLoading) {
            tv_wallet_create.visibility = View.GONE
            loading.visibility = View.VISIBLE
        } else {
            tv_wallet_create.visibility = View.VISIBLE
            loading.visibility = View.GONE
        }
    }

    // The disabled and enabled layouts are mutually exclusive: one is made visible and the other
    // gone.
    public fun setWalletDisable() {
        layout_disable.setVisible()
        layout_enable.setGone()
    }

    // Shows the enabled state for the type stored by setWalletType. The defaults supply the
    // empty-asset strings, and unit defaults to empty. value and unit are joined with no
    // separator: unit "$" and value "12.50" give "$12.50" in tv_asset and " $12.50", with a
    // leading space, in the manager model.
    public fun setWalletEnable(value: String = CtxUtil.getString2(R.string.wallets_assets_empty), btcValue: String = CtxUtil.getString2(R.string.wallets_assets_empty_btc), unit: String = "", userName: String = "") {
        layout_enable.setVisible()
        layout_disable.setGone()
        // Here pathType is 0, unlike the 1 set on the disabled strip by setWalletType and
        // updateBgColor.
        layout_bottom_enable_bg.pathType = 0
        when (walletType) {
            WALLET_TYPE.LOCAL -> {
                im_wallet_icon.setImageResource(R.mipmap.icon_balances_hd_press)
                // Each branch rebinds the more button, replacing any listener from an earlier
                // call, so the manager screen that opens matches the current type.
                img_more.setOnClickListener {
                    // The lambda captures btcValue, unit and value from this call; a later
                    // setWalletEnable call rebinds it with the new values.
                    HdManagerActivity.start(context, EosManagerModel(btcValue," ${unit}${value}"))
                }
                im_wallet_icon_tips.setImageResource(R.mipmap.watermark_balabces_hd)
                tv_wallet_name.text = CtxUtil.getString2(R.string.local_wallet_title)
                if (ApiUtils.isCloudLogin()){
                    // bg_Color changes together with bgColor: 2 goes with the cloud color, 0 with
                    // the transparent one.
                    layout_bottom_enable_bg.bg_Color = 2
                    layout_bottom_enable_bg.bgColor = getBgColorRes(WALLET_TYPE.CLOUD)
                }else{
                    layout_bottom_enable_bg.bg_Color = 0
                    layout_bottom_enable_bg.bgColor = getBgColorRes(WALLET_TYPE.NONE)
                }

            }
            WALLET_TYPE.CLOUD -> {
                im_wallet_icon.setImageResource(R.mipmap.icon_balances_cloud_press)
                img_more.setOnClickListener {
                    CloudAccountManagerActivity.start(context, EosManagerModel(btcValue," ${unit}${value}"))
                }
                im_wallet_icon_tips.setImageResource(R.mipmap.watermark_balabces_cloud)
                tv_wallet_name.text = CtxUtil.getString2(R.string.cloud_wallet_title)
                // With an EOS wallet the strip takes the EOS color paired with bg_Color 3,
                // otherwise the transparent color with 0.
                if (ApiUtils.hasEosWallet()){
                    layout_bottom_enable_bg.bgColor = getBgColorRes(WALLET_TYPE.EOS)
                    layout_bottom_enable_bg.bg_Color = 3
                }else{
                    layout_bottom_enable_bg.bgColor = getBgColorRes(WALLET_TYPE.NONE)
                    layout_bottom_enable_bg.bg_Color = 0
                }
            }
            else -> {
                // Reached for EOS and also for NONE. The title shows the account name from
                // getEosAccount2 instead of a fixed string.
                im_wallet_icon.setImageResource(R.mipmap.icon_balances_eos_press)
                img_more.setOnClickListener {
                    EosAccountManagerActivity.start(context, EosManagerModel(btcValue," ${unit}${value}"))
                }
                im_wallet_icon_tips.setImageResource(R.mipmap.watermark_balabces_eos)
                tv_wallet_name.text = getEosAccount2(true)
                if (ApiUtils.hasEosWallet()){
                    layout_bottom_enable_bg.bgColor = R.color.bg_white
                }else{
                    layout_bottom_enable_bg.bgColor = R.color.bg_white
                }
                layout_bottom_enable_bg.bg_Color = 0
            }
        }
        // Runs after the branch for every type. Example: unit "" with the default value gives the
        // total label, one space, then the empty-assets string.
        tv_asset.text = "${CtxUtil.getString2(R.string.wallets_assets_total)} ${unit}${value}"
    }

    // Independent of the loading view used by setEOSLoading. GONE removes the bar from layout.
    public fun setProgressVisible(isVisible:Boolean){
        progressbar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // A click reaches whichever layout is currently visible, so callers supply a separate handler
    // for each state.
    public fun setOnItemClickListener(enableListener: OnClickListener, disableListener: OnClickListener) {
        layout_enable.setOnClickListener(enableListener)
        layout_disable.setOnClickListener(disableListener)
    }
}

/*
 * Gives app-wide access to resources and display helpers through the ChainApp instance. It looks
 * up strings, colours and drawables, picks market colours by the sign of a value, and converts
 * amounts using rate tables held by WalletManager. It also builds wallet choice lists from feature
 * flags and creates a clickable login tip. The fields are filled the first time CtxUtil is used,
 * so the application and its component must already exist by then.
 */
package com.dalsatix.wallet.android.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.RouteModel
import com.dalsatix.wallet.android.data.model.Wallets
import com.dalsatix.wallet.android.features.center.login.NoLineCllikcSpan
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import com.dalsatix.wallet.android.net.ConvertByJackson
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.event.CurrencyUnit
import java.util.Currency
import java.util.Locale

object CtxUtil {

    fun context(): Context {
        return ChainApp.getInstance()
    }
    /**
     * Both managers are fetched once from the application component and reused by every call
     * below.
     */
    private val walletManager = ChainApp.getInstance().getApplicationComponent().getWalletManager()
    private val settingManager = ChainApp.getInstance().getApplicationComponent().getSettingManager()
    /**
     * Computed once from Locale.CHINA, not from the device locale.
     */
    private val currencySymbol: String = Currency.getInstance(Locale.CHINA).symbol
    /**
     * Resolved once at first use, so it keeps the language that was active then.
     */
    private val volumeUnit = getString2(R.string.base_unit_volume)

    /**
     * This getter reads the resource again on every access, so it follows the current language.
     */
    val loginErrorTip get() = getString2(R.string.error_login_cloud)

    fun getString2(id: Int): String {
        return context().getString(id)
    }

    fun getStringFormatted(id: Int, vararg args: String): String {
        return context().getString(id, *args)
    }

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context(), id)

    fun getColor(id: Int): Int = ContextCompat.getColor(context(), id)

    /**
     * The colour is chosen by sign, for example 0.5 gives up, -0.5 gives down and 0 gives normal.
     * NaN fails both comparisons and gives normal.
     */
    fun <T : Number> getMarketColor(value: T): Int {
        return when {
            value.toDouble() > 0 -> getColor(R.color.market_up)
            value.toDouble() < 0 -> getColor(R.color.market_down)
            else -> getColor(R.color.market_normal)
        }
    }

    /**
     * Uses the same sign rule as getMarketColor. The !! assumes each drawable resource resolves.
     */
    fun <T : Number> getMarketBackground(value: T): Drawable {
        return when {
            value.toDouble() > 0 -> getDrawable(R.drawable.bg_market_up_2)!!
            value.toDouble() < 0 -> getDrawable(R.drawable.bg_market_down_2)!!
            else -> getDrawable(R.drawable.bg_market_normal_2)!!
        }
    }

    /**
     * 格式化百分比
     */
    fun Double.formatPercent(i: Int = 2): String {
        val s = ArithUtil.keepDecimal(this, i)

        // Only positive values get "+", so 0.0 prints with no sign. For example 3.5 with i=2 gives
        // "+" followed by keepDecimal(3.5, 2) and then "%".
        val plus = if (this > 0) "+" else ""
        return "$plus${s}%"
    }

    fun formatCoinPair(coinTag: String, coinPair: String): String {
        // Returns only the text before the first "/", for example "BTC/USDT" gives "BTC". A pair
        // with no "/" comes back whole.
        return coinPair.substringBefore("/")
    }

    /**
     * 币种所对应的汇率表
     */
    fun getRateMap(currency: String): Map<String, String>? {
        // Gives null when rateConfig or its rateList is missing.
        val rateList = walletManager.rateConfig?.rateList

        // Only the USD and CNY names have tables. Every other currency yields null.
        val map = when (currency) {
            CurrencyUnit.USD.name -> rateList?.usdRateList
            CurrencyUnit.CNY.name -> rateList?.cnyRateList
            else -> null
        }
        return map
    }

    /**
     * 获取汇率
     *
     * @param symbol    需要转换的对象
     * @param currency  目标币种
     */
    fun getRate(symbol: String, currency: String): Double {
        // A missing table or symbol falls back to 1.0, so convertValue then returns the value
        // unchanged. For example, a stored rate of "6.9" turns 2.0 into 13.8.
        val rate = getRateMap(currency)?.get(symbol) ?: 1.0
        return ArithUtil.toDouble(rate)
    }

    fun convertValue(value: Double, symbol: String, currency: String): Double {
        val rate = getRate(symbol, currency)
        return value * rate

    }

    /**
     * USD and CNY get a symbol and two decimals. Any other currency gets four decimals and no
     * symbol.
     */
    fun formatPrice(value: Double, currency: String): String = when (currency) {
        CurrencyUnit.USD.name -> "$" + ArithUtil.keep2Decimal(value)
        CurrencyUnit.CNY.name -> "¥" + ArithUtil.keep2Decimal(value)

        else -> ArithUtil.keep4Decimal(value)
    }

    /**
     * Unknown currencies fall back to "¥", unlike formatPrice, which adds no symbol for them.
     */
    fun getCurrencySymbol(currency: String) = when (currency) {
        CurrencyUnit.USD.name -> "$"
        CurrencyUnit.CNY.name -> "¥"

        else -> "¥"
    }

    fun formatAmount(value: Double, currency: String): String {
        return ArithUtil.keep2Decimal(value)
    }

    fun getSettingValue(): String {
        return settingManager.getCurrencySymbol()
    }

    fun getSupportCurrencies(): Array<String> {
        // The default JSON array is used when the preference is absent. A stored but empty array
        // is also replaced by BTC and ETH.
        val ss = PrefsUtil.getString("support_currencies", "[ \"BTC\", \"ETH\"]")
        val currencies = ConvertByJackson.fromJson(ss, Array<String>::class.java)
        return if (currencies.isEmpty()) {
            arrayOf("BTC", "ETH")
        } else currencies
    }

    /**
     * These checks use exact, case-sensitive equality: the symbol must be upper-case, and the
     * alias lower-case.
     */
    fun isUsdt(symbol: String?, alias: String?) = symbol == "USDT" || alias == "usdt"
    fun isErc20(symbol: String?) = symbol == "erc20"
    fun isEos(symbol: String?, alias: String?) = symbol == "EOS" || alias == "eos"

    fun isXrp(symbol: String?, alias: String?) = symbol == "XRP" || alias == "xrp"

    /**
     * The threshold is inclusive, so 50.0 passes with the default.
     */
    fun Double.isAtLeast(i: Int = 50): Boolean = this >= i

    fun Double.formatVolume(): Any {
        // The value is rounded to the nearest whole number first, for example 1234.6 becomes 1235
        // before formatEnNum.
        return ArithUtil.formatEnNum(Math.round(this))
    }
    fun formatVolumeWithUnit(symbol: String, amount: Double): String {
        // The formatted number is appended straight after the unit text, with no space between
        // them.
        return "$symbol ${getString2(R.string.base_unit_volume)}" + amount.formatVolume()
    }


    fun getCompanyId(): String {
        val info = ApiUtils.getAppInfo()
        val metaData = info?.metaData
        // Reads the integer meta-data key CHAIN_COMPANY_ID. Missing app info or meta-data gives
        // "". Bundle.getInt returns 0 for a missing key, which gives "0".
        val companyId = if (info != null && metaData != null) metaData.getInt("CHAIN_COMPANY_ID").toString() else null
        return if (companyId.isNullOrEmpty()) "" else companyId!!
    }

    fun isSpecialCompany() = "1002" == getCompanyId() || "1074" == getCompanyId()

    fun getWallets(): ArrayList<Wallets> {
        return walletManager.getWallets()
    }

    /**
     * Entries keep the order hd, cloud, eos, each gated by its feature flag. The cloud entry also
     * needs type ADD_OR_EXP or ADD. Every entry starts with balance text "0.000".
     */
    fun getSelectableWallets(type: WALLET_SELECT_TYPE): ArrayList<Wallets> {
        val list = ArrayList<Wallets>()
        // 导入型钱包 -> 【本地钱包】
        if (ApiUtils.isHdEnabled()) {
            list.add(Wallets(R.mipmap.icon_balabces_hd_press, R.string.local_wallet_title, "hd", "0.000", true))
        }
        // 云钱包
        if (ApiUtils.isCloudEnabled() && (type == WALLET_SELECT_TYPE.ADD_OR_EXP || type == WALLET_SELECT_TYPE.ADD)) {
            list.add(Wallets(R.mipmap.icon_balabces_cloud_press, R.string.cloud_wallet_title, "cloud", "0.000", true))
        }
        // EOS
        if (ApiUtils.isEosEnabled()) {
            list.add(Wallets(R.mipmap.icon_balabces_eos_press, R.string.eos_wallet_title, "eos", "0.000", true))
        }

        return list
    }

    fun getWalletsByRoute(routeModel: RouteModel): ArrayList<Wallets> {
        val list = ArrayList<Wallets>()
        // Follows the map's own iteration order. Entries set to false and unknown keys are
        // skipped, and each known key still needs its feature flag.
        for ((key, value) in routeModel.map) {
            if (value) when (key) {
                // 导入型钱包 -> 【本地钱包】
                "hd" -> if (ApiUtils.isHdEnabled()) {
                    list.add(Wallets(R.mipmap.icon_balabces_hd_press, R.string.local_wallet_title, "hd", "0.000", true))
                }
                // 云钱包
                "cloud" -> if (ApiUtils.isCloudEnabled()) {
                    list.add(Wallets(R.mipmap.icon_balabces_cloud_press, R.string.cloud_wallet_title, "cloud", "0.000", true))
                }
                // EOS
                "eos" -> if (ApiUtils.isEosEnabled()) {
                    list.add(Wallets(R.mipmap.icon_balabces_eos_press, R.string.eos_wallet_title, "eos", "0.000", true))
                }
            }
        }

        return list
    }

    fun getLoginTips(prefixRes: Int, linkRes: Int, httpUrl: String): SpannableString {
        val prefix = getString2(prefixRes)
        val str = getString2(linkRes)
        // Both spans cover only the link text, from prefix.length to the end. For example, prefix
        // "Agree " plus link "Terms" marks characters 6 to 11.
        val text = prefix + str
        return SpannableString(text).apply {
            setSpan(object : NoLineCllikcSpan() {
                override fun onClick(widget: View) {
                    // Opens the page from the application context, with an empty string as the
                    // second argument.
                    CommonWebActivity.open(ChainApp.getInstance(), httpUrl, "")
                }
            }, prefix.length, prefix.length + str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // 设置高亮颜色
            setSpan(ForegroundColorSpan(getColor(R.color.chain)), prefix.length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun isSupported(): Boolean {
        return true
    }
}

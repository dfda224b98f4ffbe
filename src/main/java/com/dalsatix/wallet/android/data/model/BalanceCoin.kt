/*
 * BalanceCoin holds one coin's data as Jackson maps it from JSON: balances, fee and gas limits,
 * deposit and withdrawal flags, and display labels, and it can be serialized. Helper methods sort
 * the coin into chain families by its symbol and type, partly through CtxUtil. Other helpers
 * compute withdrawal fees, group the gas settings into a MinerFee, and build styled balance text
 * through ViewUtil. Equality and hashing depend on only id, balance and chosen. The init block
 * fills prefix once the constructor has assigned all properties.
 */
package com.dalsatix.wallet.android.data.model

import android.text.InputType
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.formatAmountFourDecimals
import com.dalsatix.wallet.android.util.ArithUtil
import com.chainxman.chainkit.coins.ETCCoin
import com.chainxman.chainkit.coins.EthCoinMain
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

data class BalanceCoin(
    @JsonProperty("id") var id: String = "",
    @JsonProperty("symbol") val symbol: String,
    @JsonProperty("balance") var balance: String?,
    @JsonProperty("contract_address") val contractAddress: String?,
    @JsonProperty("type") var type: String?,
    @JsonProperty("decimals") val decimal: Int,
    @JsonProperty("icon") var icon: String?,
    @JsonProperty("feeList") var feeList: List<FeeModel>? = ArrayList(),
    @JsonProperty("name") var name: String?,
    @JsonProperty("prefix") var prefix: String?,
    @JsonProperty("is_focus") var chosen: Int, // 是否添加关注
    @JsonProperty("is_add") var added: Int = 1, // 是否手动添加
    @JsonProperty("description") var introduce: String?, // 币种介绍
    @JsonProperty("center_addr") var address: String?, // 转账地址

    @JsonProperty("gas") var gasLimitMin: String? = "",
    @JsonProperty("max_gasprice") var gasPriceMax: String? = "", // 最大gas价格
    @JsonProperty("min_gasprice") var gasPriceMin: String? = "", //最小gas价格
    @JsonProperty("min_fee") var feeMin: String? = "", // 最小手续费
    @JsonProperty("max_fee") var feeMax: String? = "", // 最大手续费
    @JsonProperty("cny_rate") var rateCNY: String? = "", // 人民币汇率
    @JsonProperty("usd_rate") var rateUSD: String? = "", // 美元汇率

    @JsonProperty("lock") var lock: String? = "", // 锁定金额
    @JsonProperty("normal") var normal: String? = "", // 可用金额
    @JsonProperty("min_withdraw") var min: String? = "", // 最小转账金额
    @JsonProperty("fee") var fee: String? = "", // 手续费
    @JsonProperty("enableDeposit") var enableDeposit: Int = 0, // 是否允许充值
    @JsonProperty("enableWithdraw") var enableWithdraw: Int = 0, // 是否允许提现
    @JsonProperty("withdrawFeeType") var withdrawFeeType: Int = 1, // 手续费类型(1=固定 2=按提现金额的百分比)
    @JsonProperty("sort") var sort: String? = "",//币种排序数据
    @JsonProperty("eosAccount") var eosAccount: String? = "", //EOS 账户
    @JsonProperty("eosCenterRemark") var eosCenterRemark: String? = "", // EOS 充值地址备注
    @JsonProperty("eosCenterAccount") var eosCenterAccount: String? = "", // EOS 充值账户
    @JsonProperty("label") var walletLabel: String? = "", // 文案的标签
    @JsonProperty("is_support_memo") var isSupportMemo: String? = "", //是否支持 memo

    //定制token的图标
    @JsonProperty("token_logo")
    val tokenLogo: String? = ""


) : Serializable {

    // This is declared in the class body, not the constructor. Every new instance, including one
    // made by copy(), therefore starts with the value true.
    var isHide = true

    override fun equals(other: Any?): Boolean {
        // Two coins with the same id, balance and chosen are equal even if their symbol, fees or
        // other fields differ. A change in balance alone makes them unequal.
        return if (other != null && other is BalanceCoin && id == other.id && balance == other.balance && chosen == other.chosen) {
            true
        } else false
    }

    // Hashes the same three fields that equals compares, so equal coins always hash the same. A
    // null balance adds 0.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + chosen
        return result
    }

    init {
        // A null prefix falls back to name. If name is also null, toString() on null gives the
        // text "null".
        prefix = prefix ?: name.toString()
    }

    // Returns true when feeList is null or empty, and false only when it has at least one entry.
    fun getFeeListZero(): Boolean {
        if (feeList != null) {
            if (!feeList?.isEmpty()!! && feeList?.size != 0) return false
        }
        return true
    }

    // 按手续费类型计算手续费
    fun getFeeCostByWithdrawFeeType(inputNums: BigDecimal = BigDecimal.ZERO): BigDecimal {
        var fee = BigDecimal.ZERO

        // Type 2 charges a percentage of the amount. For example, fee "0.5" and inputNums 200 give
        // 0.5 / 100 = 0.005, and 200 × 0.005 = 1.000.
        if (withdrawFeeType == 2) { //1=固定 2=按提现金额的百分比
            val sdf = ArithUtil.toDouble(this.fee)
            fee = inputNums.multiply(BigDecimal((sdf / 100).toString()))
        } else {
            // Any type other than 2 uses fee as a fixed amount and ignores inputNums. A null or
            // empty fee gives zero.
            fee = this.fee?.takeIf { it.isNotEmpty() }?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        }
        return fee
    }

    fun isNotEnableSend(): Boolean {
        // Returns true unless enableWithdraw is 1, the value that enables withdrawal.
        return enableWithdraw != 1
    }

    override fun toString(): String {
        return "BalanceCoin(symbol='$symbol', id='$id', type='$type', balances='$balance', contractAddress=$contractAddress, decimal=$decimal"
    }

    fun isETHSystem(): Boolean {
        // Matches the main ETH coin and ETC by the symbols those classes report, plus any coin
        // whose type is exactly "erc20".
        return symbol == EthCoinMain.get().symbol || symbol == ETCCoin.get().symbol || type == "erc20"
    }

    fun isBTCSystem(): Boolean {
        return symbol == "BTC" || symbol == "BCH"
    }

    fun isLTCSystem(): Boolean {
        return symbol == "LTC"
    }

    //是否为USDT
    fun isUsdt(): Boolean {
        return CtxUtil.isUsdt(symbol, type)
    }

    //是否为eos
    fun isEos(): Boolean {
        return CtxUtil.isEos(symbol, type)
    }

    fun isXRP(): Boolean {
        return CtxUtil.isXrp(symbol, type)
    }

    fun isErc20(): Boolean {
        return CtxUtil.isErc20(type)
    }

    fun isCoin(): Boolean {
        // True for type "eos" or for whatever type CtxUtil.isErc20 accepts.
        return type == "eos" || isErc20()
    }

    fun isMainCoin(): Boolean {
        return type == "default"
    }

    fun coinByImg(): Int {
        // Returns a drawable resource id, or 0 for any other type, including null.
        return when (type) {
            "erc20" -> {
                R.mipmap.icon_dapp_local
            }
            "eos" -> {
                R.mipmap.icon_dapp_eos
            }
            else -> {
                0
            }
        }
    }

    fun isCoinEos(): Boolean {
        return type == "eos"
    }

    fun getMinerFee(): MinerFee {
        return MinerFee(gasLimitMin, gasPriceMax, gasPriceMin, feeMin, feeMax)
    }

    fun getBalancePrice(): Boolean {
        // True only when the balance, formatted to four decimals, equals the symbol text. A null
        // balance gives null here, so the result is false.
        return balance?.formatAmountFourDecimals() == symbol
    }

    /**
     * 提币TIPS
     */
    fun getTips(): String {
        // Throws NullPointerException when walletLabel is null, so check isTips first.
        return walletLabel!!
    }

    /**
     * 是否提示
     */
    val isTips: Boolean get() {
        // False for both a null and an empty label.
        return !walletLabel.isNullOrEmpty()
    }


    fun getBalanceCloudNormal(isHide: Boolean = false): CharSequence {
        val str = CtxUtil.getString2(R.string.wallets_assets_available)
        // The result is the label, a newline, then the value. The value is masked as "*****" when
        // isHide is true, and a null normal prints as "null".
        val str2 = "$str\n${if (isHide) "*****" else normal}"
        // The span covers the newline and the value, running from the label's length to the end of
        // the text.
        return ViewUtil.boldColorSpan(
            str2,
            str.length,
            str2.length,
            CtxUtil.getColor(R.color.chain_text_grey_4),
            CtxUtil.getColor(R.color.chain_text_grey_0)
        )
    }

    fun getBalanceCloudLock(isHide: Boolean = false): CharSequence {
        val str = CtxUtil.getString2(R.string.wallets_assets_lock)
        // Built the same way as getBalanceCloudNormal, but shows the locked amount.
        val str2 = "$str\n${if (isHide) "*****" else lock}"
        return ViewUtil.boldColorSpan(
            str2,
            str.length,
            str2.length,
            CtxUtil.getColor(R.color.chain_text_grey_4),
            CtxUtil.getColor(R.color.chain_text_grey_0)
        )
    }


    fun getCenterDecimal() = try {
        decimal
    } catch (e: Exception) {
        0
    }

    // With 0 decimals the keyboard accepts digits only. Otherwise it also allows a decimal point.
    fun getCenterInputType() = if (getCenterDecimal() == 0) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    // With 0 decimals the available amount is truncated, so "12.7" becomes 12. A null normal
    // throws NullPointerException.
    fun getCenterNormal() = if (getCenterDecimal() == 0) BigDecimal(normal!!).toInt().toString() else normal!!

    /**
     * 验证是否有定制币种的图标
     */
    val isTokenLogoNotNull: Boolean get() {
        return tokenLogo != null && tokenLogo.isNotEmpty()
    }

    val isTokenLogo: Boolean get() {
        // True for every type except "default", whether or not tokenLogo is set.
        return !isMainCoin()
    }

    fun getTestBalance(): String {
        // Always returns the same fixed amount, whatever state the coin is in.
        return "10000000"
    }


}

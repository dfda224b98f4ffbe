/*
 * Models one coin's balance, rate and optional price-float limits, and computes stepped
 * adjustments to a float value within those limits. Each method reads the buy or sell bound from
 * coinFloat according to isBuy, steps current by step_amount through add and sub, and clamps the
 * result to that bound. Arithmetic runs on BigDecimal built from each Double's string form and is
 * truncated to DECIMAL_POINT_NUMBER places. When coinFloat is null, the checks return false,
 * coinPriceInfo falls back to a plain message, and the other getters return "0.0".
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.base.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import com.just.agentweb.LogUtils

import java.io.Serializable
import java.math.BigDecimal
import java.util.regex.Pattern

import kotlin.math.abs

data class CoinInfo(
    @JsonProperty("balance")
    val balance: String,
    @JsonProperty("rate")
    val rate: String,
    @JsonProperty("coin")
    val coin: String,
    @JsonProperty("custom")
    val coinFloat: CoinMarketFloat? = null,
    @JsonProperty("icon")
    val icon: String? = "",
) : Serializable {
    // 设置数据小数位数

    val DECIMAL_POINT_NUMBER = 2

    /**
     * (买)是否可以继续减币
     * @param current:当前值
     */
    fun subtractCoinFloat(current: Double = 0.0, isBuy: Boolean = true): Boolean {
        if (coinFloat == null) {
            return false
        }
        val min = (if (isBuy) coinFloat.min_buy_float else coinFloat.min_sell_float) //可购买范围

        LogUtils.e("LogUtils", "subtractCoinFloat() current " + current + "  " + current.toString() + " newCurrent = " + isNumeric(current.toString()) + "   minAmount = " + min)
        // True when current is within the negative bound, or when it is positive at all; with min
        // 5, current -3 gives true, -6 gives false and 2 gives true.
        return abs(current) < min || current > 0
    }

    /**
     * (买)是否可以继续加币
     * @param current:当前值
     */
    fun addCoinFloat(current: Double = 0.0, isBuy: Boolean = true): Boolean {
        if (coinFloat == null) {
            return false
        }
        val max = (if (isBuy) coinFloat.max_buy_float else coinFloat.max_sell_float) //可购买范围

        LogUtils.e("LogUtils", "addCoinFloat() current " + current + " newCurrent = " + abs(current) + "   minAmount = " + max)
        // Only the upper bound is checked; with max 10, current 9.5 gives true and 10 gives false.
        return current < max
    }

    /**
     * (买)获取需要减去的的币(根据当前值获取下次减币的值)
     * @param current:当前值
     */
    fun getSubtractCoinFloat(current: Double = 0.0, isBuy: Boolean = true): String {
        if (coinFloat == null) {
            return "0.0"
        }
        val minAmount = (if (isBuy) coinFloat.min_buy_float else coinFloat.min_sell_float) //可购买范围
        val newCurrent = sub(current, coinFloat.step_amount)

        LogUtils.e("LogUtils", "getSubtractCoinFloat() current " + current + " newCurrent = " + newCurrent + "   minAmount = " + minAmount)
        // For a positive current the result may fall to -minAmount but no lower: with min 5, step
        // 1 and current 2 it gives "1.0", while step 8 gives -6.0, which is clamped to "-5.0".
        return if (current > 0) {
            if (newCurrent > -minAmount) {
                newCurrent.toString()
            } else {
                "-" + minAmount.toString()
            }
        } else {
            // For a zero or negative current, with min 5, step 1 and current -4.5 the new value is
            // -5.5; its magnitude exceeds 5, so "-5.0" is returned.
            if (abs(newCurrent) <= minAmount) {
                newCurrent.toString()
            } else {
                "-" + minAmount.toString()
            }
        }
    }

    /**
     * (买)获取需要加上的的币(根据当前值获取下次加币的值)
     * @param current:当前值
     */
    fun getAddCoinFloat(current: Double = 0.0, isBuy: Boolean = true): String {
        if (coinFloat == null) {
            return "0.0"
        }
        val maxAmount = (if (isBuy) coinFloat.max_buy_float else coinFloat.max_sell_float) //可购买范围
        val newCurrent = add(current, coinFloat.step_amount)

        LogUtils.e("LogUtils", "getAddCoinFloat() current " + current + " newCurrent = " + newCurrent + "   maxAmount = " + maxAmount + " ")
        // Clamped to the maximum: with max 10, step 1 and current 9.5 the new value is 10.5, so
        // "10.0" is returned.
        return if (newCurrent < maxAmount) {
            newCurrent.toString()
        } else {
            maxAmount.toString()
        }
    }

    fun getCoinFloat(isBuy: Boolean = true): String {
        val amount = "0.0"
        if (coinFloat == null) {
            return amount
        }
        val price: Double = coinFloat.let {
            amount.toDouble()
        }
        return price.toString()
    }

    /**
     * The v2 format receives sell_amount first and buy_amount second.
     */
    val coinPriceInfo: String
        get() {
            return if (coinFloat != null) {
                String.format(
                    CtxUtil.getString3(R.string.otc_price_msg_v2),
                    coinFloat.sell_amount,
                    coinFloat.buy_amount
                )
            } else {
                CtxUtil.getString3(R.string.otc_price_msg)
            }
        }

    /**
     * 可购买可出售汇率对应的币
     */
    fun getCoinAmountFloat(isBuy: Boolean = true): String {

        if (coinFloat == null) {
            return "0.0"
        }
        // Returns the amount string exactly as received, without parsing it.
        return (if (isBuy) coinFloat.buy_amount else coinFloat.sell_amount)
    }

    fun getCoinFloatSumPrice(isBuy: Boolean = true, currentPrice: Double): String {

        if (coinFloat == null) {
            return "0.0"
        }
        val price: Double = coinFloat.let {
            (if (isBuy) it.buy_amount else it.sell_amount).toDouble()
        }
        return (if (isNumeric(currentPrice.toString())) add(
            price,
            currentPrice
        ) else sub(price, currentPrice)).toString()
    }

    fun add(one: Double, two: Double): Double {
        val number1 = BigDecimal(one.toString())
        val number2 = BigDecimal(two.toString())
        // Building from toString keeps the decimal form of the Double; ROUND_DOWN truncates toward
        // zero, so 1.239 gives 1.23 and -1.239 gives -1.23.
        return number1.add(number2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
            .toDouble()
    }

    fun sub(one: Double, two: Double): Double {
        val number1 = BigDecimal(one.toString())
        val number2 = BigDecimal(two.toString())
        return number1.subtract(number2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
            .toDouble()
    }

    fun isNumeric(str: String): Boolean {
        // Matches an optional minus sign, digits and an optional fractional part; Double strings
        // in exponent form, such as "1.0E10", do not match.
        val pattern: Pattern = Pattern.compile("-?[0-9]+(.[0-9]+)?")
        return pattern.matcher(str).matches()
    }
}

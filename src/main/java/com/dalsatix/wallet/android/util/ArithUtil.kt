package com.dalsatix.wallet.android.util

import com.dalsatix.wallet.android.data.model.BalanceCoin
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale

/**
 * Number rounding and formatting for amounts and prices.
 */
object ArithUtil {
    /**
     * Rounds half up to i decimals and always shows them, e.g. keepDecimal(1.5, 2) gives "1.50".
     */
    @JvmStatic
    fun keepDecimal(value: Double, i: Int): String =
        if (value.isNaN() || value.isInfinite()) value.toString()
        else BigDecimal(value.toString()).setScale(i, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun keep2Decimal(value: Double): String = keepDecimal(value, 2)

    @JvmStatic
    fun keep4Decimal(value: Double): String = keepDecimal(value, 4)

    /**
     * A number or numeric text as Double; null or non-numeric text gives 0.0.
     */
    @JvmStatic
    fun toDouble(value: Any?): Double = (value as? Number)?.toDouble() ?: value?.toString()?.trim()?.toDoubleOrNull() ?: 0.0

    /**
     * Groups thousands with commas: 1234567 gives "1,234,567".
     */
    @JvmStatic
    fun formatEnNum(value: Long): String = String.format(Locale.US, "%,d", value)

    /**
     * A fiat amount with 2 decimals, rounded half up: 12.345 gives "12.35".
     */
    @JvmStatic
    fun format(value: Number): String = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /**
     * Compares two numbers or numeric texts by value; missing or non-numeric ones count as 0.
     */
    @JvmStatic
    fun compare(a: Any?, b: Any?): Int = toDouble(a).compareTo(toDouble(b))

    /**
     * A decimal coin amount in the coin's smallest units: "1.5" of an 8-decimal coin gives 150000000.
     */
    @JvmStatic
    fun toUnits(coin: BalanceCoin, amount: String?): BigInteger =
        BigDecimal(amount?.ifEmpty { "0" } ?: "0").movePointRight(coin.decimal).toBigInteger()

    /**
     * Smallest units back as a plain decimal amount without trailing zeros: 150000000 of an
     * 8-decimal coin gives "1.5".
     */
    @JvmStatic
    fun toDisplayString(coin: BalanceCoin, units: BigInteger): String =
        BigDecimal(units).movePointLeft(coin.decimal).stripTrailingZeros().toPlainString()
}

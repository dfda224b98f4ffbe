package com.dalsatix.wallet.android.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("FunctionName")
object DateUtil {
    enum class DateStyle(val pattern: String) {
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS_MY2("yyyy.MM.dd HH:mm:ss")
    }

    // The forms the server sends times in, tried in this order.
    private val PATTERNS = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

    /**
     * Reads a server time; plain digits are epoch seconds (10 digits) or milliseconds.
     * Throws ParseException when no form fits.
     */
    @JvmStatic
    fun StringToDate(text: String?): Date {
        val s = text?.trim() ?: throw ParseException("null", 0)
        if (s.isNotEmpty() && s.all { it.isDigit() }) {
            return Date(if (s.length <= 10) s.toLong() * 1000 else s.toLong())
        }
        for (pattern in PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(s)!!
            } catch (e: ParseException) {
            }
        }
        throw ParseException(s, 0)
    }

    /**
     * A null date gives "".
     */
    @JvmStatic
    fun DateToString(date: Date?, style: DateStyle): String =
        date?.let { SimpleDateFormat(style.pattern, Locale.US).format(it) } ?: ""

    /**
     * Re-formats text read with fromPattern into toPattern; throws ParseException when it does not fit.
     */
    @JvmStatic
    fun StringToString(text: String, fromPattern: String, toPattern: String): String =
        SimpleDateFormat(toPattern, Locale.US).format(SimpleDateFormat(fromPattern, Locale.US).parse(text)!!)
}

package com.dalsatix.wallet.android.util

import android.text.InputFilter
import android.util.Patterns
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

object StringUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !isEmpty(s)

    @JvmStatic
    fun isEmail(s: String?): Boolean = !s.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(s).matches()

    /**
     * Mainland China numbers (+86, or no code) are 11 digits starting with 1; other codes take
     * 5 to 15 digits.
     */
    @JvmStatic
    @JvmOverloads
    fun isMobile(phone: String?, nationCode: String? = null): Boolean {
        if (phone.isNullOrEmpty() || !phone.all { it.isDigit() }) return false
        val code = nationCode?.trim()?.removePrefix("+") ?: ""
        return if (code.isEmpty() || code == "86") phone.matches(Regex("1\\d{10}")) else phone.length in 5..15
    }

    /**
     * Any value whose text is a whole number; anything else gives 0.
     */
    @JvmStatic
    fun toInt(value: Any?): Int = value?.toString()?.trim()?.toIntOrNull() ?: 0

    /**
     * 1024 bytes a KB, e.g. 1536 gives "1.50 KB"; under 1024 shows "N B".
     */
    @JvmStatic
    fun formatByteSize(bytes: Int): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB")
        var size = bytes / 1024.0
        var i = 0
        while (size >= 1024 && i < units.size - 1) {
            size /= 1024
            i++
        }
        return String.format(java.util.Locale.US, "%.2f %s", size, units[i])
    }

    /**
     * Pretty-prints JSON; text that is not JSON is returned as it is.
     */
    @JvmStatic
    fun formatJson(json: String): String = try {
        GsonBuilder().setPrettyPrinting().create().toJson(JsonParser().parse(json))
    } catch (e: Exception) {
        json
    }

    /**
     * A filter that drops emoji and other characters outside the Basic Multilingual Plane.
     */
    @JvmStatic
    fun getInputFilter(): InputFilter? = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filterNot {
            Character.isSurrogate(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt()
        }
        if (kept.length == end - start) null else kept
    }
}

package com.dalsatix.wallet.base.utils

import java.util.Locale

/**
 * The languages the app offers. id is what I18NUtil saves; desc is the name shown in the list.
 */
enum class SupportLanguage(val id: Int, val locale: Locale, val desc: String) {
    SIMPLIFIED_CHINESE(0, Locale.SIMPLIFIED_CHINESE, "简体中文"),
    TRADITIONAL_CHINESE(1, Locale.TRADITIONAL_CHINESE, "繁體中文"),
    ENGLISH(2, Locale.US, "English");

    companion object {
        fun fromId(id: Int): SupportLanguage? = values().firstOrNull { it.id == id }

        /**
         * Chinese from Taiwan or Hong Kong, or in traditional script, gives traditional Chinese;
         * other Chinese gives simplified; every other language gives English.
         */
        fun fromLocale(locale: Locale): SupportLanguage = when {
            locale.language != Locale.CHINESE.language -> ENGLISH
            locale.script == "Hant" || locale.country == "TW" || locale.country == "HK" -> TRADITIONAL_CHINESE
            else -> SIMPLIFIED_CHINESE
        }
    }
}

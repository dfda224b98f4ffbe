/*
 * Keeps the app's language in line with a saved choice: getSupportLanguage reads the stored
 * language id or falls back to the system locale, and setLanguage compares it with the locale the
 * context shows, rewriting the application resources, saving the choice and optionally relaunching
 * main only when they differ. currentLocale caches the last applied locale string. wrapContext
 * covers Android 7.0 and later, where a new configuration context carries the language.
 */
package com.dalsatix.wallet.base.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.webkit.WebView

import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.wallet.android.util.PrefsUtil

import java.util.Locale

/**
 * 国际化工具类
 */
object I18NUtil {
    /**
     * Last applied locale as Locale.toString, e.g. "zh_CN"; stays empty until an update, apply or
     * setLanguage call fills it.
     */
    private var currentLocale:String=""

    fun getLocaleString():String{
        return currentLocale
    }

    fun setLanguage(context: Context, newLanguage: SupportLanguage, isCenter: Boolean = false) {
        // Example: the saved id maps to English while the context shows Chinese, so resources are
        // rewritten and the id saved; if both already match, nothing is rewritten and only an
        // empty cache is filled.
        if (!isSameLocale(context, newLanguage)){
            updateLocale(context, newLanguage.locale)
            saveLanguage(newLanguage)
            // Main is relaunched in a cleared task so screens already built with the old language
            // are dropped.
            if (isCenter) {
                navigateToMain(context)
            }
        } else{
            Zlog.d("I18NUtil","getLocale: " + currentLocale)
            if (currentLocale.isEmpty()) {
                currentLocale = newLanguage.locale.toString()
                Zlog.d("I18NUtil","setLocale: " + currentLocale)
            }
        }
    }

    fun updateLanguage(context: Context) {
        //读取本地保存的语言
        setLanguage(context, getSupportLanguage())
    }

    fun wrapContext(context: Context): Context {
        // Below Android 7.0 the passed context is returned unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           createConfigurationContext(context)

        } else {
            context
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun createConfigurationContext(context: Context): Context {
        val resources = context.resources
        val newLanguage = getSupportLanguage()
        //选中本地语言
        val locale = newLanguage.locale

        val configuration = resources.configuration
        configuration.setLocale(locale)
        //设置语言偏好(7.0后可拓展多语言配置)
        configuration.setLocales(android.os.LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    fun updateLocale(context: Context, locale: Locale) {
        // A failure to create the WebView is only logged, so the locale update still goes ahead.
        try {
            // 先创建并销毁一次WebView
            WebView(context).destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Works on the application context so the change reaches its shared resources, not only
        // the passed-in context.
        val newContext = context.applicationContext
        val resources = newContext.resources
        val configuration = resources.configuration

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locale = locale
            //设置语言偏好(7.0后可拓展多语言配置)
            configuration.setLocales(android.os.LocaleList(locale))
        } else {
            configuration.locale = locale
        }

        resources.updateConfiguration(configuration, resources.displayMetrics)
        currentLocale = locale.toString()
    }

    /**
     * Reapplies the saved-or-system language to this context's own resources, whereas updateLocale
     * targets the application context.
     */
    fun resetLocale(context: Context) {
        applyLocale(context, getSupportLanguage().locale)
    }

    fun applyLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locale = locale
            //设置语言偏好(7.0后可拓展多语言配置)
            configuration.setLocales(android.os.LocaleList(locale))
        } else {
            configuration.locale = locale
        }

        resources.updateConfiguration(configuration, resources.displayMetrics)
        currentLocale = locale.toString()
    }

    /**
     * To determine whether the region to set the same
     */
    fun isSameLocale(context: Context, language: SupportLanguage): Boolean {
        // Compared with Locale equality, so language and country must both match, e.g. en_US
        // differs from en_GB.
        val locale = getContextLocale(context)
        Zlog.d("I18NUtil",
            "language setLocale:  ${locale!!.language} [] ${locale.country} ${locale == language.locale}"
        )
        Zlog.d("I18NUtil",
            "language new setLocale:  ${language.locale!!.language} []  ${language.locale.country}"
        )
        return locale == language.locale
    }

    fun getSupportLanguage(): SupportLanguage {
        val savedLanguage = getSavedLanguage()
        // When no saved language resolves, the system's preferred locale is mapped instead.
        return savedLanguage ?: SupportLanguage.fromLocale(getSystemLocale())
    }

    fun getSystemLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.os.LocaleList.getDefault()[0]
        } else {
            Locale.getDefault()
        }
    }

    fun getContextLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration!!.locale
        }
    }

    fun saveLanguage(language: SupportLanguage) {
        // Stores the language id, which getSavedLanguage reads back under the same key.
        PrefsUtil.put("locale_language", language.id)
    }

    fun getSavedLanguage(): SupportLanguage? {
        // -1 is the default read when no id has been stored.
        return SupportLanguage.fromId(PrefsUtil.get("locale_language", -1))
    }

    fun navigateToMain(context: Context) {
        ARouter.getInstance().build("/app/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
    }
}

package com.dalsatix.wallet.android.util

import android.content.Context
import android.content.SharedPreferences
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.base.BaseApp

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
object PrefsUtil {
    private val prefs: SharedPreferences
        get() = BaseApp.getApplication().getSharedPreferences("chain_prefs", Context.MODE_PRIVATE)

    /**
     * The default's type picks the stored type: String, Int, Long, Float or Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Float -> prefs.getFloat(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        else -> prefs.getString(key, default?.toString())
    } as T

    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getString(key: String, default: String?): String = prefs.getString(key, default) ?: ""

    /**
     * Written at once; returns whether the write succeeded.
     */
    fun putString(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = put(key, value)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun clear() = prefs.edit().clear().apply()

    /**
     * Writes pending changes to disk now.
     */
    fun commit() = prefs.edit().commit()

    /**
     * Logs the cloud wallet out locally by dropping its token.
     */
    fun clearCloudLogin() = remove("cloud_token")

    /**
     * Drops the local wallet's settings: backup state, mnemonic language and retry count.
     */
    fun clearLocalWalletSetting() {
        prefs.edit().remove("need_backup").remove("mnemonic_language").remove("decypt_retry_time").apply()
    }

    /** The help center page from the app's remote settings, "" until they are loaded. */
    fun getHelpCenter(): String = ChainApp.getInstance().getApplicationComponent().getWalletManager().rateConfig?.userHelpUrl ?: ""

    /** The user agreement page shown on the login screen, "" until the settings are loaded. */
    fun getLoginRegion(): String = ChainApp.getInstance().getApplicationComponent().getWalletManager().rateConfig?.userprotocolurl ?: ""
}

/*
 * System lookups through the stored application: whether a named activity roots the latest running
 * task, and the dialing code for the default locale's region, e.g. "FR" is absent from the map and
 * yields "+86".
 */
package com.dalsatix.wallet.base.utils

import android.app.ActivityManager
import android.content.Context
import java.util.Locale

import com.dalsatix.wallet.base.BaseApp

object SystemUtil {

    val context: Context
        get() = BaseApp.getApplication()

    fun isTopActivity(activityName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the most recent task is fetched; its base activity must match both the class name
        // and this app's package.
        val runningTaskInfos = activityManager.getRunningTasks(1)
        // An empty task list yields false.
        if (runningTaskInfos.isNotEmpty()) {
            val cn = runningTaskInfos[0].baseActivity
            if (cn.className == activityName && cn.packageName == context.packageName){
                return true
            }
        }
        return false
    }

    // Dialing codes of the regions the app serves; others fall back to China's.
    private val DIALING_CODES = mapOf("CN" to "86", "HK" to "852", "MO" to "853", "TW" to "886", "US" to "1",
        "CA" to "1", "GB" to "44", "JP" to "81", "KR" to "82", "SG" to "65", "MY" to "60", "AU" to "61")

    /**
     * The device region's telephone dialing code with "+", e.g. "+86".
     */
    fun getDialingCode(): String = "+" + (DIALING_CODES[Locale.getDefault().country] ?: "86")
}

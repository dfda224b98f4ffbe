package com.dalsatix.wallet.android.util

import android.content.Context
import com.dalsatix.wallet.android.data.model.ActivityForResult

/**
 * Per-screen helper: remembers the last activity result it was told of, and filters double taps.
 */
class AppUtil(private val context: Context) {
    var activityForResult: ActivityForResult? = null

    private var lastClickTime = 0L

    /**
     * True when called again within 800 ms of the last call that returned false.
     */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 800) return true
        lastClickTime = now
        return false
    }
}

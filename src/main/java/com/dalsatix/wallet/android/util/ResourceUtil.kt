/*
 * Formats a string resource with args through the application context.
 */
package com.dalsatix.wallet.android.util

import com.dalsatix.wallet.base.BaseApp

object ResourceUtil {
    @JvmStatic
    fun getString(id: Int, vararg args: Any): String = BaseApp.getApplication().getString(id, *args)
}

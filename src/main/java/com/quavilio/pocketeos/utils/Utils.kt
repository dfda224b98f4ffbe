package com.quavilio.pocketeos.utils

import android.content.Context

object Utils {
    lateinit var context: Context
        private set

    /** Called once at app start with the application. */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}

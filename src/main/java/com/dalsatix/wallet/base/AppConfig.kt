package com.dalsatix.wallet.base

import android.app.Application
import android.content.pm.ApplicationInfo
import com.dalsatix.wallet.api.oss.OSSWrapper

/**
 * App-wide start-up settings, run from BaseApp.onCreate.
 */
object AppConfig {
    var isDebug = false
        private set

    fun init(application: Application) {
        isDebug = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * The OSS upload client is created here; it gets its credentials later through OSSWrapper.init.
     */
    fun initServices(application: Application) {
        OSSWrapper.obtainInstance(application)
    }
}

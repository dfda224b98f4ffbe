/*
 * Boots the application: stores the instance for global lookup once a base context is attached,
 * then sets up routing, the fragment library, the saved language and app configuration in
 * onCreate. The language is reapplied on each configuration change so the saved choice wins over a
 * system locale switch.
 */
package com.dalsatix.wallet.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.support.multidex.MultiDexApplication

import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.component.initVirtualApk
import com.dalsatix.wallet.base.utils.I18NUtil

import me.yokeyword.fragmentation.Fragmentation
import me.yokeyword.fragmentation.helper.ExceptionHandler

abstract class BaseApp : MultiDexApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set first so getApplication works from here on; calling it any earlier throws, since the
        // field is lateinit.
        setApplication(this)
        initVirtualApk(base)
    }

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
        Fragmentation.builder().stackViewMode(0)
                .debug(false).handleException(ExceptionHandler { }).install()
        I18NUtil.updateLanguage(this)
        AppConfig.init(this)
        AppConfig.initServices(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        I18NUtil.updateLanguage(this)
    }

    companion object {
        private lateinit var application: Application
        private fun setApplication(application: Application) {
            Companion.application = application
        }

        fun getApplication(): Application {
            return application
        }
    }
}

package com.dalsatix.wallet.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsatix.wallet.android.features.splash.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.time.Duration

/**
 * README's start command: the app under Robolectric with the backend stand-in, from the launcher
 * screen on, printing what each screen shows. Not a test (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("wallet.base.url", server.baseUrl())
            println("backend stand-in at ${server.baseUrl()}")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun show(activity: Activity) {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        println("screen ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as ChainApp
        val component = app.getApplicationComponent()
        println("application ${app.javaClass.name} started; component gives " + listOf(
                component.getWalletManager(), component.getSettingManager(), component.getCenterWalletManager(),
                component.getEOSManager(), component.getCenterPaymentManager(), component.getAppUtil(),
                component.getChainDB()).joinToString { it.javaClass.simpleName })

        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(activity)
        repeat(3) {
            val next = shadowOf(app).nextStartedActivity ?: return
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                    .setup().get()
            show(activity)
        }
    }
}

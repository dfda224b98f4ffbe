/*
 * Boots the app under Robolectric against a local BackendServer and walks the launch as a user
 * would: the splash, then the guide if the splash starts it, then the main screen. It prints the
 * visible texts of each of these screens and of each of the four tabs. The companion starts the
 * server once and puts its URL in the wallet.base.url system property before any screen is built,
 * and stops it after the run. Each next screen is found by polling the intents the application
 * started. The main looper is pumped in real time because the server answers on other threads.
 */
package com.dalsatix.wallet.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.splash.GuideActivity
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

/**
 * README's start command: the app under Robolectric with the backend stand-in, from the launcher
 * screen through the guide to the main screen, printing what the splash, the guide and each of the
 * four tabs show. Not a test (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        /**
         * Assigned in startBackend and stopped in stopBackend; it is lateinit, so stopBackend
         * throws if startBackend never assigned it.
         */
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

    /**
     * Collects the texts of visible, non-blank TextViews depth first into out. A view that is not
     * VISIBLE (INVISIBLE or GONE) ends the walk for its whole subtree, so a GONE layout holding a
     * label adds nothing.
     */
    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** Runs the main looper for a while in real time: the backend answers on other threads. */
    private fun idle(millis: Long = 1500) {
        // Each pass advances the looper's clock by 100 ms and then sleeps 20 ms of real time,
        // until the real-time deadline passes.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun show(name: String, view: View) {
        idle()
        println("$name: ${texts(view)}")
    }

    /** The next screen the app starts, opened as the system would. */
    private fun <T : Activity> open(app: ChainApp): T {
        // Polls for up to 5 seconds of real time, idling 50 ms between tries; if nothing started,
        // next!! throws NullPointerException. The intent's component class is loaded by name and
        // built through its lifecycle with that intent.
        val end = System.currentTimeMillis() + 5000
        var next = shadowOf(app).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) { idle(50); next = shadowOf(app).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<T>, next).setup().get()
    }

    @Test
    fun start() {
        // The seven objects from the application component are printed by class name only; a
        // getter that throws ends the run here.
        val app = RuntimeEnvironment.getApplication() as ChainApp
        val component = app.getApplicationComponent()
        println("application ${app.javaClass.name} started; component gives " + listOf(
                component.getWalletManager(), component.getSettingManager(), component.getCenterWalletManager(),
                component.getEOSManager(), component.getCenterPaymentManager(), component.getAppUtil(),
                component.getChainDB()).joinToString { it.javaClass.simpleName })

        // Only the splash is built directly; every later screen comes from an intent that the
        // screen before it started.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("screen SplashActivity", splash.window.decorView)
        var next: Activity = open(app)
        if (next is GuideActivity) {
            show("screen GuideActivity", next.window.decorView)
            val guide = next
            // Taps the guide's touchable whose text is the OK string; first throws if no such view
            // is shown.
            guide.window.decorView.touchables.first { it is TextView && it.text == guide.getString(R.string.guide_btn_ok) }.performClick()
            idle(100)
            // The guide was started for a result, so its result code is handed back to the splash
            // by hand, with no data, for the splash to go on.
            shadowOf(splash).receiveResult(shadowOf(splash).nextStartedActivityForResult.intent, shadowOf(guide).resultCode, null)
            next = open(app)
        }
        // The cast throws ClassCastException if the launch led anywhere but MainActivity.
        val main = next as MainActivity
        // Clicks each of the four bottom tabs in turn and prints the texts under content_frame
        // once the looper has run.
        for (tab in 0 until 4) {
            main.binding.bottomNavigation.getViewAtPosition(tab).performClick()
            show("screen MainActivity, tab ${main.binding.bottomNavigation.getItem(tab).getTitle(main)}", main.findViewById(R.id.content_frame))
        }
    }
}

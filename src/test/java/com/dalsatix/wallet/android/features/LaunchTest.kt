/*
 * Drives the app's launch through Robolectric screens: the splash, the guide on a first start, the
 * app lock when a PIN is saved, then MainActivity and its bottom tabs. Each next screen is taken
 * from the intent the application last started and is built with that intent. Screens started for
 * a result hand their result back to the splash by hand. The test relies on ScreenTest for app,
 * screens, start and waitFor, and adds every screen it builds to screens.
 */
package com.dalsatix.wallet.android.features

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.mine.MineFragment130
import com.dalsatix.wallet.android.features.splash.GuideActivity
import com.dalsatix.wallet.android.features.splash.SplashActivity
import com.dalsatix.wallet.android.features.sys.authorization.AuthorizationActivity
import com.dalsatix.wallet.android.net.CheckUpdateEvent
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.base.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The launch: splash, guide on a first start, app lock, then the main screen and its four tabs. */
class LaunchTest : ScreenTest() {

    /**
     * A getter, so each use asks the current application component.
     */
    private val settings get() = app.getApplicationComponent().getSettingManager()

    /** The screen the app started last, opened as the system would. */
    private fun <T : Activity> open(type: Class<T>): T {
        // Takes the pending intent, or waits until one appears; once it is non-null it is kept, so
        // a later start cannot replace it. Checking the class before building fails the test when
        // the launch goes to the wrong screen.
        var intent = shadowOf(app).nextStartedActivity
        waitFor("a screen to start") { intent = intent ?: shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()
    }

    private fun splash() = start(SplashActivity::class.java).get()

    /** Hands a finished screen's result back to the splash that started it for a result. */
    private fun answer(splash: Activity, screen: Activity) {
        // Results are read only from a screen that has finished; its own intent is passed as the
        // request intent.
        assertTrue(screen.isFinishing)
        shadowOf(splash).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    private fun passGuide(splash: Activity) {
        val guide = open(GuideActivity::class.java)
        // Taps the touchable whose text is the guide's OK label, then returns the guide's result
        // to the splash.
        guide.window.decorView.touchables.first { (it as? TextView)?.text == guide.getString(R.string.guide_btn_ok) }.performClick()
        answer(splash, guide)
    }

    private fun tab(main: MainActivity, position: Int) = main.binding.bottomNavigation.getViewAtPosition(position)

    /** The tab roots in bottom navigation order (they are added in that order). */
    private fun tabRoots(main: MainActivity) = main.supportFragmentManager.fragments.filter { it.id == R.id.content_frame }

    @Test
    fun launchWithAppLockGoesThroughGuideAndPinToTheMainScreen() {
        // Saving a PIN hash before the splash makes the launch pass through AuthorizationActivity
        // after the guide.
        settings.savePin(settings.hmacSha256("123456"))
        val updates = RxBus.toObservable(CheckUpdateEvent::class.java).test()
        val splash = splash()
        passGuide(splash)

        val lock = open(AuthorizationActivity::class.java)
        assertEquals(lock.getString(R.string.auth_title_launch), lock.findViewById<TextView>(R.id.tv_auth_title).text.toString())
        val pin = lock.findViewById<EditText>(R.id.et_auth_pin)
        // A wrong PIN leaves the lock open, with the wrong-PIN error on the field; only the right
        // one finishes it.
        pin.setText("654321")
        lock.findViewById<View>(R.id.btn_auth_ok).performClick()
        assertFalse(lock.isFinishing)
        assertEquals(lock.getString(R.string.auth_pin_wrong), pin.error.toString())
        pin.setText("123456")
        lock.findViewById<View>(R.id.btn_auth_ok).performClick()
        answer(splash, lock)

        val main = open(MainActivity::class.java)
        assertEquals(4, main.binding.bottomNavigation.itemsCount)
        assertEquals(listOf(R.string.bottom_tab_asset, R.string.bottom_tab_market, R.string.bottom_tab_discover, R.string.bottom_tab_mine).map { main.getString(it) },
                (0 until 4).map { main.binding.bottomNavigation.getItem(it).getTitle(main) })
        // At start only the first, asset tab is shown, and the fourth root is MineFragment130.
        val roots = tabRoots(main)
        assertEquals(listOf(false, true, true, true), roots.map { it.isHidden })
        assertTrue(roots[3] is MineFragment130)
        // The update check is posted exactly once, with false.
        waitFor("the update check") { updates.valueCount() == 1 }
        updates.assertValue(CheckUpdateEvent(false))
    }

    @Test
    fun guideIsShownOnlyBelowBuild240AndWhenTheMetaDataAsks() {
        // A fresh store has pre_build 0, which is below 240, so the guide shows; getting through
        // it records 240.
        assertEquals(0, PrefsUtil.getInt("pre_build", 0))
        passGuide(splash())
        open(MainActivity::class.java)
        assertEquals(240, PrefsUtil.getInt("pre_build", 0))

        // A second start, now at build 240, goes straight to the main screen.
        splash()
        open(MainActivity::class.java)

        // Below build 240 but the meta-data not asking: no guide either.
        PrefsUtil.putInt("pre_build", 239)
        // Sets CHAIN_NEED_GUIDE to false in the package info Robolectric keeps, so the splash
        // reads false.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
                .putBoolean("CHAIN_NEED_GUIDE", false)
        splash()
        open(MainActivity::class.java)
    }

    @Test
    fun tappingATabShowsItAndHidesThePreviousOne() {
        // Built without going through the splash, and added to screens like the others.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        val roots = tabRoots(main)
        // The looper runs after each tap so the fragment transactions commit before the hidden
        // states are read. Tapping the tab already shown changes nothing.
        tab(main, 2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true, false, true), roots.map { it.isHidden })
        tab(main, 2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true, false, true), roots.map { it.isHidden })
        tab(main, 3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, main.binding.bottomNavigation.currentItem)
        assertEquals(listOf(true, true, true, false), roots.map { it.isHidden })
        // The hidden tab's root view ends up GONE.
        assertEquals(View.GONE, roots[2].view!!.visibility)
    }

    @Test
    fun mineTabRedDotFollowsSettingManager() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        // The dot is the notification view inside the fourth tab's item.
        val dot = tab(main, 3).findViewById<TextView>(R.id.bottom_navigation_notification)
        waitFor("no dot") { dot.visibility == View.GONE }
        // The keys key_1_mine and key_2_message with num 2 show the dot at full alpha; num 0 on
        // the same keys hides it again.
        settings.updateRedDot("key_1_mine", "key_2_message", "", 2)
        waitFor("the dot") { dot.visibility == View.VISIBLE }
        assertEquals(1f, dot.alpha)
        settings.updateRedDot("key_1_mine", "key_2_message", "", 0)
        waitFor("the dot gone") { dot.visibility == View.GONE }
    }
}

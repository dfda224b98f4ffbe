package com.dalsatix.wallet.android

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.center.login.LoginActivity
import com.dalsatix.wallet.android.features.center.password.UserSetActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.kyc.KYCApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.time.Duration

/**
 * What the screen tests share: the backend stand-in started for each test, the screens they open
 * (closed after it, so that none keeps observing app-wide state into the next test), waiting for
 * the answers, and the login through the login and code screens. A test class adds its own setup
 * in a @Before of its own (run after this one).
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {

    protected lateinit var server: BackendServer
    protected val app get() = RuntimeEnvironment.getApplication() as ChainApp
    protected val screens = ArrayList<ActivityController<out Activity>>()
    /** The account's phone number or, for an e-mail account, its e-mail. */
    protected var phone = "13800138000"

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        System.setProperty("wallet.base.url", server.baseUrl())
    }

    @After
    fun closeScreensAndStopBackend() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** No cloud login and no account: the token is kept once per process, across the tests' applications. */
    protected fun loggedOut() {
        ApiUtils.setCloudToken("")
        AccountInfoLiveData.refresh()
    }

    /** ARouter initialises once per process and would start screens from an earlier test's application; each test has a new one. */
    protected fun routeFromThisApp() {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    protected fun text(id: Int) = app.getString(id)

    /** The messages of the snackbars a screen shows. */
    protected fun snackbars(screen: Activity): List<String> {
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).mapNotNull { content.getChildAt(it).findViewById<TextView>(R.id.snackbar_text)?.text?.toString() }
    }

    protected fun nextScreen(): Intent {
        var intent: Intent? = null
        waitFor("a screen to start") { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    protected fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): ActivityController<T> {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }
    }

    protected fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T = start(type, intent).get()

    /** The list that a screen built in code holds at this place of its column. */
    protected fun listAt(screen: Activity, index: Int) = (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(index) as RecyclerView

    /** The password screen just started for a new or restored wallet: 123456 typed twice and confirmed. */
    protected fun setWalletPassword() {
        val password = open(PasswordSettingActivity::class.java, nextScreen()).window.decorView.touchables
        password.filterIsInstance<EditText>().forEach { it.setText("123456") }
        password.first { it !is EditText }.performClick()
    }

    /** The app's AppUtil takes a tap 800 ms (wall clock) after the last one only. */
    protected fun tapGuard() = Thread.sleep(850)

    /** Login screen, captcha accepted, code screen open once the code is sent. */
    protected fun openCodeScreen(account: String, email: Boolean = false): LoginCodeActivity {
        val login = open(LoginActivity::class.java)
        if (email) login.binding.toolbarTab.getChildAt(1).performClick()
        (if (email) login.binding.etEmail else login.binding.etMobilephone).setText(account)
        waitFor("the login button") { login.binding.btnLogin.isEnabled }
        val before = server.lastCode(account)
        login.binding.btnLogin.performClick()
        var captcha: AlertDialog? = null
        waitFor("the captcha") { captcha = ShadowDialog.getLatestDialog() as? AlertDialog; captcha?.isShowing == true }
        captcha!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val screen = open(LoginCodeActivity::class.java, nextScreen())
        waitFor("the code") { server.lastCode(account) != before }
        return screen
    }

    protected fun confirm(screen: LoginCodeActivity, code: String) {
        screen.binding.etSmscode.setText(code)
        waitFor("the confirm button") { screen.binding.btnLogin.isEnabled }
        screen.binding.btnLogin.performClick()
    }

    /** Logs in (registering the account the first time); gives the main screen's intent, with that account loaded. */
    protected fun logIn(account: String = phone, email: Boolean = "@" in account): Intent {
        confirm(openCodeScreen(account, email), server.lastCode(account))
        waitFor("the login") { ApiUtils.getCloudToken().isNotEmpty() }
        assertEquals(text(R.string.login_suc), ShadowToast.getTextOfLatestToast())
        val main = nextScreen()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        waitFor("the account") { AccountInfoLiveData.value?.let { it.mobileNumber == account || it.email == account } == true }
        return main
    }

    protected fun logOut() {
        val settings = open(UserSetActivity::class.java)
        settings.findViewById<View>(R.id.btn_logout).performClick()
        waitFor("the logout") { settings.isFinishing && ApiUtils.getCloudToken().isEmpty() }
    }

    /** Identity level 1 (as the KYC screens certify it) and the capital password, through the app's calls. */
    protected fun levelOneWithPassword(account: String, name: String, idNumber: String, password: String) {
        KYCApi.certifyOne(true, name, idNumber).ignoreElements().blockingAwait()
        ChainApi.sendVerifyCode("1").ignoreElements().blockingAwait()
        CenterApi.verifyCodeV2(server.lastCode(account)).ignoreElements().blockingAwait()
        CenterApi.setCapitalPassword(password).ignoreElements().blockingAwait()
        AccountInfoLiveData.refresh()
        waitFor("level 1 and the capital password") { AccountInfoLiveData.value?.kycOne == 1 && AccountInfoLiveData.value!!.capitalPassword.isNotEmpty() }
    }
}

package com.dalsatix.wallet.android.features.center

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.center.login.LoginActivity
import com.dalsatix.wallet.android.features.center.password.ResetPasswordActivity
import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity
import com.dalsatix.wallet.android.features.center.password.UserSetActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.user.BindMobilePhoneActivity
import com.dalsatix.wallet.api.ApiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.time.Duration

/** The cloud-account jobs, driven through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val phone = "13800138000"
    private val screens = ArrayList<ActivityController<out Activity>>()

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        System.setProperty("wallet.base.url", server.baseUrl())
        ApiUtils.setCloudToken("")
        AccountInfoLiveData.refresh()
    }

    /** Screens are closed so that none keeps observing the app-wide account into the next test. */
    @After
    fun closeScreensAndStopBackend() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    private fun text(id: Int) = app.getString(id)

    /** The messages of the snackbars a screen shows. */
    private fun snackbars(screen: Activity): List<String> {
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).mapNotNull { content.getChildAt(it).findViewById<TextView>(R.id.snackbar_text)?.text?.toString() }
    }

    private fun nextScreen(): Intent {
        var intent: Intent? = null
        waitFor("a screen to start") { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): ActivityController<T> {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T = start(type, intent).get()

    /** Login screen, captcha accepted, code screen open once the code is sent. */
    private fun openCodeScreen(account: String, email: Boolean = false): LoginCodeActivity {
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

    private fun confirm(screen: LoginCodeActivity, code: String) {
        screen.binding.etSmscode.setText(code)
        waitFor("the confirm button") { screen.binding.btnLogin.isEnabled }
        screen.binding.btnLogin.performClick()
    }

    /** Logs in (registering the account the first time) and ends on the main screen. */
    private fun logIn(account: String, email: Boolean = false) {
        confirm(openCodeScreen(account, email), server.lastCode(account))
        waitFor("the login") { ApiUtils.getCloudToken().isNotEmpty() }
        assertEquals(text(R.string.login_suc), ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        waitFor("the account") { AccountInfoLiveData.value != null }
    }

    /** Types the capital password twice on the set-password screen (it clears the field for a second between). */
    private fun typeTwice(screen: SetPasswordActivity, first: String, second: String) {
        screen.binding.etPassword.setText(first)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        screen.binding.etPassword.setText(second)
    }

    @Test
    fun registeringANewPhoneNumberLogsInToANewAccount() {
        logIn(phone)
        val account = AccountInfoLiveData.value!!
        assertEquals(phone, account.mobileNumber)
        assertNull(account.capitalPword)
        val settings = open(UserSetActivity::class.java)
        waitFor("the settings") { settings.findViewById<TextView>(R.id.tv_capital_password).text.toString() == text(R.string.set_password) }
        assertEquals(account.accountIdInfo(), settings.findViewById<TextView>(R.id.tv_bind_phone).text.toString())
    }

    @Test
    fun emptyPhoneAndWrongCodeShowTheirMessageAndKeepNothing() {
        val login = open(LoginActivity::class.java)
        assertFalse(login.binding.btnLogin.isEnabled)
        login.binding.etMobilephone.setText("   ")
        waitFor("the login button") { login.binding.btnLogin.isEnabled }
        login.binding.btnLogin.performClick()
        assertEquals(listOf(text(R.string.user_bind_invalid_mobile)), snackbars(login))
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(app).nextStartedActivity)

        val code = openCodeScreen(phone)
        val issued = server.lastCode(phone)
        confirm(code, if (issued == "123456") "654321" else "123456")
        waitFor("the error") { snackbars(code).contains("wrong verification code") }
        assertEquals("", ApiUtils.getCloudToken())
        assertNull(AccountInfoLiveData.value)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun capitalPasswordIsSetAfterTheCodeAndTwoMatchingEntries() {
        logIn(phone)
        val settings = start(UserSetActivity::class.java)
        val password = settings.get().findViewById<TextView>(R.id.tv_capital_password)
        waitFor("the settings") { password.text.toString() == text(R.string.set_password) }
        password.performClick()
        settings.pause().stop()
        val verify = open(LoginCodeActivity::class.java, nextScreen())
        val before = server.lastCode(phone)
        verify.binding.btnGetSmscode.performClick()
        waitFor("the code") { server.lastCode(phone) != before }
        confirm(verify, server.lastCode(phone))
        val set = open(SetPasswordActivity::class.java, nextScreen())
        assertTrue(verify.isFinishing)

        typeTwice(set, "123456", "123457")
        assertEquals(listOf(text(R.string.not_same)), snackbars(set))
        assertFalse(set.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        typeTwice(set, "123456", "123456")
        waitFor("the password saved") { set.isFinishing }

        settings.restart().start().resume()
        waitFor("the settings again") { password.text.toString() == text(R.string.center_update_password) }
        assertTrue(AccountInfoLiveData.value!!.capitalPassword.isNotEmpty())
    }

    @Test
    fun resetPasswordTakesTheCodeSentToTheBoundPhone() {
        logIn(phone)
        ChainApi.sendVerifyCode("1").ignoreElements().blockingAwait()
        CenterApi.verifyCodeV2(server.lastCode(phone)).ignoreElements().blockingAwait()
        CenterApi.setCapitalPassword("123456").ignoreElements().blockingAwait()
        AccountInfoLiveData.refresh()

        val settings = open(UserSetActivity::class.java)
        val password = settings.findViewById<TextView>(R.id.tv_capital_password)
        waitFor("the settings") { password.text.toString() == text(R.string.center_update_password) }
        password.performClick()
        val reset = open(ResetPasswordActivity::class.java, nextScreen())
        assertEquals("138****8000", reset.binding.etMobilephone.text.toString())
        val before = server.lastCode(phone)
        reset.binding.btnGetSmscode.performClick()
        waitFor("the code") { server.lastCode(phone) != before }
        val issued = server.lastCode(phone)

        reset.binding.etSmscode.setText(if (issued == "123456") "654321" else "123456")
        reset.binding.btnLogin.performClick()
        waitFor("the error") { snackbars(reset).contains("wrong verification code") }
        assertNull(shadowOf(app).nextStartedActivity)

        reset.binding.etSmscode.setText(issued)
        reset.binding.btnLogin.performClick()
        val set = open(SetPasswordActivity::class.java, nextScreen())
        assertTrue(reset.isFinishing)
        typeTwice(set, "654321", "654321")
        waitFor("the new password saved") { set.isFinishing }
    }

    @Test
    fun loggingOutForgetsTheLoginAndLoggingInAgainFindsTheSameAccount() {
        logIn(phone)
        val id = AccountInfoLiveData.value!!.id
        val settings = open(UserSetActivity::class.java)
        settings.findViewById<View>(R.id.btn_logout).performClick()
        waitFor("the logout") { settings.isFinishing }
        assertEquals("", ApiUtils.getCloudToken())
        assertNull(AccountInfoLiveData.value)

        logIn(phone)
        assertEquals(id, AccountInfoLiveData.value!!.id)
    }

    @Test
    fun emailAccountBindsAPhoneNumber() {
        val mobile = "13900139000"
        logIn("a@b.cd", email = true)
        val settings = open(UserSetActivity::class.java)
        val bindItem = settings.findViewById<TextView>(R.id.tv_bind_phone)
        waitFor("the settings") { bindItem.text.toString() == text(R.string.user_bind_title) }
        bindItem.performClick()
        val bind = open(BindMobilePhoneActivity::class.java, nextScreen())

        bind.findViewById<View>(R.id.btn_get_smscode).performClick()
        assertEquals(listOf(text(R.string.user_bind_invalid_mobile)), snackbars(bind))

        bind.findViewById<EditText>(R.id.et_mobilephone).setText(mobile)
        bind.findViewById<View>(R.id.btn_get_smscode).performClick()
        waitFor("the code") { ShadowToast.getTextOfLatestToast() == text(R.string.user_bind_send_succes) }
        bind.findViewById<EditText>(R.id.et_smscode).setText(server.lastCode(mobile))
        bind.findViewById<View>(R.id.btn_bind).performClick()
        waitFor("the binding") { bind.isFinishing }
        assertEquals(text(R.string.user_bind_success), ShadowToast.getTextOfLatestToast())
        waitFor("the account") { AccountInfoLiveData.value?.mobileNumber == mobile }
        assertEquals("a@b.cd", AccountInfoLiveData.value!!.email)
    }
}

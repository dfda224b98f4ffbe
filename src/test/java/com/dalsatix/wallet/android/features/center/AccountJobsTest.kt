/*
 * Drives the cloud-account screens end to end: registering by phone, rejecting bad input, setting
 * and resetting the capital password, logging out and back in, and binding a phone number to an
 * email account. Each test starts logged out, then works the activities by setting view text and
 * clicking. It follows each newly launched screen with nextScreen and polls with waitFor, because
 * the API calls finish asynchronously. Verification codes are read back from server.lastCode.
 * Checks cover both the UI (snackbars, toasts, labels, finishing) and the shared state in
 * AccountInfoLiveData and the ApiUtils cloud token.
 */
package com.dalsatix.wallet.android.features.center

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.center.login.LoginActivity
import com.dalsatix.wallet.android.features.center.password.ResetPasswordActivity
import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity
import com.dalsatix.wallet.android.features.center.password.UserSetActivity
import com.dalsatix.wallet.android.features.user.BindMobilePhoneActivity
import com.dalsatix.wallet.api.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The cloud-account jobs, driven through the screens against the backend stand-in. */
class AccountJobsTest : ScreenTest() {

    /**
     * Every test begins logged out, so an account or token left by one test cannot carry into the
     * next.
     */
    @Before
    fun setUp() = loggedOut()

    /** Types the capital password twice on the set-password screen (it clears the field for a second between). */
    private fun typeTwice(screen: SetPasswordActivity, first: String, second: String) {
        screen.binding.etPassword.setText(first)
        // Idling the main looper for 1100 ms gets past the one-second clearing, so the second
        // entry is not wiped along with the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        screen.binding.etPassword.setText(second)
    }

    @Test
    fun registeringANewPhoneNumberLogsInToANewAccount() {
        logIn(phone)
        val account = AccountInfoLiveData.value!!
        assertEquals(phone, account.mobileNumber)
        // A fresh account has no capital password yet, which is why the settings item is expected
        // to read set_password.
        assertNull(account.capitalPword)
        val settings = open(UserSetActivity::class.java)
        waitFor("the settings") { settings.findViewById<TextView>(R.id.tv_capital_password).text.toString() == text(R.string.set_password) }
        assertEquals(account.accountIdInfo(), settings.findViewById<TextView>(R.id.tv_bind_phone).text.toString())
    }

    @Test
    fun emptyPhoneAndWrongCodeShowTheirMessageAndKeepNothing() {
        val login = open(LoginActivity::class.java)
        // The button starts disabled. Three spaces are enough to enable it, yet the click still
        // rejects them as an invalid number, and no dialog or activity follows.
        assertFalse(login.binding.btnLogin.isEnabled)
        login.binding.etMobilephone.setText("   ")
        waitFor("the login button") { login.binding.btnLogin.isEnabled }
        login.binding.btnLogin.performClick()
        assertEquals(listOf(text(R.string.user_bind_invalid_mobile)), snackbars(login))
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(app).nextStartedActivity)

        val code = openCodeScreen(phone)
        val issued = server.lastCode(phone)
        // Builds a code that surely differs from the issued one: if the server issued 123456 this
        // sends 654321, otherwise it sends 123456.
        confirm(code, if (issued == "123456") "654321" else "123456")
        waitFor("the error") { snackbars(code).contains("wrong verification code") }
        // A rejected code must leave the token empty and no account loaded.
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
        // The settings controller is stopped here so it can be restarted later, which makes it
        // show the label for the new password state.
        settings.pause().stop()
        val verify = open(LoginCodeActivity::class.java, nextScreen())
        // Remembering the last code and waiting for it to change proves a fresh code was issued,
        // rather than the one from logging in.
        val before = server.lastCode(phone)
        verify.binding.btnGetSmscode.performClick()
        waitFor("the code") { server.lastCode(phone) != before }
        confirm(verify, server.lastCode(phone))
        val set = open(SetPasswordActivity::class.java, nextScreen())
        assertTrue(verify.isFinishing)

        typeTwice(set, "123456", "123457")
        // Mismatched entries show not_same and keep the screen open.
        assertEquals(listOf(text(R.string.not_same)), snackbars(set))
        assertFalse(set.isFinishing)
        // A second wait lets the field finish clearing after the failed attempt before retyping.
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
        // Gives the account a capital password through the APIs alone: send a code, verify it, set
        // 123456, then refresh the account so the settings item shows the update label.
        ChainApi.sendVerifyCode("1").ignoreElements().blockingAwait()
        CenterApi.verifyCodeV2(server.lastCode(phone)).ignoreElements().blockingAwait()
        CenterApi.setCapitalPassword("123456").ignoreElements().blockingAwait()
        AccountInfoLiveData.refresh()

        val settings = open(UserSetActivity::class.java)
        val password = settings.findViewById<TextView>(R.id.tv_capital_password)
        waitFor("the settings") { password.text.toString() == text(R.string.center_update_password) }
        password.performClick()
        val reset = open(ResetPasswordActivity::class.java, nextScreen())
        // The phone field is filled in from the bound account in masked form, not typed by the
        // user.
        assertEquals("138****8000", reset.binding.etMobilephone.text.toString())
        val before = server.lastCode(phone)
        reset.binding.btnGetSmscode.performClick()
        waitFor("the code") { server.lastCode(phone) != before }
        val issued = server.lastCode(phone)

        reset.binding.etSmscode.setText(if (issued == "123456") "654321" else "123456")
        reset.binding.btnLogin.performClick()
        waitFor("the error") { snackbars(reset).contains("wrong verification code") }
        // A wrong code keeps the user on the reset screen and launches nothing.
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
        // The id is kept to show that a second login with the same number reaches the same account
        // rather than creating a new one.
        val id = AccountInfoLiveData.value!!.id
        val settings = open(UserSetActivity::class.java)
        settings.findViewById<View>(R.id.btn_logout).performClick()
        waitFor("the logout") { settings.isFinishing }
        // Logging out must clear both the cloud token and the loaded account.
        assertEquals("", ApiUtils.getCloudToken())
        assertNull(AccountInfoLiveData.value)

        logIn(phone)
        assertEquals(id, AccountInfoLiveData.value!!.id)
    }

    @Test
    fun emailAccountBindsAPhoneNumber() {
        val mobile = "13900139000"
        // Logging in by email leaves the account without a phone, so the bind item shows
        // user_bind_title.
        logIn("a@b.cd", email = true)
        val settings = open(UserSetActivity::class.java)
        val bindItem = settings.findViewById<TextView>(R.id.tv_bind_phone)
        waitFor("the settings") { bindItem.text.toString() == text(R.string.user_bind_title) }
        bindItem.performClick()
        val bind = open(BindMobilePhoneActivity::class.java, nextScreen())

        bind.findViewById<View>(R.id.btn_get_smscode).performClick()
        // Asking for a code with the number field empty shows the invalid-number message.
        assertEquals(listOf(text(R.string.user_bind_invalid_mobile)), snackbars(bind))

        bind.findViewById<EditText>(R.id.et_mobilephone).setText(mobile)
        bind.findViewById<View>(R.id.btn_get_smscode).performClick()
        // Success here is signalled by a toast, not a snackbar. The code is then read from the
        // server for the new number.
        waitFor("the code") { ShadowToast.getTextOfLatestToast() == text(R.string.user_bind_send_succes) }
        bind.findViewById<EditText>(R.id.et_smscode).setText(server.lastCode(mobile))
        bind.findViewById<View>(R.id.btn_bind).performClick()
        waitFor("the binding") { bind.isFinishing }
        assertEquals(text(R.string.user_bind_success), ShadowToast.getTextOfLatestToast())
        // The account reloads asynchronously, so this waits until the new number appears, then
        // checks that the email is kept.
        waitFor("the account") { AccountInfoLiveData.value?.mobileNumber == mobile }
        assertEquals("a@b.cd", AccountInfoLiveData.value!!.email)
    }
}

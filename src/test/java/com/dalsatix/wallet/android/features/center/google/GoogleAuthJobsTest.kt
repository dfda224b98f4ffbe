/*
 * Exercises the Google authenticator flows end to end through the real screens and the API
 * clients: loading the bind screen, binding, turning the authenticator off and on again, and the
 * capital password change with it on or off. Each test starts logged out and logs in. It then
 * prepares account state either by blocking on API calls or by tapping through screens. SMS and
 * Google codes are read back from server, keyed by the current phone value. Account status comes
 * from AccountInfoLiveData, which is refreshed and polled with waitFor because its updates arrive
 * asynchronously.
 */
package com.dalsatix.wallet.android.features.center.google

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.center.google.bind.GoogleBindActivity
import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity
import com.dalsatix.wallet.android.features.center.password.UserSetActivity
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

/** Google authenticator jobs, driven through the screens against the backend stand-in. */
class GoogleAuthJobsTest : ScreenTest() {

    @Before
    fun setUp() = loggedOut()

    /** Binds and turns on the authenticator through the api, as the bind screen does. */
    private fun bindGoogle() {
        // Blocks on each call in turn. The secret is fetched first, then a code is sent, then the
        // bind with flag 1 uses the server's latest code and current Google code for this phone,
        // as the bind screen submits them.
        CenterApi.getGoogleAuthSecret().ignoreElements().blockingAwait()
        ChainApi.sendVerifyCode("9").ignoreElements().blockingAwait()
        CenterApi.bindGoogleAuth(1, server.lastCode(phone), server.googleCode(phone)).ignoreElements().blockingAwait()
        // The account is fetched again and polled until googleAuthStatus reads "1", since the
        // tests that follow read that status.
        AccountInfoLiveData.refresh()
        waitFor("the authenticator on") { AccountInfoLiveData.value?.googleAuthStatus == "1" }
    }

    /**
     * Returns a six-digit code that always differs from its argument: "123456" gives "654321", and
     * any other code, such as "000111", gives "123456".
     */
    private fun wrong(code: String) = if (code == "123456") "654321" else "123456"

    /** The authenticator's store page, which a browser opens. */
    private fun storeInABrowser(): Uri {
        val store = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2")
        // Registers a browser activity for the VIEW intent on this URL, so the package manager can
        // resolve it; the caller then compares the started intent's data with the returned Uri.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, store),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "web.browser"; name = "web.browser.Main" } })
        return store
    }

    @Test
    fun bindingLoadsWithoutAnErrorAndGetTheAuthenticatorOpensTheStore() {
        logIn()
        val store = storeInABrowser()
        val bind = open(GoogleBindActivity::class.java)
        // The secret text filling in marks the end of the screen's loading request.
        waitFor("the secret") { bind.binding.txGoogleSecretKey.text.isNotEmpty() }
        // After loading, no dialog is left showing, and the latest toast is still the login
        // success, so loading raised no error message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(text(R.string.login_suc), ShadowToast.getTextOfLatestToast())

        bind.binding.btnDownloadGoogleAuth.performClick()
        assertEquals(store, nextScreen().data)

        // Recorded so the wait below can tell when the tap has produced a new code.
        val before = server.lastCode(phone)
        bind.binding.btnGetSmscode.performClick()
        waitFor("the code") { server.lastCode(phone) != before }
        bind.binding.etSmscode.setText(server.lastCode(phone))
        bind.binding.etGoogleCode.setText(server.googleCode(phone))
        // The bind button enables only once the fields are filled, so the click waits for it.
        waitFor("the bind button") { bind.binding.btnLogin.isEnabled }
        bind.binding.btnLogin.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // On success the bind screen starts the settings screen and finishes itself.
        assertEquals(GoogleSettingsActivity::class.java.name, nextScreen().component!!.className)
        assertTrue(bind.isFinishing)
        assertEquals(text(R.string.user_bind_send_succes), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun getTheAuthenticatorOpensTheStoreOnceTheAccountHoldsItsSecret() {
        logIn()
        // Only the secret is requested, with no bind, so the account holds a key while the
        // authenticator stays unbound; the download button must still open the store.
        CenterApi.getGoogleAuthSecret().ignoreElements().blockingAwait()
        AccountInfoLiveData.refresh()
        waitFor("the secret in the account") { AccountInfoLiveData.value?.googleAuthenticatorKey?.isNotEmpty() == true }
        val store = storeInABrowser()
        open(GoogleBindActivity::class.java).binding.btnDownloadGoogleAuth.performClick()
        assertEquals(store, nextScreen().data)
    }

    @Test
    fun pasteWithNothingCopiedLeavesTheGoogleCodeEmpty() {
        logIn()
        val bind = open(GoogleBindActivity::class.java)
        // Nothing was copied in this test, so the paste button must leave the field empty.
        bind.binding.btnGetGoogleCode.performClick()
        assertEquals("", bind.binding.etGoogleCode.text.toString())
    }

    @Test
    fun capitalPasswordChangeWithGoogleOnTakesTheRightGoogleCode() {
        // The account uses an e-mail address; server.lastCode and googleCode follow this value
        // because they are keyed by it.
        phone = "a@b.cd"
        logIn()
        // A code is verified, then the capital password "123456" is set through the API, so the
        // settings row offers the update title checked below.
        ChainApi.sendVerifyCode("1").ignoreElements().blockingAwait()
        CenterApi.verifyCodeV2(server.lastCode(phone)).ignoreElements().blockingAwait()
        CenterApi.setCapitalPassword("123456").ignoreElements().blockingAwait()
        bindGoogle()

        val settings = open(UserSetActivity::class.java)
        val password = settings.findViewById<TextView>(R.id.tv_capital_password)
        // The row's text switching to the update title shows that the account, with its capital
        // password, has loaded.
        waitFor("the settings") { password.text.toString() == text(R.string.center_update_password) }
        password.performClick()
        val verify = open(GoogleCodeActivity::class.java, nextScreen())
        assertEquals(text(R.string.center_update_password), verify.binding.txWalletTitle.text.toString())

        // A wrong code is tried first. The error must appear as a snackbar, the dialog must close,
        // and no screen may start.
        verify.binding.etGoogleCode.setText(wrong(server.googleCode(phone)))
        waitFor("the next button") { verify.binding.btnLogin.isEnabled }
        verify.binding.btnLogin.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitFor("the error") { snackbars(verify).contains("wrong Google code") }
        System.err.println("wrong Google code for the password change: " + snackbars(verify))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(app).nextStartedActivity)

        verify.binding.etGoogleCode.setText(server.googleCode(phone))
        verify.binding.btnLogin.performClick()
        val set = open(SetPasswordActivity::class.java, nextScreen())
        assertTrue(verify.isFinishing)
        set.binding.etPassword.setText("654321")
        // The same password is entered twice, with the main looper advanced 1.1 seconds in
        // between. Delayed work posted after the first entry therefore runs before the second. The
        // screen finishes once the new password is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        set.binding.etPassword.setText("654321")
        waitFor("the new password saved") { set.isFinishing }
        // The save must not end in the generic retry error.
        assertFalse(ShadowToast.getTextOfLatestToast() == text(R.string.sys_error_retry))
    }

    @Test
    fun turningGoogleOffKeepsItBoundAndTurningItOnTakesTheGoogleCode() {
        logIn()
        bindGoogle()
        // Started as a controller rather than opened, so its lifecycle can be cycled below.
        val settings = start(GoogleSettingsActivity::class.java)
        val status = settings.get().binding.itemGoogleStatus.rightTextView
        waitFor("the settings") { status.text.toString() == text(R.string.setting_linktxt_prompt4) }

        settings.get().binding.itemGoogleSwitch.performClick()
        val close = open(GoogleCodeActivity::class.java, nextScreen())
        assertEquals(text(R.string.ga_close_title), close.binding.txWalletTitle.text.toString())
        val before = server.lastCode(phone)
        close.binding.btnGetSmscode.performClick()
        waitFor("the code") { server.lastCode(phone) != before }
        close.binding.etSmscode.setText(server.lastCode(phone))
        close.binding.etGoogleCode.setText(server.googleCode(phone))
        waitFor("the ok button") { close.binding.btnLogin.isEnabled }
        close.binding.btnLogin.performClick()
        waitFor("the authenticator off") { close.isFinishing }
        // Pausing, stopping and restarting the screen sends it through resume again, so it loads
        // the account anew; status "2" is off but still bound.
        settings.pause().stop().restart().start().resume()
        waitFor("the account again") { AccountInfoLiveData.value?.googleAuthStatus == "2" }
        // The status row keeps the text it showed while the authenticator was on, while the
        // account's googleStatus moves to setting_linktxt_prompt2.
        assertEquals(text(R.string.setting_linktxt_prompt4), status.text.toString())
        assertEquals(text(R.string.setting_linktxt_prompt2), AccountInfoLiveData.value!!.googleStatus)
        System.err.println("after turning it off: status " + AccountInfoLiveData.value!!.googleAuthStatus + ", settings show " + status.text)

        // The switch now leads to the screen titled for turning the authenticator on, which takes
        // only the Google code.
        settings.get().binding.itemGoogleSwitch.performClick()
        val open = open(GoogleCodeActivity::class.java, nextScreen())
        assertEquals(text(R.string.ga_open_title), open.binding.txWalletTitle.text.toString())
        open.binding.etGoogleCode.setText(wrong(server.googleCode(phone)))
        waitFor("the next button") { open.binding.btnLogin.isEnabled }
        open.binding.btnLogin.performClick()
        waitFor("the error") { snackbars(open).contains("wrong Google code") }
        open.binding.etGoogleCode.setText(server.googleCode(phone))
        open.binding.btnLogin.performClick()
        waitFor("the authenticator on") { open.isFinishing }
        // Refreshed explicitly before polling for status "1".
        AccountInfoLiveData.refresh()
        waitFor("the account on") { AccountInfoLiveData.value?.googleAuthStatus == "1" }
    }

    /** Off but bound (status "2") is not on: the password change takes the e-mail code instead of the Google code. */
    @Test
    fun passwordChangeWithGoogleOffButBoundTakesTheEmailCode() {
        phone = "a@b.cd"
        logIn()
        ChainApi.sendVerifyCode("1").ignoreElements().blockingAwait()
        CenterApi.verifyCodeV2(server.lastCode(phone)).ignoreElements().blockingAwait()
        CenterApi.setCapitalPassword("123456").ignoreElements().blockingAwait()
        bindGoogle()
        // A bind call with flag 0 and a fresh code turns the authenticator off, which leaves
        // status "2".
        ChainApi.sendVerifyCode("10").ignoreElements().blockingAwait()
        CenterApi.bindGoogleAuth(0, server.lastCode(phone), server.googleCode(phone)).ignoreElements().blockingAwait()
        AccountInfoLiveData.refresh()
        waitFor("the authenticator off") { AccountInfoLiveData.value?.googleAuthStatus == "2" }

        val settings = open(UserSetActivity::class.java)
        settings.findViewById<TextView>(R.id.tv_capital_password).performClick()
        // With status "2", the settings row leads to LoginCodeActivity rather than
        // GoogleCodeActivity.
        assertEquals(LoginCodeActivity::class.java.name, nextScreen().component!!.className)
    }
}

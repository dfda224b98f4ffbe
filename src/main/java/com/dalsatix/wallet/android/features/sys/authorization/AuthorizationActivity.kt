/*
 * Puts a screen behind the user's PIN or fingerprint and reports the outcome as the activity
 * result. onCreate reads the reason from the intent, answers RESULT_OK at once when no PIN is
 * stored, and otherwise wires the PIN button. onResume starts a fingerprint listen when the
 * setting and an enrolled finger allow it, and onPause ends that listen, so the sensor is held
 * only while the screen is in front. The no-PIN, PIN and fingerprint success paths all go through
 * verified. Back goes through finishPage, which either closes this screen or closes the whole
 * task.
 */
package com.dalsatix.wallet.android.features.sys.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.PrefsUtil
import io.reactivex.disposables.Disposable

/**
 * The app lock: the user enters the PIN, or touches the sensor when fingerprint login is on.
 * Answers RESULT_OK once verified. With no PIN set there is nothing to verify and it answers at
 * once. Back cancels; at launch it closes the app.
 */
@notLockApp
class AuthorizationActivity : BaseActivity() {
    private lateinit var type: AuthType
    private var fingerprint: Disposable? = null
    private val fingerprintHelper by lazy { FingerprintAuthHelper() }
    private val settingManager by lazy { ChainApp.getInstance().getApplicationComponent().getSettingManager() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unreadable extra falls back to IDENTITY_VERIFY, so back then only cancels
        // instead of closing the app.
        type = intent.getSerializableExtra(EXTRA_TYPE) as? AuthType ?: AuthType.IDENTITY_VERIFY
        // Returning here means no layout is set, so onResume's null check on the fingerprint hint
        // must stay.
        if (!settingManager.hasPin()) {
            verified()
            return
        }
        setContentView(R.layout.activity_authorization)
        findViewById<TextView>(R.id.tv_auth_title).setText(
                if (type == AuthType.LAUNCH) R.string.auth_title_launch else R.string.auth_title_verify)
        val pin = findViewById<EditText>(R.id.et_auth_pin)
        findViewById<View>(R.id.btn_auth_ok).setOnClickListener {
            // The typed text is hashed with hmacSha256 and compared as a string with the stored
            // value; the plain PIN is not compared.
            if (settingManager.hmacSha256(pin.text.toString()) == settingManager.getPin()) {
                verified()
            } else {
                pin.setText("")
                pin.error = getString(R.string.auth_pin_wrong)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val hint = findViewById<TextView>(R.id.tv_auth_fingerprint) ?: return
        // Fingerprint is offered only when the setting_fingerprint preference is on and the sensor
        // has an enrolled finger; otherwise the hint is hidden and only the PIN works.
        val useFingerprint = PrefsUtil.get("setting_fingerprint", false) && fingerprintHelper.isEnrolled()
        hint.visibility = if (useFingerprint) View.VISIBLE else View.GONE
        if (useFingerprint) {
            hint.setText(R.string.auth_fingerprint_touch)
            // The subscription is kept so onPause can dispose it. An unknown finger keeps the
            // listen going and shows the retry hint. A sensor error shows its message and ends the
            // listen until the next onResume.
            fingerprint = fingerprintHelper.authenticate().subscribe({ ok ->
                if (ok) verified() else hint.setText(R.string.auth_fingerprint_retry)
            }, { hint.text = it.message })
        }
    }

    override fun onPause() {
        super.onPause()
        // Disposing stops the sensor when the screen leaves the front; onResume starts a fresh
        // listen on return.
        fingerprint?.dispose()
        fingerprint = null
    }

    private fun verified() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * At LAUNCH, finishAffinity closes the app under the lock as well; for IDENTITY_VERIFY only
     * this screen closes, and the caller sees RESULT_CANCELED.
     */
    override fun finishPage() {
        setResult(Activity.RESULT_CANCELED)
        if (type == AuthType.LAUNCH) finishAffinity() else finish()
    }

    companion object {
        private const val EXTRA_TYPE = "auth_type"

        /**
         * Callers build the intent here so the type travels under the private extra key.
         */
        fun intent(context: Context, type: AuthType): Intent =
                Intent(context, AuthorizationActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}

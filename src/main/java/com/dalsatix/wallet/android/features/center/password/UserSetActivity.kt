/*
 * Shows the cloud account's settings and routes each tap by the latest AccountInfo from
 * AccountInfoLiveData. The observer redraws the account, password and phone rows whenever the info
 * changes, while the click handlers read the live value again at tap time, so they act on current
 * state. Logging out calls the backend, then clears the cloud token, the saved login and the
 * account info, posts a token-changed event and closes.
 */
package com.dalsatix.wallet.android.features.center.password

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.user.BindMobilePhoneActivity
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventTokenChanged

/**
 * Settings of the cloud account: the account, its capital password (set it, or reset it once
 * set), the phone binding, and logging out.
 */
class UserSetActivity : BaseActivity() {

    override fun getPageTitle(): String = getString(R.string.user_set_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_set)
        activityComponent().inject(this)
        val account = findViewById<TextView>(R.id.tv_account)
        val password = findViewById<TextView>(R.id.tv_capital_password)
        val phone = findViewById<TextView>(R.id.tv_bind_phone)
        // A null info, for example before the account has loaded, leaves the rows as they were
        // rather than blanking them.
        AccountInfoLiveData.observe(this, Observer<AccountInfo> { info ->
            if (info == null) return@Observer
            account.text = info.accountInfo()
            password.setText(if (info.capitalPassword.isEmpty()) R.string.set_password else R.string.center_update_password)
            phone.text = if (info.mobileNumber.isEmpty()) getString(R.string.user_bind_title) else info.accountIdInfo()
        })
        password.setOnClickListener {
            val info = AccountInfoLiveData.value ?: return@setOnClickListener
            // Order matters: with no capital password yet, the user verifies and sets one; with a
            // bound phone, the reset screen opens directly; otherwise verification with code type
            // 6 goes through email, country code and phone.
            when {
                info.capitalPassword.isEmpty() -> LoginCodeActivity.startSetPasswordVerify(this)
                info.mobileNumber.isNotEmpty() -> ResetPasswordActivity.start(this, true)
                else -> LoginCodeActivity.startVerification(this, 6, info.email, info.countryCode, info.mobileNumber)
            }
        }
        phone.setOnClickListener {
            // Only an account whose phone is still empty can bind one; a null info or a bound
            // number makes the tap do nothing.
            if (AccountInfoLiveData.value?.mobileNumber?.isEmpty() == true) BindMobilePhoneActivity.start(this)
        }
        findViewById<View>(R.id.btn_logout).setOnClickListener { logout() }
    }

    /**
     * Ends the session on the backend; the token and the account are forgotten here whether that
     * succeeds or not, and the screen closes.
     */
    private fun logout() {
        showLoadingDialog()
        // Both terminal callbacks share forgetLogin, which also dismisses the loading dialog shown
        // just above.
        ChainApi.logout()
            .compose(RxUtil.applySchedulers())
            .subscribe({ }, { forgetLogin() }, { forgetLogin() })
    }

    private fun forgetLogin() {
        dismissLoadingDialog()
        ApiUtils.setCloudToken("")
        PrefsUtil.clearCloudLogin()
        AccountInfoLiveData.refresh()
        RxBus.post(EventTokenChanged.TOKEN_CHANGED_CLOUD)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, UserSetActivity::class.java))
    }
}

/*
 * Drives a verification-code screen whose behavior is chosen by an integer codeType taken from the
 * launching Intent. parseExtras must run first, because it loads the account fields and captured
 * challenge that the send, confirm and display methods read. Sending either re-verifies the
 * captured Geetest challenge (types 1 and 2) or requests a code by type. Confirming either
 * exchanges code, sequence number and GA code for a cloud token that is saved, or checks the code
 * alone and then asks the view to move on to password setup.
 */
package com.dalsatix.wallet.android.features.center.code

import android.content.Intent
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.GtTestCode
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.booleanToVisibility
import com.dalsatix.wallet.api.ApiUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 登录验证码页 Presenter.
 *
 * 根据 codeType 判定手机号/邮箱模式, 负责发送验证码、极验校验,
 * 以及验证码 + GA 验证码的登录校验.
 */
class LoginCodePresenter(
    private val walletManager: CenterWalletManager,
    private val wtManager: WalletManager
) : BasePresenter<LoginCodeMvpView>() {

    // 1、3、5 为手机号模式, 其余为邮箱; 1、2 为极验登录; 3、4 设置密码; 5、6 修改密码
    private var codeType = 0
    /**
     * Set only for types 1 and 2; the send and confirm paths for those types dereference it and
     * its fields with !!, so they need it filled.
     */
    private var gtTestCode: GtTestCode? = null

    private var codeCountry = ""
    private var phoneNumber = ""
    private var email = ""

    /**
     * Only the delayed resend notification is bound here; the network calls are subscribed without
     * it.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(mvpView: LoginCodeMvpView) {
        super.attachView(mvpView)
        onViewAttached()
    }

    fun parseExtras(intent: Intent) {
        // A missing extra defaults to 1, which means phone mode plus Geetest.
        codeType = intent.getIntExtra("codeType", 1)
        if (isGtCodeType()) {
            gtTestCode = intent.getSerializableExtra("codeParams") as GtTestCode
        }
        if (isPhoneMode()) {
            // Phone mode covers 1, 3 and 5; every other type, including 9 and 10, reads only
            // email.
            codeCountry = intent.getStringExtra("codeCountry")
            phoneNumber = intent.getStringExtra("phoneNumber")
        } else {
            email = intent.getStringExtra("email")
        }

        // 极验模式下延迟 300ms 后通知视图
        if (isGtCodeType()) {
            // Emits once after 300 ms on the scheduler set by applySchedulers, then calls
            // onResendCode; errors are swallowed.
            Observable.fromCallable { true }
                .delay(300, TimeUnit.MILLISECONDS)
                .compose(RxUtil.bindTo(disposables))
                .compose(RxUtil.applySchedulers())
                .subscribe({ view.onResendCode() }, {})
        }
    }

    /**
     * Copies the three challenge fields into the object already held, keeping its seqNo; when no
     * object was loaded, the safe calls make this a no-op.
     */
    fun updateGtTestCode(gtTestCode: GtTestCode) {
        this.gtTestCode?.geetest_challenge = gtTestCode.geetest_challenge
        this.gtTestCode?.geetest_seccode = gtTestCode.geetest_seccode
        this.gtTestCode?.geetest_validate = gtTestCode.geetest_validate
    }

    private fun sendCodeByType() {
        ChainApi.sendVerifyCode(getCodeTypeForSend())
            .compose(RxUtil.applySchedulers())
            .subscribe({
                view.showToast(CtxUtil.getString2(R.string.user_bind_send_succes))
            }, {
                // On failure the view gets onCodeSent as well as the message, so it can react to
                // the failed send.
                view.showSnackbar(it.message ?: it.toString())
                view.onCodeSent()
            })
    }

    fun onSendClick() {
        if (isGtCodeType()) {
            verifyGtCode()
        } else {
            sendCodeByType()
        }
    }

    /**
     * Passes the stored seqNo and current challenge values; any null among them throws before the
     * request is built.
     */
    private fun verifyGtCode() {
        ChainApi.verifyGeetest(
            gtTestCode?.seqNo!!,
            gtTestCode?.geetest_challenge!!,
            gtTestCode?.geetest_validate!!,
            gtTestCode?.geetest_seccode!!
        )
            .compose(RxUtil.applySchedulers())
            .subscribe({
                view.showToast(CtxUtil.getString2(R.string.user_bind_send_succes))
            }, {
                view.showSnackbar(it.message ?: it.toString())
                view.onCodeSent()
            })
    }

    fun confirm(verifyCode: String, gaCode: String) {
        if (isGtCodeType()) {
            verifyWithGa(verifyCode, gaCode)
        } else {
            verifyCodeOnly(verifyCode)
        }
    }

    /**
     * On success the token goes to ApiUtils for in-process use and to prefs under cloud_token,
     * before the view is told that login succeeded.
     */
    fun verifyWithGa(verifyCode: String, gaCode: String) {
        view.showProgress()
        walletManager.verifyTokenBySeq(verifyCode, gtTestCode?.seqNo!!, gaCode)
            .compose(RxUtil.applySchedulers())
            .subscribe({ data ->
                view.showToast(CtxUtil.getString2(R.string.login_suc))
                ApiUtils.setCloudToken(data.token)
                PrefsUtil.putString("cloud_token", data.token)
                view.hideProgress()
                view.onLoginSuccess()
            }, { e ->
                view.hideProgress()
                view.showSnackbar(e.message ?: e.toString())
            })
    }

    /**
     * A successful check only hands control to onNeedSetPassword; no token is stored on this path.
     */
    fun verifyCodeOnly(verifyCode: String) {
        view.showProgress()
        walletManager.verifyCode(verifyCode)
            .compose(RxUtil.applySchedulers())
            .subscribe({
                view.hideProgress()
                view.onNeedSetPassword()
            }, { e ->
                view.hideProgress()
                view.showSnackbar(e.message ?: e.toString())
            })
    }

    fun getTitle(): String {
        // Example: type 5 gives center_update_password, type 2 the email title, and 1 or any
        // unlisted type the phone title.
        val resId = when (codeType) {
            2 -> R.string.login_emailcode_title
            3, 4 -> R.string.set_password
            5, 6 -> R.string.center_update_password
            else -> R.string.login_phonecode_title
        }
        return CtxUtil.getString2(resId)
    }

    fun getConfirmText(): String {
        val resId = if (isGtCodeType()) R.string.otc_ok else R.string.next
        return CtxUtil.getString2(resId)
    }

    private fun isPhoneMode(): Boolean {
        return codeType == 1 || codeType == 3 || codeType == 5
    }

    fun isGtCodeType(): Boolean {
        return codeType == 1 || codeType == 2
    }

    fun getAccountDisplay(): String {
        return if (isPhoneMode()) "$codeCountry $phoneNumber" else email
    }

    /**
     * Only the phone types 3 and 5 count, so the password views are hidden for 4 and 6.
     */
    fun isSetPasswordMode(): Boolean {
        return codeType == 3 || codeType == 5
    }

    fun getPasswordVisibility() = booleanToVisibility(isSetPasswordMode())

    fun getPasswordPrompt(): String {
        return String.format(
            CtxUtil.getString2(R.string.password_setting_prompt3),
            wtManager.getAccountName()
        )
    }

    /**
     * Only 9 and 10 are forwarded as they are; all other types, including 1 to 6, send "1".
     * Example: codeType 3 yields "1".
     */
    private fun getCodeTypeForSend(): String {
        val type = when (codeType) {
            9, 10 -> codeType
            else -> 1
        }
        return type.toString()
    }

    private fun onViewAttached() {}
}

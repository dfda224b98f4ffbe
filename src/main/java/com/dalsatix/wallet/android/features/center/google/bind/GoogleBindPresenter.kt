/*
 * Presenter for binding a Google authenticator to the account. After the view is attached,
 * loadFromIntent reads the "type_from" flag, starts fetching the authenticator data and copies the
 * country code, mobile number and email from the current account info. requestCode asks ChainApi
 * to send a verification code, and bindGoogle submits that code with an authenticator code through
 * CenterWalletManager. Each request runs through RxUtil.applySchedulers and reports back only
 * through view methods, so the view must be attached before any of these calls.
 */
package com.dalsatix.wallet.android.features.center.google.bind

import android.content.Context
import android.content.Intent
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.GoogleData
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.google.openGooglePlay
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class GoogleBindPresenter(
    private val centerWalletManager: CenterWalletManager,
    private val wtManager: WalletManager
) : BasePresenter<GoogleBindMvpView>() {

    /**
     * Assigned only in loadGoogleData's success handler, so reading it before that fetch succeeds
     * throws UninitializedPropertyAccessException.
     */
    lateinit var googleData: GoogleData
    /**
     * Read-only view of typeFrom, which takes the intent's "type_from" extra and is false when the
     * extra is absent.
     */
    val isTypeFrom: Boolean
        get() = typeFrom

    private var typeFrom: Boolean = false

    private val disposables = CompositeDisposable()

    /**
     * Starts at 9 and is never reassigned in this class, so getCodeTypeString currently yields
     * "9".
     */
    private var codeType = 9
    /**
     * 帐号 国家代码.
     */
    private var countryCode: String = ""
    /**
     * 帐号 手机号码
     */
    private var mobileNumber: String = ""
    /**
     * 帐号 邮箱
     */
    private var email: String = ""


    override fun attachView(mvpView: GoogleBindMvpView) {
        super.attachView(mvpView)
        initView()
    }

    /**
     * Touches the view through loadGoogleData, so attachView has to run first.
     */
    fun loadFromIntent(intent: Intent) {
        typeFrom = intent.getBooleanExtra("type_from", false)
        loadGoogleData()
        val accountInfo = AccountInfoLiveData.getValue()
        // Requires account info to be set, because the !! throws before the mobile number and
        // email are read.
        countryCode = accountInfo?.countryCode!!
        mobileNumber = accountInfo.mobileNumber
        email = accountInfo.email
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode() {
        // The type string comes from getCodeTypeString, which sends only 9 or 10 and falls back to
        // 1.
        ChainApi.sendVerifyCode(getCodeTypeString())
            .compose(RxUtil.applySchedulers())
            .subscribe(
                Consumer {
                    view.showToast(CtxUtil.getString2(R.string.user_bind_send_succes))
                },
                Consumer {
                    view.showSnackbar(it.message ?: it.toString())
                    view.startCountdown()

                }
            )
    }


    /**
     * 发送验证码的 ui 响应
     */
    fun requestCode() {
        sendVerifyCode()
    }

    /**
     * 绑定
     */
    fun bindGoogle(verifyCode: String, googleAuthCode: String) {
        view.onBindFailed()
        // Both outcomes hide the loading state; a failure shows the throwable's message, or its
        // toString when the message is null.
        centerWalletManager.bindGoogleAuth(verifyCode, googleAuthCode)
            .compose(RxUtil.applySchedulers())
            .subscribe(
                Consumer {
                    view.hideLoading()
                    view.onBindComplete()
                },
                Consumer {
                    view.hideLoading()
                    view.showSnackbar(it.message ?: it.toString())
                }
            )
    }


    /**
     * 加载谷歌验证数据
     */
    fun loadGoogleData() {
        view.onBindFailed()
        centerWalletManager.getGoogleData()
            .compose(RxUtil.applySchedulers())
            .subscribe(
                Consumer<GoogleData> {
                    // Stored before showSecretKey runs, so the view can read googleData when it
                    // renders the key.
                    googleData = it
                    view.hideLoading()
                    view.showSecretKey()
                },
                Consumer {
                    view.hideLoading()
                    view.showSnackbar(it.message ?: it.toString())
                })
    }

    fun getBoundTitle(): String {
        return CtxUtil.getString2(R.string.ga_bound_title)
    }

    fun getNextButtonText(): String {
        return CtxUtil.getString2(R.string.next)
    }

    private fun isEmailEmpty(): Boolean {
        // True only for a zero-length email, so an email of blanks still counts as present.
        return !(email.length > 0)
    }

    fun getAccountLabel(): String {
        // With an empty email, country code "44" and number "7000" give "44 7000"; any non-empty
        // email is returned alone.
        return if (isEmailEmpty()) {
            "$countryCode $mobileNumber"
        } else {
            email
        }
    }

    fun openGoogleAuth() {
        // The screen starts the store, so it is the context.
        openGooglePlay(view as Context, getWalletKey())
    }

    private fun getWalletKey(): String {
        return wtManager.getWalletKey()
    }

    private fun initView() {
    }

    /**
     * 当前验证的参数
     */
    private fun getCodeTypeString(): String {
        // For example, codeType 10 gives "10" and codeType 3 gives "1".
        val type = if (codeType == 9 || codeType == 10) {
            codeType
        } else {
            1
        }
        return type.toString()
    }
}

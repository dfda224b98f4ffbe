/*
 * Drives a Google authenticator code screen from the integer codeType in the launching Intent: 8
 * verifies a code and then moves on to setting a password, 9 opens authentication, and 10 closes
 * it with both an SMS or email code and an authenticator code. initFromIntent calls the view and
 * reads AccountInfoLiveData, so it must run after attachView and after the account info has
 * loaded. Each submit path calls the center wallet manager through RxUtil schedulers, then hides
 * progress and reports success or an error snackbar to the view. The same codeType also picks the
 * title, the button text and the flow flags.
 */
package com.dalsatix.wallet.android.features.center.google

import android.content.Intent
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import io.reactivex.disposables.CompositeDisposable

class GoogleCodePresenter(

    private val wtManager: WalletManager
) : BasePresenter<GoogleCodeMvpView>() {

    private var codeType = 0
    private var countryCode = ""

    private var mobileNumber = ""
    private var email: String  = ""
    private var settingsFrom = GoogleAuthSettingsFrom.SETTINGS
    private val disposables = CompositeDisposable()

    override fun attachView(mvpView: GoogleCodeMvpView) {
        super.attachView(mvpView)
        onViewAttached()
    }

    fun initFromIntent(intent: Intent) {
        // A missing extra gives 1, which matches no submit branch and takes the default title.
        codeType = intent.getIntExtra(
            "codeType",
            1
        )

        // A non-null cast, so this throws if the launching Intent lacks "type_from".
        settingsFrom = intent.getSerializableExtra("type_from") as GoogleAuthSettingsFrom
        view.setUpdateTipsVisible(isBindFlow())
        // Both !! operators throw if account info has not loaded or has no country code; the
        // values read here feed getAccountDisplay.
        AccountInfoLiveData.value!!.let {
            countryCode = it.countryCode!!
            mobileNumber = it.mobileNumber
            email = it.email
         }
    }
    private fun sendCode(){
        // The type string comes from getCodeTypeString. On failure the view's countdown is ended
        // as well, so a resend is possible at once.
        ChainApi.sendVerifyCode(getCodeTypeString())
            .compose(RxUtil.applySchedulers())
            .subscribe({
                view.showToast(CtxUtil.getString2(R.string.user_bind_send_succes))
            },{
                view.showSnackbar(it.message ?: it.toString())
                view.onCountdownFinished()
            })
    }
    private fun onViewAttached() {

    }

    fun resendCode() {
        //需要重发验证码
        sendCode()
    }

    /**
     * 提交验证码
     * @param verifyCode
     */
    fun submitCode(verifyCode: String?, googleAuthCode: String) {
        // Any codeType other than 8, 9 or 10 does nothing. verifyCode must be non-null only for
        // 10, since only that branch uses it.
        when (codeType) {
            8 -> submitBindCode(googleAuthCode)
            9 -> submitUnbindCode(googleAuthCode)
            10 -> submitVerifyCodeAndAuth(verifyCode!!, googleAuthCode)
        }
    }

    /**
     * 谷歌验证码
     * @param verifyCode 谷歌验证码
     */
    fun submitBindCode(verifyCode: String) {
        view.handleError()
        val api =
            ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
        // Sends only the authenticator code. On success the view moves on to setting a password
        // instead of showing success.
        api.verifyGoogleCode(verifyCode)
            .compose(RxUtil.applySchedulers())
            .subscribe({
                view.hideProgress()
                view.navigateToSetPassword()
            }, {
                view.hideProgress()
                view.showSnackbar(it.message ?: it.toString())
            })
    }

    /**
     * 开启谷歌验证
     * @param verifyCode 谷歌验证码
     */
    fun submitUnbindCode(verifyCode: String) {
        view.handleError()
        val api =
            ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
        // Despite the method name, this calls openGoogleAuth. It is reached for codeType 9, whose
        // title is ga_open_title.
        api.openGoogleAuth(verifyCode)
            .compose(RxUtil.applySchedulers())
            .subscribe({
                view.hideProgress()
                view.onVerifySuccess()
            }, {
                view.hideProgress()
                view.showSnackbar(it.message ?: it.toString())
            })
    }

    /**
     * 关闭谷歌验证
     * @param verifyCode  验证码
     * @param googleAuthCode 谷歌验证码
     */
    fun submitVerifyCodeAndAuth(verifyCode: String, googleAuthCode: String) {
        view.handleError()
        val api =
            ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
        // The only call that needs both codes. It is used for codeType 10, whose title is
        // ga_close_title.
        api.closeGoogleAuth(verifyCode, googleAuthCode)
            .compose(RxUtil.applySchedulers())
            .subscribe({
                view.hideProgress()
                view.onVerifySuccess()
            }, {
                view.hideProgress()
                view.showSnackbar(it.message ?: it.toString())
            })
    }

    fun getTitle() : String{
        val resId: Int
        // An unknown codeType falls back to the same title as 8.
        when (codeType) {
            8 -> resId = R.string.center_update_password
            9 -> resId = R.string.ga_open_title
            10 -> resId = R.string.ga_close_title
            else -> resId =R.string.center_update_password
        }
        return CtxUtil.getString2(resId)
    }
    fun getButtonText(): String {
        // Codes 9 and 10 show the confirm text, and 8 shows "next".
        val id = if (isCloseFlow()) R.string.otc_ok else R.string.next
        return CtxUtil.getString2(id)
    }

    fun getAccountDisplay(): String {
        // With no email, the country code and number are joined by a space, so "44" and "7700"
        // give "44 7700". Otherwise the email is shown.
        return if (isEmailMissing()) countryCode + " " + mobileNumber else email
    }

    fun getClosePrompt(): String {
        var string = CtxUtil.getString2(R.string.ga_close_prompt)
        string = String.format(string,wtManager.getAccountName())
        return string
    }

    fun isCloseFlow(): Boolean {
        // The flags overlap. Code 9 is a close flow, a bind flow and an open flow at once, so
        // callers testing several flags see all three true for it.
        return codeType == 9 || codeType == 10
    }

    fun isBindFlow(): Boolean {
        return codeType == 8 || codeType == 9
    }

    fun isOpenFlow(): Boolean {
        return codeType == 9
    }
    fun getLinkPrompt() : String{
        return if (isOpenFlow()) CtxUtil.getString2(R.string.ga_linktxt_prompt3) else CtxUtil.getString2(R.string.ga_linktxt_prompt3)
    }

    fun isFromOther(): Boolean {
        return settingsFrom == GoogleAuthSettingsFrom.OTHER
    }
    /**
     * 判断是否绑定邮箱
     * @return true 未绑定 false 绑定
     */
    private fun isEmailMissing(): Boolean {
        // An empty email string counts as missing.
        return email.length <= 0
    }
    private fun getCodeTypeString(): String {
        // Example: codeType 8 (or any unknown value) is sent as "1", while 9 and 10 are sent
        // unchanged.
        val type: Int = when (codeType) {
            9, 10  -> codeType
            else -> 1
        }
        return type.toString()
    }

}

/*
 * Drives the login screen's registration and SMS-code requests and keeps the registration result
 * for the view to read later. register and sendSmsCode each start an Rx call, run it through
 * RxUtil.applySchedulers(), and send success or failure back to the attached LoginMvpView. Both
 * methods use view, so attachView must have run first. The invite-code methods read
 * walletManager.rateConfig to decide whether an invite code is required and which hint to show.
 */
package com.dalsatix.wallet.android.features.center.login

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.LoginResultData
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil

class LoginPresenter(private val walletManager: WalletManager) : BasePresenter<LoginMvpView>() {
    /**
     * Set only by a successful register call and read back through getLoginResult; it stays null
     * until then.
     */
    private var loginResult: LoginResultData? = null
    private val resultCache = HashMap<String, LoginResultData>()

    fun setLoginResult(data: LoginResultData?) {
        this.loginResult = data
    }

    fun getLoginResult(): LoginResultData? {
        return loginResult
    }

    override fun attachView(mvpView: LoginMvpView) {
        super.attachView(mvpView)
        onViewAttached()
    }

    /**
     * Returns false when no rate config has loaded yet; otherwise it returns the config's
     * isShowCode flag.
     */
    fun isShowInviteCode(): Boolean {
        if (walletManager.rateConfig != null) {
            return walletManager.rateConfig?.isShowCode!!
        }
        return false
    }

    /**
     * Picks the "must not be empty" hint when an invite code is required and the plain hint
     * otherwise.
     */
    fun getInviteCodeHint(): String {
        val res = if (isShowInviteCode()) R.string.user_bind_input_invite_code_notnull else R.string.user_bind_input_invite_code
        return CtxUtil.getString2(res)
    }

    private fun onViewAttached() {
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * The loading indicator is shown before the request and hidden on both success and failure.
     */
    fun register(id: Int, country: String, phoneNumber: String, email: String, inviteCode: String) {
        view.showLoading()
        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().register(id, country, phoneNumber, email, inviteCode)
                .compose(RxUtil.applySchedulers())
                .subscribe({ data ->
                    setLoginResult(data)
                    view.hideLoading()
                    view.startGeetestVerify()
                }, { throwable ->
                    view.hideLoading()
                    // Falls back to the throwable's toString when it has no message, so the
                    // snackbar never gets a null text.
                    view.showSnackbar(throwable.message ?: throwable.toString())
                })
    }


    /**
     * No loading indicator is shown for this call; on failure enableResendCode lets the user try
     * again.
     */
    fun sendSmsCode(country: String, phoneNumber: String) {
        ChainApi.sendSmsCode(country, phoneNumber)
                .compose(RxUtil.applySchedulers())
                .subscribe({
                    view.showToast(CtxUtil.getString2(R.string.user_bind_send_succes))
                }, { throwable ->
                    view.showSnackbar(throwable.message ?: throwable.toString())
                    view.enableResendCode()
                })
    }
}

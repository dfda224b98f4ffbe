/*
 * Saves the capital password and runs two phone-verification calls through the center wallet
 * manager and ChainApi, reporting each outcome to the attached view. Attaching the view also
 * registers an SMS broadcast receiver whose messages go to onSmsCodeReceived, and detaching
 * unregisters it, so attachView must come before detachView. Every request runs through
 * applySchedulers. Every failure is reported as a snackbar followed by a resend prompt.
 */
package com.dalsatix.wallet.android.features.center.password

import android.content.IntentFilter
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.user.SMSBroadcastReceiver
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import javax.inject.Inject

class SetPasswordPresenter @Inject constructor() : BasePresenter<SetPasswordMvpView>() {

    /**
     * Created anew on each attach; lateinit, so detaching before any attach throws.
     */
    private lateinit var smsReceiver: SMSBroadcastReceiver

    override fun attachView(mvpView: SetPasswordMvpView) {
        super.attachView(mvpView)
        registerSmsReceiver()
    }

    // Received SMS texts are handed to the view; the receiver is registered with the highest priority
    fun registerSmsReceiver() {
        smsReceiver = SMSBroadcastReceiver()
        smsReceiver.setOnReceiveSMSListener(object : SMSBroadcastReceiver.OnReceiveSMSListener {
            override fun onReceived(message: String) {
                getMvpView().onSmsCodeReceived(message)
            }

        })

        val intentFilter = IntentFilter()
        intentFilter.addAction(SMSBroadcastReceiver.getSmsAction())
        intentFilter.priority = Int.MAX_VALUE

        // If the view returns a null context, the receiver is built but never registered.
        val context = getMvpView().getContext()
        context?.registerReceiver(smsReceiver, intentFilter)
    }

    override fun detachView() {
        super.detachView()
        val context = getMvpView().getContext()
        // Unregisters through the same view context used at registration.
        context?.unregisterReceiver(smsReceiver)
    }

    /**
     * Shows progress, saves through the center wallet manager, then hides progress and calls
     * onPasswordSaved on success. On failure it shows the error message, or the throwable's string
     * when the message is null.
     */
    fun setPassword(passWord: String) {
        getMvpView().showProgress(0)
        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
                .setCapitalPassword(passWord)
                .compose(RxUtil.applySchedulers())
                .subscribe({
                    getMvpView().hideProgress()
                    getMvpView().onPasswordSaved()
                }, { e ->
                    getMvpView().hideProgress()
                    getMvpView().showSnackbar(e.message ?: e.toString())
                    getMvpView().showResendVerifyCode()
                })
    }

    /**
     * On success only a toast is shown; no other view state changes.
     */
    fun sendVerifyCode(country: String, phoneNumber: String) {
        ChainApi.sendSmsCode(country, phoneNumber)
                .compose(RxUtil.applySchedulers())
                .subscribe({
                    getMvpView().showToast(CtxUtil.getString2(R.string.user_bind_send_succes))
                }, { e ->
                    getMvpView().showSnackbar(e.message ?: e.toString())
                    getMvpView().showResendVerifyCode()
                })
    }

    /**
     * A successful bind also calls onPasswordSaved, so the view closes just as it does after a
     * password save.
     */
    fun verifyCode(country: String, phoneNumber: String, code: String) {
        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
                .bindPhoneNumber(country, phoneNumber, code)
                .compose(RxUtil.applySchedulers())
                .subscribe({
                    getMvpView().onPasswordSaved()
                }, { e ->
                    getMvpView().showSnackbar(e.message ?: e.toString())
                    getMvpView().showResendVerifyCode()
                })
    }
}

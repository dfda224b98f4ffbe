/*
 * Lets the user bind a phone number to their account and picks up the SMS verification code
 * automatically. When the view is attached, a broadcast receiver is registered for the SMS action,
 * and each message it hands back is forwarded to the view through onSmsCode. When the view is
 * detached, that receiver is unregistered. sendSmsCode asks the server to send a code.
 * bindMobilephone submits the number, the code and an invite code; on success it tells the view
 * and announces the new binding on RxBus.
 */
package com.dalsatix.wallet.android.features.user

import android.content.IntentFilter
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BindStatus
import com.dalsatix.wallet.android.data.model.UserInfo
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.RxBus
import io.reactivex.functions.Consumer

class BindMobilephonePresenter : BasePresenter<BindMobilephoneMvpView>() {

    /**
     * Assigned only in registerSmsReceiver. detachView reads it, so detaching before any
     * registration throws UninitializedPropertyAccessException.
     */
    private lateinit var smsReceiver: SMSBroadcastReceiver

    override fun attachView(mvpView: BindMobilephoneMvpView) {
        super.attachView(mvpView)
        registerSmsReceiver()
    }

    fun registerSmsReceiver() {
        smsReceiver = SMSBroadcastReceiver()
        smsReceiver.setOnReceiveSMSListener(object : SMSBroadcastReceiver.OnReceiveSMSListener {
            override fun onReceived(message: String) {
                view.onSmsCode(message)
            }

        })
        val intentFilter = IntentFilter()
        intentFilter.addAction(SMSBroadcastReceiver.getSmsAction())
        // Asks for the highest possible priority, so this receiver comes first among those
        // handling an ordered broadcast for this action.
        intentFilter.priority = Int.MAX_VALUE
        // If the view has no context, registration is skipped, but smsReceiver has still been
        // assigned above.
        view.context?.registerReceiver(smsReceiver, intentFilter)
    }

    override fun detachView() {
        super.detachView()
        // Unregisters the same instance that registerSmsReceiver stored in smsReceiver.
        view.context?.unregisterReceiver(smsReceiver)
    }

    fun sendSmsCode(country: String, phoneNumber: String) {
        ChainApi.sendSmsCode(country, phoneNumber)
                .compose(RxUtil.applySchedulers())
                .subscribe(Consumer {
                    // Success only shows a toast; the code itself reaches the view through
                    // onSmsCode.
                    view.showToast(CtxUtil.getString2(R.string.user_bind_send_succes))
                },
                        Consumer<Throwable> { t ->
                            view.showError(t.message ?: t.toString())
                            view.hideLoading()
                        })
    }


    /**
     * inviteCode defaults to an empty string and is passed unchanged to ChainApi.bindPhone.
     */
    fun bindMobilephone(country: String, phoneNumber: String, code: String, inviteCode: String = "") {
        view.showLoading(R.string.waiting)
        ChainApi.bindPhone(country, phoneNumber, code, inviteCode)
                .compose(RxUtil.applySchedulers())
                .subscribe(Consumer {
                    view.showToast(CtxUtil.getString2(R.string.user_bind_success))
                    // The UserInfo carries only the phone number, so RxBus subscribers learn that
                    // the account is now bound and which number it uses.
                    RxBus.post(BindStatus(isBandPhone = true, user = UserInfo(phone = phoneNumber)))
                    view.onBindSuccess()
                },
                        Consumer<Throwable> { t ->
                            view.showError(t.message ?: t.toString())
                        })
    }

}

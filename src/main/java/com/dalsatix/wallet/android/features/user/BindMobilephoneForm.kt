package com.dalsatix.wallet.android.features.user

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AreaInfo
import com.dalsatix.wallet.android.features.area.SelectAreaActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.StringUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.utils.SystemUtil
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The phone-binding form shown by BindMobilePhoneActivity and BindMobilephoneDialog: the dialing
 * code (picked on the area screen), the phone number, the SMS code with its 60 s resend countdown
 * and an optional invite code. An invalid number is refused before anything is sent.
 */
class BindMobilephoneForm(val root: View, private val presenter: BindMobilephonePresenter, private val view: BindMobilephoneMvpView) {
    private val nationCode: TextView = root.findViewById(R.id.tv_nation_code)
    private val phone: EditText = root.findViewById(R.id.et_mobilephone)
    val smsCode: EditText = root.findViewById(R.id.et_smscode)
    private val inviteCode: EditText = root.findViewById(R.id.et_invite_code)
    private val sendButton: TextView = root.findViewById(R.id.btn_get_smscode)
    private val areas = RxBus.toObservable(AreaInfo::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { nationCode.text = it.dialingCode }
    private val countTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            sendButton.text = "${millisUntilFinished / 1000} (s)"
        }

        override fun onFinish() {
            sendButton.isEnabled = true
            sendButton.setText(R.string.user_bind_resend_verify_code)
        }
    }

    init {
        nationCode.text = SystemUtil.getDialingCode()
        nationCode.setOnClickListener { it.context.startActivity(Intent(it.context, SelectAreaActivity::class.java)) }
        sendButton.setOnClickListener {
            number()?.let {
                sendButton.isEnabled = false
                countTimer.start()
                presenter.sendSmsCode(nationCode.text.toString(), it)
            }
        }
        root.findViewById<View>(R.id.btn_bind).setOnClickListener {
            number()?.let {
                presenter.bindMobilephone(nationCode.text.toString(), it, smsCode.text.toString().trim(), inviteCode.text.toString().trim())
            }
        }
    }

    /** The typed number, or null once the user is told it is not a valid one. */
    private fun number(): String? {
        val number = phone.text.toString().trim()
        if (StringUtil.isMobile(number, nationCode.text.toString())) return number
        view.showError(CtxUtil.getString2(R.string.user_bind_invalid_mobile))
        return null
    }

    fun release() {
        countTimer.cancel()
        areas.dispose()
    }
}

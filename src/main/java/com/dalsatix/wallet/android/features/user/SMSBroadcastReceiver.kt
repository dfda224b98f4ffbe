package com.dalsatix.wallet.android.features.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony

/**
 * Reads incoming SMS and hands the verification code found in them (the first run of 4 to 8
 * digits) to the listener, so code screens fill their code field by themselves.
 */
class SMSBroadcastReceiver : BroadcastReceiver() {

    interface OnReceiveSMSListener {
        fun onReceived(message: String)
    }

    private var listener: OnReceiveSMSListener? = null

    fun setOnReceiveSMSListener(listener: OnReceiveSMSListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != getSmsAction()) return
        val body = Telephony.Sms.Intents.getMessagesFromIntent(intent)?.joinToString("") { it?.messageBody ?: "" } ?: return
        CODE.find(body)?.let { listener?.onReceived(it.value) }
    }

    companion object {
        private val CODE = Regex("(?<!\\d)\\d{4,8}(?!\\d)")

        @JvmStatic
        fun getSmsAction(): String = Telephony.Sms.Intents.SMS_RECEIVED_ACTION
    }
}

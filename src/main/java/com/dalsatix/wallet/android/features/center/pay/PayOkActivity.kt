/*
 * Shows a completed offline payment from the PAYResultData and merchant name that start() puts in
 * the intent; the done button only closes the screen.
 */
package com.dalsatix.wallet.android.features.center.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.PAYResultData
import com.dalsatix.wallet.android.features.base.BaseActivity

/** Tells that an offline payment went through: what was paid, to whom, and the order number. */
class PayOkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_ok)
        activityComponent.inject(this)
        // The cast assumes the activity was opened through start(); an intent without this extra
        // throws here.
        val result = intent.getSerializableExtra(KEY_RESULT) as PAYResultData
        // A missing amount or symbol becomes empty text, so the row may show just a space.
        findViewById<TextView>(R.id.tv_pay_amount).text = "${result.amount ?: ""} ${result.symbol ?: ""}"
        findViewById<TextView>(R.id.tv_merchant).text = intent.getStringExtra(KEY_MERCHANT)
        findViewById<TextView>(R.id.tv_order_id).text = getString(R.string.pay_ok_order, result.orderId)
        findViewById<View>(R.id.btn_done).setOnClickListener { finish() }
    }

    override fun getPageTitle(): String = getString(R.string.payment_successfulpayment)

    companion object {
        private const val KEY_RESULT = "result"
        private const val KEY_MERCHANT = "merchant"

        // The result travels as a serializable extra and is read back with getSerializableExtra
        // under the same key.
        fun start(context: Context, result: PAYResultData, merchantName: String) {
            context.startActivity(Intent(context, PayOkActivity::class.java)
                .putExtra(KEY_RESULT, result)
                .putExtra(KEY_MERCHANT, merchantName))
        }
    }
}

/*
 * Pays an offline merchant QR code from the cloud wallet. onCreate pulls the qrcode id out of the
 * scanned text, loads the code's detail through CenterWalletManager and stores it in detail; until
 * then the coin amount stays blank and pay() does nothing. Each edit of the goods amount
 * recomputes the coin amount from detail's price, and pay() sends that same computed amount with
 * the password. All requests go into one CompositeDisposable disposed in onDestroy.
 */
package com.dalsatix.wallet.android.features.center.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.OffPayDetail
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Paying a merchant's offline QR code from the cloud wallet. The code names the merchant, the coin
 * and its price; the user enters the goods amount, sees what it costs in the coin, and pays with
 * the capital password. A paid order opens PayOkActivity.
 */
class PayDetailActivity : BaseActivity() {

    /**
     * Taken from the application component on first use, so it is only reached once onCreate has
     * started the detail request.
     */
    private val centerWalletManager by lazy { ChainApp.getInstance().getApplicationComponent().getCenterWalletManager() }
    private val disposables = CompositeDisposable()
    private var detail: OffPayDetail? = null
    private lateinit var qrcodeId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_detail)
        activityComponent.inject(this)
        val code = intent.getStringExtra(KEY_ADDRESS) ?: ""
        // A link such as one ending in ?qrcodeId=abc yields abc; text that is not a hierarchical
        // URI, or has no such parameter, is used whole as the id.
        qrcodeId = Uri.parse(code).takeIf { it.isHierarchical }?.getQueryParameter("qrcodeId") ?: code
        findViewById<EditText>(R.id.et_goods_amount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = showCoinAmount()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<View>(R.id.btn_pay).setOnClickListener { pay() }
        showLoading()
        disposables.add(centerWalletManager.getOffPayDetail(qrcodeId)
            .compose(RxUtil.applySchedulers())
            .subscribe({
                hideLoading()
                detail = it
                findViewById<TextView>(R.id.tv_merchant).text = it.merchantName
                findViewById<TextView>(R.id.tv_price).text = getString(R.string.pay_detail_price, it.symbol ?: "", it.price ?: "")
                // Recomputes once the price is known, since anything typed before the detail
                // arrived showed nothing.
                showCoinAmount()
            }, {
                hideLoading()
                showToast(it.message ?: getString(R.string.sys_error_retry))
                // A code that cannot be loaded closes the screen, as nothing can be paid without
                // its price.
                finish()
            }))
    }

    override fun getPageTitle(): String = getString(R.string.pay_detail_title)

    /** The coin amount for the goods amount entered, at the code's price, to 8 decimals. */
    private fun coinAmount(): BigDecimal? {
        val goods = findViewById<EditText>(R.id.et_goods_amount).text.toString().toBigDecimalOrNull() ?: return null
        val price = detail?.price?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return null
        // Goods divided by price, rounded up at 8 decimals so the share is never short: 10 at
        // price 3 gives 3.33333334. Non-numeric input, or a missing, zero or negative price, gives
        // null.
        return goods.divide(price, 8, RoundingMode.UP)
    }

    private fun showCoinAmount() {
        // Trailing zeros are dropped for display, so 2.50000000 shows as 2.5.
        findViewById<TextView>(R.id.tv_coin_amount).text = coinAmount()?.let { "${it.stripTrailingZeros().toPlainString()} ${detail?.symbol ?: ""}" } ?: ""
    }

    private fun pay() {
        val detail = detail ?: return
        val goods = findViewById<EditText>(R.id.et_goods_amount).text.toString().trim()
        val amount = coinAmount()
        val password = findViewById<EditText>(R.id.et_password).text.toString()
        if (amount == null || amount.signum() <= 0) {
            showToast(R.string.center_send_amount_error)
            return
        }
        if (password.isEmpty()) {
            showToast(R.string.center_confirm_password_empty)
            return
        }
        showLoading()
        // The goods text goes as typed (trimmed), the coin amount in plain notation without
        // exponent, and the last argument as an empty string.
        disposables.add(centerWalletManager.payByQrCode(qrcodeId, goods, amount.toPlainString(), password, "")
            .compose(RxUtil.applySchedulers())
            .subscribe({
                hideLoading()
                PayOkActivity.start(this, it, detail.merchantName ?: "")
                finish()
            }, {
                hideLoading()
                showToast(it.message ?: getString(R.string.sys_error_retry))
            }))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_ADDRESS = "address"

        /** address: the scanned offline-pay code, the qrcode id or a link carrying it. */
        fun start(context: Context, address: String) {
            context.startActivity(Intent(context, PayDetailActivity::class.java).putExtra(KEY_ADDRESS, address))
        }
    }
}

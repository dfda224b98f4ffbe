package com.dalsatix.wallet.android.features.otc.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import io.reactivex.disposables.CompositeDisposable

/**
 * The payment proof of an OTC order: how it was paid and the picture the payer uploaded.
 */
class CertificateInfoActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val payType = TextView(this)
        val image = ImageView(this)
        image.adjustViewBounds = true
        root.addView(payType)
        root.addView(image)
        setContentView(root)
        disposables.add(ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
            .getOrderCertificate(intent.getStringExtra(KEY_ORDER_ID) ?: "")
            .compose(RxUtil.applySchedulers())
            .subscribe({
                payType.text = getString(R.string.otc_certificate_pay_type, it.payType ?: "")
                if (!it.imageUrl.isNullOrEmpty()) Glide.with(this).load(it.imageUrl).into(image)
            }, { showToast(it.message ?: getString(R.string.sys_error_retry)) }))
    }

    override fun getPageTitle(): String = getString(R.string.otc_certificate_title)

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_ORDER_ID = "orderId"

        fun start(context: Context, orderId: String) {
            context.startActivity(Intent(context, CertificateInfoActivity::class.java).putExtra(KEY_ORDER_ID, orderId))
        }
    }
}

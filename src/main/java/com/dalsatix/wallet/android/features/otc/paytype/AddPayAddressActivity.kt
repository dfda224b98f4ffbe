package com.dalsatix.wallet.android.features.otc.paytype

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.bumptech.glide.Glide
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.ActivityAddPayAddressBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.otc.order.appealImageLoader
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.base.CtxUtil
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.config.ISListConfig
import io.reactivex.disposables.CompositeDisposable

/**
 * Adds a payment method: Alipay or WeChat Pay with the QR code image picked, or a bank card with
 * its bank's names. Answers RESULT_OK once the method is added.
 */
class AddPayAddressActivity : BaseActivity() {

    lateinit var binding: ActivityAddPayAddressBinding
    private val disposables = CompositeDisposable()
    private var imagePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_pay_address)
        activityComponent.inject(this)
        ISNav.getInstance().init(appealImageLoader())
        binding.ivQrcode.setOnClickListener {
            ISNav.getInstance().toListActivity(this, ISListConfig.Builder().title(CtxUtil.getString3(R.string.otc_pay_add_image)).needCamera(false).maxNum(1).build(), REQUEST_IMAGE)
        }
        binding.btnAdd.setOnClickListener { add() }
    }

    private val payType: String
        get() = when (binding.rgPayType.checkedRadioButtonId) {
            R.id.rb_wechat -> "weixin_pay"
            R.id.rb_bank -> "bank_transfer"
            else -> "alipay"
        }

    private fun add() {
        if (payType != "bank_transfer" && imagePath.isEmpty()) {
            showToast(R.string.otc_pay_add_image)
            return
        }
        showLoading()
        disposables.add(ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
            .addPayMethod(payType, binding.etRealName.text.toString().trim(), binding.etPayAccount.text.toString().trim(),
                binding.etBankName.text.toString().trim(), binding.etSubBankName.text.toString().trim(), imagePath)
            .compose(RxUtil.applySchedulers())
            .subscribe({}, {
                hideLoading()
                showToast(it.message ?: getString(R.string.sys_error_retry))
            }, {
                hideLoading()
                showToast(R.string.otc_pay_added)
                setResult(Activity.RESULT_OK)
                finish()
            }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.getStringArrayListExtra("result")
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && !picked.isNullOrEmpty()) {
            imagePath = picked[0]
            Glide.with(this).load(imagePath).into(binding.ivQrcode)
        }
    }

    override fun getPageTitle(): String = getString(R.string.otc_pay_add)

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_IMAGE = 292
        const val REQUEST_ADD = 293
    }
}

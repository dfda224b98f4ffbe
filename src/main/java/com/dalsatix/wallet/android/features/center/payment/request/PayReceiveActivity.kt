/*
 * Runs the payment receive screen, which shows the account address, a QR code that the presenter
 * builds, and an optional coin label. onCreate injects and attaches the presenter, which at once
 * generates the default QR code and fills in the address through the view callbacks. An amount
 * request is made in AmountActivity and comes back as an EosEventTab event on RxBus. The handler
 * stores that QrcInfo, has the presenter update the coin label and regenerates the QR code from
 * the info's url. The cached qrcInfo, qrBitmap and coinLogo are what the share dialog later
 * displays.
 */
package com.dalsatix.wallet.android.features.center.payment.request

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.os.Bundle
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.QrcInfo
import com.dalsatix.wallet.android.databinding.ActivityPaymentReceiveBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.center.dialog.QrShareDialog
import com.dalsatix.wallet.android.features.center.payment.request.amount.AmountActivity
import com.dalsatix.wallet.android.features.center.payment.request.select.PaymentCoinTxActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.copyToClipboard
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setInvisible
import com.dalsatix.wallet.android.util.extensions.setThrottledClickListener
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.android.widget.LSettingItem
import com.dalsatix.wallet.base.EosEventTab
import com.dalsatix.wallet.base.RxBus
import com.jaeger.library.StatusBarUtil
import com.just.agentweb.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PayReceiveActivity : BaseActivity(), PayReceiveMvpView {
    private lateinit var binding: ActivityPaymentReceiveBinding
    @Inject lateinit var presenter: PayReceivePresenter
    override fun getPageTitle() = getString(R.string.receipt_qrcode_title_receipqrcode)
    /**
     * While false, the settings item opens AmountActivity. While true, tapping it clears the
     * amount and restores the default code.
     */
    private var amountSet = false
    /**
     * Set only by the bus handler. While it is null, the share dialog is also given an invite code
     * built from the default payload.
     */
    private var qrcInfo: QrcInfo? = null
    /**
     * Holds the last bitmap passed to showQrCode, which is null after a failed generation.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Set only once Glide delivers the logo, and reset to null when the amount is cleared.
     */
    private var coinLogo: Bitmap? = null
    /**
     * Disposed in onDestroy so that bus events stop reaching this activity.
     */
    private var busDisposable: Disposable? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PayReceiveActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_receive)

        // Must run before attachView below, because presenter is a lateinit injected field.
        activityComponent.inject(this)

        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor))

        // attachView triggers the first QR generation and showAddress, so binding has to exist by
        // this point.
        presenter.attachView(this)

        // Keeps the address text in step with later account updates. A null value leaves the text
        // as it is.
        AccountInfoLiveData.observe(this, Observer {
            it?.apply {
                binding.tvCoinAddress.text = it.userIdentity
            }
        })

        // 复制地址
        binding.imgCopy.setOnClickListener {
            // Copies whatever address the view currently shows.
            copyToClipboard(binding.tvCoinAddress.text.toString())
            ViewUtil.showSuccessSnackbar(binding.layoutAddress, CtxUtil.getString2(R.string.prompt_copy_succeed), -1)
        }

        LogUtils.e("LogUtils", "logUrl " + presenter.getWalletUrl())

        // 设置数量
        binding.payItemSettings.setThrottledClickListener {
            // Clearing restores the item label and hides the coin title and logo. It drops
            // coinLogo so that sharing leaves the logo out, then regenerates the default code.
            if (amountSet) {
                binding.payItemSettings.text = CtxUtil.getString2(R.string.receipt_qrcode_linktxt_setquantity)
                setGone(binding.tvCoinTitle)
                setInvisible(binding.imgQrCoin)
                amountSet = false
                coinLogo = null
                presenter.loadQrcInfo()
            } else {
                AmountActivity.start(this)
            }
        }

        // 切换币种
        binding.itemReceiveList.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick{
            override fun onClick(checkState: Boolean) {
                LogUtils.e("LogUtils", "itemReceiveList click()")
                PaymentCoinTxActivity.start(this@PayReceiveActivity, 1)
            }
        })

        // 保存-分享
        binding.tvPaySaveShare.setOnClickListener {
            val dialog = QrShareDialog(this)
            dialog.setQrInfo2(qrcInfo, qrBitmap, coinLogo)
            // The invite code pairs the same base URL and qrcInfoNull string that the default QR
            // code encodes.
            if (qrcInfo == null) {
                dialog.setInviteCode(presenter.getWalletUrl() + AccountInfoLiveData.value?.qrcInfoNull)
            }
            dialog.show()
            dialog.updateQrViews()
        }
        // The second share button reuses the handler above.
        binding.btnShare.setOnClickListener { binding.tvPaySaveShare.performClick() }

        // Events are observed on the main thread because the handler changes views.
        busDisposable = RxBus.toObservable(EosEventTab::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.code) {
                        // Code 100 must carry a QrcInfo in data, since the cast throws for any
                        // other payload.
                        100-> {
                            amountSet = true
                            LogUtils.e("LogUtils", "generateQrCode()")
                            qrcInfo = it.data as QrcInfo
                            binding.payItemSettings.text = CtxUtil.getString2(R.string.receipt_qrcode_linktxt_emptyquantity)
                            // showQrcState calls back into updateCoinInfo first. The presenter
                            // then prefixes the info's url with the wallet base URL before
                            // encoding it.
                            presenter.showQrcState(qrcInfo!!)
                            presenter.generateQrCode(qrcInfo?.url!!)
                        }
                    }
                }

    }

    override fun showQrCode(bitmap: Bitmap?) {
        qrBitmap = bitmap
        binding.imgQr.setImageBitmap(bitmap)
    }

    override fun showAddress() {
        binding.tvCoinAddress.text = presenter.address
    }

    /**
     * The unit symbol is always shown. The coin logo is loaded only when symbolNull is true and is
     * hidden otherwise.
     */
    override fun updateCoinInfo(amountNull: Boolean, symbolNull: Boolean) {
        setVisible(binding.tvCoinTitle)
        binding.tvCoinTitle.text = qrcInfo?.getUnitSymbol()
        if (symbolNull) {
            setVisible(binding.imgQrCoin)
            GlideApp.with(ChainApp.getInstance())
                    .asBitmap()
                    .load(qrcInfo?.urlImg)
                    .placeholder(R.mipmap.chain_default).into(object : SimpleTarget<Bitmap>() {
                        // The logo is cached here so that the share dialog can draw it. The
                        // placeholder is never cached.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.imgQrCoin.setImageBitmap(resource)
                            coinLogo = resource
                        }
                    })
        } else {
            setGone(binding.imgQrCoin)
        }
    }

    /**
     * No progress UI exists, so the presenter's loading calls have no visible effect.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onDestroy() {
        // Disposing before super stops any event from touching views during teardown.
        busDisposable?.dispose()
        super.onDestroy()
    }
}

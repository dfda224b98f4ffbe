/*
 * Shows the detail of one payment transfer, picked by the transaction id in the launch extras.
 * onCreate reads the extras, wires the share and close buttons, hides the content layout and calls
 * loadDetail, which fetches a TransferDetail from the center payment manager on the schedulers
 * from RxUtil. On success the model is stored and bindDetail fills the views and reveals the
 * content. On failure showErrorView hides the content and shows an error view whose click runs
 * loadDetail again. The subscription is kept so that onDestroy can dispose it.
 */
package com.dalsatix.wallet.android.features.center.payment.send

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.TransferDetail
import com.dalsatix.wallet.android.databinding.ActivityPaymentTransactionDetailBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.common.CommonViewHelper
import com.dalsatix.wallet.android.features.eos.getTransferAmount
import com.dalsatix.wallet.android.features.eos.getTransferCurrency
import com.dalsatix.wallet.android.features.new_.ShareWXPopup
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.CaptureViewUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.openAction
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setInvisible
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.jaeger.library.StatusBarUtil
import io.reactivex.disposables.Disposable

class PayMentSendResultActivity : BaseActivity() {

    /**
     * Set in onCreate before anything else touches the views; every other method assumes
     * setContentView has already run.
     */
    lateinit var binding: ActivityPaymentTransactionDetailBinding

    /**
     * Only launchResult puts this extra; launch leaves it out, so onCreate reads false and no
     * success snackbar appears.
     */
    private var isEosSendResult: Boolean = true
    /**
     * Sent to getTransferDetail as its decimal string; in bindDetail, 1 hides viewTo and the fee
     * row and any other value shows them.
     */
    private var sendType: Int = 0
    /**
     * Assigned only in loadDetail's success callback and read by bindDetail, so bindDetail must
     * not run before a load has succeeded.
     */
    private lateinit var eosTxModel: TransferDetail
    private var sharepopup: ShareWXPopup? = null
    private lateinit var eosTxId: String
    private var detailDisposable: Disposable? = null

    companion object {
        /**
         * Opens the detail for a transaction with the given send type; no result flag is added, so
         * no success banner is shown.
         */
        fun launch(context: Context, trxId: String, mIsEosConnectt: Int) {
            context.startActivity(Intent(context, PayMentSendResultActivity::class.java).apply {
                putExtra("is_eos_send_type", mIsEosConnectt)
                putExtra("is_eos_send_trxId", trxId)
            })
        }

        /**
         * Fixes the send type at 0, so the fee row is shown, and lets mIsEosResult decide whether
         * the success snackbar appears.
         */
        fun launchResult(context: Context, mIsEosResult: Boolean, trxId: String) {
            context.startActivity(Intent(context, PayMentSendResultActivity::class.java).apply {
                putExtra("is_eos_send_result", mIsEosResult)
                putExtra("is_eos_send_type", 0)
                putExtra("is_eos_send_trxId", trxId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_transaction_detail)
        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor))
        isEosSendResult = intent.getBooleanExtra("is_eos_send_result", false)
        sendType = intent.getIntExtra("is_eos_send_type", 0)
        eosTxId = intent.getStringExtra("is_eos_send_trxId")
        titleBar.setTitle("")
        if(isEosSendResult)ViewUtil.showSuccessSnackbar(binding.layoutContent, com.dalsatix.wallet.base.CtxUtil.getString3(R.string.payment_successfulpayment), -1)
        binding.btnShare.setOnClickListener {
            // Sharing does nothing while the error layout is visible; otherwise the content layout
            // is captured to a bitmap and handed to a new share popup.
            if(binding.layoutCommon.visibility == View.VISIBLE) return@setOnClickListener
            openAction("", "enter_symbol_share")
            val bitmap = CaptureViewUtil.captureView(binding.layoutContent)
            sharepopup = ShareWXPopup(this@PayMentSendResultActivity)
            sharepopup?.show()
            sharepopup?.setBitmap(bitmap)
        }
        binding.tvRightValue.setOnClickListener {
            finish()
        }
        // Stays invisible until bindDetail reveals it, so empty fields are not shown while the
        // detail loads.
        setInvisible(binding.layoutContent)
        loadDetail()
    }

    fun loadDetail() {
        showLoading()
        val walletManager = ChainApp.getInstance().getApplicationComponent().getCenterPaymentManager()
        detailDisposable = walletManager.getTransferDetail(eosTxId, sendType.toString())
                .compose(RxUtil.applySchedulers())
                .subscribe({t ->
                    hideLoading()
                    // The model has to be stored before bindDetail runs, because bindDetail reads
                    // this lateinit field.
                    eosTxModel = t
                    bindDetail()
                }, {
                    showErrorView()
                    hideLoading()
                })
    }

    override fun onDestroy() {
        // Disposing stops a pending callback from reaching the binding after the activity is gone.
        detailDisposable?.dispose()
        super.onDestroy()
    }

    fun showErrorView() {
        // Clearing the container first keeps repeated failures from stacking several error views
        // in it.
        binding.layoutCommon.removeAllViews()
        setVisible(binding.layoutCommon)
        setGone(binding.layoutContent)
        val errorView = CommonViewHelper.createErrorView(binding.layoutCommon, View.OnClickListener { loadDetail() })
        binding.layoutCommon.addView(errorView)
    }

    fun bindDetail(){
        setVisible(binding.layoutContent)
        setGone(binding.layoutCommon)
//        本人备注
        if(eosTxModel.isShowRemark){
            // The remark row and its divider appear only when the model asks for them; otherwise
            // both are gone, so no empty row is left behind.
            setVisible(binding.reLayoutRemark)
            setVisible(binding.viewRemark)
            binding.txCerateRemark.text = eosTxModel.remark
        }else{
            setGone(binding.reLayoutRemark)
            setGone(binding.viewRemark)
        }
        binding.txCerateStatus.text = eosTxModel.status
        binding.txCerateType.text = eosTxModel.type
        binding.txCerateTime.text = eosTxModel.dateTime
        binding.txCerateId.text = eosTxModel.orderNo
        binding.txCerateSendName.text = eosTxModel.payer
        // Type 1 hides viewTo and the fee row; any other value fills txFee from coinFee and shows
        // both, so a screen opened through launchResult always shows the fee.
        if(sendType == 1){
            setGone(binding.viewTo)
            setGone(binding.reLayoutFee) //矿工费
        } else {
            binding.txFee.text = eosTxModel.coinFee
            setVisible(binding.viewTo)
            setVisible(binding.reLayoutFee)
        }
        // Currency and amount both come from TransferDetail extensions, and getAccountPriceDetail
        // combines them into the amount text.
        val currency = eosTxModel.getTransferCurrency()
        //转账数量
        binding.txCeratePriceDiscount.text = eosTxModel.getAccountPriceDetail(currency,
                eosTxModel.getTransferAmount())
        // The title shows the raw coinAmount string, apart from the formatted amount above.
        binding.txWalletTitle.text = eosTxModel.coinAmount
    }

}

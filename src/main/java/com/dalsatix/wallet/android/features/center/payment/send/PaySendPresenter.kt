/*
 * Drives a payment send screen by loading payment data, letting the user pick a coin, and
 * submitting a transfer, with results reported to the attached view. initFromIntent chooses the
 * path: it either shows a PaymentBean passed in the Intent or keeps a coin URL for loadQrInfo.
 * loadQrInfo passes its result to applyQrResult, which builds the selected coin and the payment
 * and then calls updateViews. submitPayment reads the selected coin's symbol and the payment
 * sequence, so both must be set before it is called. Network calls run through RxUtil schedulers,
 * and their outcomes reach the view through callbacks.
 */
package com.dalsatix.wallet.android.features.center.payment.send

import android.content.Intent
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.CenterPaymentManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.CheckName
import com.dalsatix.wallet.android.data.model.PayBalanceCoin
import com.dalsatix.wallet.android.data.model.PaymentBean
import com.dalsatix.wallet.android.data.model.QRResultInfo
import com.dalsatix.wallet.android.data.model.TxPayment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.base.CtxUtil
import com.just.agentweb.LogUtils

class PaySendPresenter(private val walletManager: CenterPaymentManager) : BasePresenter<PaySendMvpView>() {
    var payBalanceCoin: PayBalanceCoin? = null
        private set
    var paymentBean: PaymentBean? = null
        private set
    var checkName: CheckName? = null
    var txPayment: TxPayment? = null
    private var coinUrl: String? = null
    var qrResultInfo: QRResultInfo? = null
    private var balanceCoins: List<BalanceCoin>? = null
    var cmdException: CmdException? = null


    override fun attachView(mvpView: PaySendMvpView) {
        super.attachView(mvpView)
        balanceCoins = walletManager.getChosenCoins()
    }

    /**
     * When the "coin_url" extra is null or empty, the "tradeList" extra must hold a PaymentBean,
     * which is shown at once. Otherwise the URL is kept so that loadQrInfo can fetch the payment
     * later.
     */
    fun initFromIntent(intent: Intent?) {
        val url = intent?.getStringExtra("coin_url")
        if (url.isNullOrEmpty()) {
            paymentBean = intent?.getSerializableExtra("tradeList") as PaymentBean
            view.showPayment(paymentBean!!)
        } else {
            coinUrl = intent?.getStringExtra("coin_url")
            view.showContent()
        }
    }

    fun submitPayment(amount: String, memo: String?, pwd: String) {
        view.hideProgress()
        val coinSymbol = getCoinSymbol()
        val paymentSeq = getPaymentSeq()
        var userCheckSource: String? = ""
        // The name-check result is sent only when the payment marks the user check as done. In
        // every other case, submitTransfer receives an empty string.
        if (paymentBean?.isUserCheckDone == true) {
            userCheckSource = checkName?.checkResult
        }else{
            userCheckSource = ""
        }
        walletManager.submitTransfer(amount, coinSymbol, paymentSeq, memo, userCheckSource, pwd)
            .compose(RxUtil.applySchedulers())
            .subscribe({ t ->
                txPayment = t
                view.showRetry()
                view.showEmpty()
            }, { throwable ->
                view.showMessage(throwable.message ?: throwable.toString())
                view.showRetry()
            })
    }

    fun hasRetryableError(): Boolean {
        val code = cmdException?.code ?: return false
        // The result is true only when the last QR load failure carried one of these four codes.
        // With no recorded exception, the function returns false.
        val error_codes = listOf(110918, 110915, 110916, 100014)
        return code in error_codes
    }

    fun getErrorMessage(): String {
        if (cmdException == null) {
            return CtxUtil.getString3(R.string.sys_error_retry)
        }
        // Falls back to the generic retry string when no exception is stored or when its message
        // is null.
        return cmdException!!.message ?: CtxUtil.getString3(R.string.sys_error_retry)
    }

    fun loadQrInfo() {
        walletManager.getQrResultInfo(coinUrl!!)
            .compose(
                RxUtil.applySchedulers()
            ).subscribe({ t: QRResultInfo ->
                qrResultInfo = t
                applyQrResult(t)
                view.showQrResult(t)
            }, { it: Throwable ->
                cmdException = it as CmdException
                LogUtils.e("LogUtils", "throwable ${cmdException?.code}[]")
                view.showError()
            })
    }

    fun applyQrResult(qrResultInfo: QRResultInfo) {
        // A coin is built only when the QR result names a symbol, with decimals converted to Int
        // and the last field left empty. Without a symbol, any coin already selected stays in
        // place.
        if (qrResultInfo.symbol != null) {
            payBalanceCoin = PayBalanceCoin(
                qrResultInfo.coinId,
                qrResultInfo.symbol!!,
                qrResultInfo.balance,
                qrResultInfo.decimals!!.toInt(),
                qrResultInfo.icon,
                qrResultInfo.fee,
                qrResultInfo.feeSymbol,
                ""
            )
        }

        // The payment is always rebuilt from the QR account, status, seq and name, which replaces
        // any payment taken from the Intent.
        paymentBean = PaymentBean(
            qrResultInfo.account,
            qrResultInfo.status,
            qrResultInfo.seq,
            qrResultInfo.name
        )
        updateViews()
    }

    fun applyCoinSelection(intent: Intent?) {
        // A missing "select_coin_cancel" extra counts as a cancel and clears the selected coin.
        val is_cancel = intent!!.getBooleanExtra("select_coin_cancel", true)
        if (is_cancel) {
            payBalanceCoin = null
        } else {
            payBalanceCoin =
                intent.getSerializableExtra("select_coin_id") as PayBalanceCoin
        }
        updateViews()
    }

    fun updateViews() {
        // The coin is shown only when one is selected, but paymentBean must already be set.
        if (payBalanceCoin != null) {
            view.showBalanceCoin(payBalanceCoin!!)
        }
        view.showPayment(paymentBean!!)
    }

    fun hasQrSymbol():Boolean {
        return !qrResultInfo?.symbol.isNullOrEmpty()

    }

    fun hasQrAmount():Boolean {
        return !qrResultInfo?.amount.isNullOrEmpty()

    }

    fun getQrAmount():String {
        // Returns "" only when no QR result is loaded. Otherwise the QR amount must be non-null.
        return if (qrResultInfo != null) qrResultInfo?.amount!! else ""

    }

    fun getPaymentSeq():String {
        return paymentBean?.seq!!
    }

    fun getCoinSymbol():String {
        return payBalanceCoin?.symbol!!
    }

    // Part of the masked payee name after the first '*'
    fun getNameAfterAsterisk():String {
        // For "a*bc", indexOf gives 1 and the result is "bc". With no '*', indexOf gives -1, so
        // the start is 0 and the whole name is returned. Names of length 0 or 1 return "".
        val name = paymentBean?.name!!
        if (name.length <= 1) {
            return ""
        }

        val position = name.indexOf("*")

        val startIndex = position + 1

        return name.substring(startIndex, name.length)
    }

    fun getSelectedCoin(): PayBalanceCoin? {
        return payBalanceCoin
    }

    fun getPlaceholderText(): String {
        getSelectedCoin()
        return ""
    }
}

/*
 * Runs the screen that sends a payment of a chosen coin: the user types an amount and a remark,
 * the screen shows the fee and the amount that arrives, and it asks for a code before the
 * presenter submits. The presenter reads the launch intent and calls back into showBalanceCoin,
 * showPayment, showContent, showError and showEmpty. showBalanceCoin wires the amount field, and
 * typed amounts then pass through a debounced stream into updateFee and showCoinBalance. Those two
 * leave the arriving amount in balanceText, which onClickConfirm checks. The confirm path also
 * depends on capitalPassword, which the account LiveData keeps current.
 */
package com.dalsatix.wallet.android.features.center.payment.send

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.dalsatix.wallet.android.AppManager
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.CheckName
import com.dalsatix.wallet.android.data.model.PayBalanceCoin
import com.dalsatix.wallet.android.data.model.PaymentBean
import com.dalsatix.wallet.android.data.model.QRResultInfo
import com.dalsatix.wallet.android.databinding.ActivitySendPaymentBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.center.payment.request.select.PaymentCoinSelectActivity
import com.dalsatix.wallet.android.features.dialog.EosPaymentDialog
import com.dalsatix.wallet.android.features.dialog.PayVerifyDialog
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.features.dialog.inter.EosPayCodeListener
import com.dalsatix.wallet.android.features.dialog.inter.PayCheckListener
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setInvisible
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.just.agentweb.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the view side of the payment flow, while the presenter holds the payment, the
 * selected coin and the QR data.
 */
class PaySendActivity : BaseActivity(), PaySendMvpView {

    @Inject internal lateinit var presenter: PaySendPresenter
    @Inject lateinit var appUtil: AppUtil

    lateinit var binding: ActivitySendPaymentBinding
    /**
     * Coin last passed to showBalanceCoin; while it is null, updateFee does nothing.
     */
    private var balanceCoin: PayBalanceCoin? = null
    /**
     * Amount that arrives after the fee, as a plain decimal string; it is empty when the amount
     * field is empty and is written only by showCoinBalance.
     */
    private var balanceText: String = ""
    private var authLevel = "0"
    /**
     * An empty value makes confirm offer to set a password instead of asking for a payment code.
     */
    var capitalPassword: String = ""
    var withdrawLevel = "2"
    private var placeholder = ""
    /**
     * Largest number of digits allowed after the decimal point in the amount field; it stays 18 if
     * the coin gives no precision.
     */
    var decimalPlaces = 18
        private set
    /**
     * Raw balance string of the selected coin, which the send-all button copies into the amount
     * field.
     */
    var balance = ""
        private set
    private var feeCost = ""

    override fun getPageTitle() = getString(R.string.assets_linktxt_payment)

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_payment)
        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor))
        activityComponent().inject(this)
        presenter.attachView(this)
        // The presenter reads the launch intent, which holds either the "tradeList" or the
        // "coin_url" extra put there by the companion starters.
        presenter.initFromIntent(intent)

        binding.etCoinAmount.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL

        // The Observer is tied to this activity's lifecycle, so the account fields are refreshed
        // while it is active and null updates are ignored.
        AccountInfoLiveData.observe(this, Observer<AccountInfo> { res ->
            res?.let {
                authLevel = it.authLevel.toString()
                withdrawLevel = it.withdrawLevel.toString()
                capitalPassword = it.capitalPassword
            }
        })

        // Tapping the error view goes back to the content, and reloads QR info, only when the
        // presenter reports no retryable error.
        binding.emptyErrorBinding?.root?.setOnClickListener {
            if (!presenter.hasRetryableError()) {
                showContent()
            }
        }

        // The right action opens a dialog that checks the payee's name; a non-null result is
        // stored on the presenter and its payment, then the payee view is redrawn.
        binding.userTypeView.setOnRightPressListener {
            LogUtils.e("LogUtils", "layoutUserType() ")
            val payVerifyDialog = PayVerifyDialog(this)
            payVerifyDialog.setData(presenter.getPaymentSeq(), presenter.getNameAfterAsterisk())
            payVerifyDialog.setOnPayCheckListener(object : PayCheckListener {
                override fun onCheck(checkName: CheckName?) {
                    checkName ?: return
                    presenter.checkName = checkName
                    presenter.paymentBean?.name = checkName.name
                    presenter.paymentBean?.validate = checkName.isCheckDone()
                    binding.userTypeView.setCoinType(presenter.paymentBean)
                }
            })
            payVerifyDialog.show()
        }

        // At this point no coin is known yet, so this leaves the confirm button disabled.
        updateConfirmButton()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }

    override fun onDestroy() {
        // Hides the keyboard before the presenter is detached so that no input window outlives the
        // screen.
        ViewUtil.hideKeyboard(this)
        presenter.detachView()
        super.onDestroy()
    }

    //点击呼出v支付验证码
    fun onClickConfirm(v: View) {
        // The confirm button is enabled only while the amount field has text, so this string is
        // not empty when it is tapped.
        val amount = binding.etCoinAmount.text.toString().trim()
        val remark = binding.etRemaker.text.toString().trim()
        // The amount that arrives is worked out again here: the typed amount reaches it only
        // after the 200 ms debounce, and a tap can come first.
        updateFee(amount.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        // A fee that uses up the whole amount makes showCoinBalance store zero here, and the send
        // is refused.
        if (balanceText.toBigDecimal().compareTo(BigDecimal.ZERO) == 0) {
            showTip(String.format(getString(R.string.center_sum_num), "0"))
            return
        }
        if (amount.toBigDecimal().compareTo(BigDecimal.ZERO) == 0) {
            showTip(getString(R.string.center_more_can))
            return
        }
        // A remark longer than 30 characters is refused; an empty remark is allowed.
        if (remark.isNotEmpty() && remark.length > 30) {
            showTip(getString(R.string.center_more_remark))
            return
        }
        // With no capital password set, the user is offered a dialog that leads to the password
        // setup screen, and nothing is sent.
        if (capitalPassword == "") {
            val mContext: Context = this
            val baseDialogInfo = BaseDialogInfo(
                content = CtxUtil.getString2(R.string.otc_set_pw_msg),
                title = CtxUtil.getString2(R.string.dialog_default_title),
                positive = CtxUtil.getString2(R.string.otc_go_set),
                negative = CtxUtil.getString2(R.string.dialog_cancel),
            )
            baseDialogInfo.setPositiveListener {
                baseDialogInfo.dismiss()
                LoginCodeActivity.startSetPasswordVerify(this@PaySendActivity)
            }
            baseDialogInfo.setNegativeListener {
                baseDialogInfo.dismiss()
            }
            val info = baseDialogInfo
            showCustomDialog(mContext, R.layout.dialog_2buttons, 11, info)
        } else {
            val eosPaymentDialog = EosPaymentDialog(this)
            eosPaymentDialog.setData(
                object : EosPayCodeListener {
                    override fun onPayCode(msgCode: String) {
                        // An empty code from the dialog is dropped; otherwise amount, remark and
                        // code go to the presenter.
                        if (msgCode.isNotEmpty()) {
                            presenter.submitPayment(amount, remark, msgCode)
                        }
                    }

                },
            )
            eosPaymentDialog.show()
        }
    }

    fun onClickSelectCoin(v: View) {
        // A coin fixed by a scanned QR code cannot be changed, so the picker does not open.
        if (presenter.hasQrSymbol()) {
            return
        }
        // An empty symbol is passed when no coin has been selected yet.
        val symbol = if (presenter.payBalanceCoin == null) "" else presenter.payBalanceCoin!!.symbol!!
        PaymentCoinSelectActivity.start(this, "focus", symbol, REQUEST_CODE_SELECT_COIN)
    }

    override fun showEmpty() {
        // The presenter uses showEmpty to signal a finished send: it opens the result screen with
        // the transaction id and closes every activity, this one included.
        PayMentSendResultActivity.launchResult(this, true, presenter.txPayment!!.txId ?: throw NullPointerException())
        AppManager.finishAllActivities()
        finish()
    }

    private fun updateConfirmButton() {
        // Enabled only when a coin is selected and the amount field is not empty.
        val enabled = presenter.payBalanceCoin != null && !TextUtils.isEmpty(binding.etCoinAmount.text)
        binding.btnConfirm.isEnabled = enabled
    }

    override fun showPayment(paymentBean: PaymentBean) {
        binding.userTypeView.setCoinType(paymentBean)
        binding.layoutUserTips.visibility = if (paymentBean.isShowUserTips()) View.VISIBLE else View.GONE
    }

    override fun showMessage(message: String) {
        ViewUtil.showErrorSnackbar(binding.layoutContent, message, -1)
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun showBalanceCoin(selectBalanceCoin: PayBalanceCoin) {
        balanceCoin = selectBalanceCoin
        binding.sendAllText.setOnClickListener {
            val placeholderText = presenter.getPlaceholderText()
            if (TextUtils.isEmpty(placeholderText)) {
                showTip(getString(R.string.insufficient_funds))
                return@setOnClickListener
            }
            binding.etCoinAmount.setText(placeholderText)
        }
        // An amount taken from a QR code locks the field and hides send-all.
        binding.etCoinAmount.isEnabled = !presenter.hasQrAmount()
        try {
            if (presenter.hasQrAmount()) {
                setGone(binding.sendAllText)
                binding.etCoinAmount.setText(presenter.getQrAmount())
            } else {
                setVisible(binding.sendAllText)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setVisible(binding.tvCostValue)
        setGone(binding.tvCost)
        // The balance is read as non-null and drives both the balance label and send-all.
        balance = selectBalanceCoin.balance!!

        binding.coinSelectView.setPaymentCoinType(selectBalanceCoin)

        // 余额
        binding.tvRemainAmount.text = String.format(com.dalsatix.wallet.base.CtxUtil.getString3(R.string.eos_balance_format), "" + ":$balance", " " + selectBalanceCoin.symbol)

        // setInvisible keeps the space of the send-all button when the balance is zero.
        if (selectBalanceCoin.isBalanceCoinZero()) {
            setInvisible(binding.sendAllText)
        } else {
            setVisible(binding.sendAllText)
        }
        // Copies the full balance into the amount field; the debounced stream below then clamps it
        // and works out the fee.
        binding.sendAllText.setOnClickListener {
            if (TextUtils.isEmpty(balance)) {
                showTip(getString(R.string.insufficient_funds))
                return@setOnClickListener
            }
            binding.etCoinAmount.setText(balance)
        }
        // Shows the fee for a zero amount until the user types something.
        updateFee()
        binding.btnConfirm.isEnabled = false

        try {
            // If the coin has no decimal value, the exception is caught and decimalPlaces keeps
            // its earlier value.
            decimalPlaces = balanceCoin?.decimal!!
        } catch (e: Exception) {
            // keep the previous precision
        }

        binding.etCoinAmount.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Trims extra decimals one character at a time, e.g. with 2 places "1.234" has its dot
            // at 1 and 3 decimals, so delete(4,5) gives "1.23". Editing inside afterTextChanged
            // calls the watcher again, so longer tails are trimmed too.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.toString() == "") {
                    return
                }
                val string = s.toString()
                val index = string.indexOf(".", 0, false)
                // No dot, or a leading dot as in ".5", skips trimming.
                if (index <= 0) return
                if (string.length - index - 1 > decimalPlaces) {
                    s.delete(index + decimalPlaces + 1, index + decimalPlaces + 2)
                }
            }
        })

        // Waits 200 ms after the last keystroke, then works on the main thread, bound to the
        // presenter so the subscription ends with it.
        RxTextView.textChanges(binding.etCoinAmount)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxUtil.bindPresenter(presenter))
            .subscribe(Consumer<CharSequence> {
                // A lone dot cannot be parsed as a number, so the field is cleared.
                if ("." == it.toString()) {
                    binding.etCoinAmount.setText("")
                    return@Consumer
                }
                if (it.isNotEmpty()) {
                    val amountBig: BigDecimal = it.toString().toBigDecimal()
                    val temp = presenter.getPlaceholderText()
                    if (!TextUtils.isEmpty(temp)) {
                        val placeholderBig: BigDecimal = temp.toBigDecimal()
                        // 实际提现数量 比 可用余额大
                        if (amountBig.compareTo(placeholderBig) > 0) {
                            binding.etCoinAmount.setText(temp)
                            binding.etCoinAmount.setSelection(temp.length)
                        }
                    }
                    // save 实际提币
                    updateFee(amountBig)
                } else {
                    updateFee(BigDecimal("0"))
                }
            })
        // Checked again after wiring, since a QR amount may already have filled the field.
        updateConfirmButton()
        binding.etCoinAmount.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /**
     * Default zero lets callers show the fee before any amount exists.
     */
    fun updateFee(input: BigDecimal = BigDecimal.ZERO) {
        if (balanceCoin == null) {
            return
        }
        // Fee depends on the coin's withdraw fee type and the amount given; feeCost keeps it as a
        // plain string, and tvCost shows its formatted form.
        feeCost = balanceCoin?.getFeeCostByWithdrawFeeType(input)!!.toPlainString()
        binding.tvCost.text = balanceCoin?.getFeeCostByWithdrawFeeTypeCost(input)
        setVisible(binding.tvCost)

        // The arriving amount reads the field's current text, not the input given here, so after a
        // clamp it uses the clamped value.
        showCoinBalance(feeCost.toBigDecimal())
    }

    override fun showContent() {
        setVisible(binding.layoutMain)
        setGone(binding.emptyErrorBinding?.root)
        presenter.loadQrInfo()
    }

    override fun showError() {
        setGone(binding.layoutMain)
        setVisible(binding.emptyErrorBinding?.root)
        // A retryable error shows the presenter's command exception message; any other error shows
        // its general error message.
        if (presenter.hasRetryableError()) {
            binding.emptyErrorBinding?.tvEmptyText?.text = presenter.cmdException?.message
            binding.emptyErrorBinding?.ivEmptyIcon?.invalidate()
        } else {
            binding.emptyErrorBinding?.tvEmptyText?.text = presenter.getErrorMessage()
        }
    }

    override fun showQrResult(qrResultInfo: QRResultInfo) {
        setVisible(binding.layoutMain)
        setGone(binding.emptyErrorBinding?.root)
    }

    override fun hideProgress() {
        showRetry()
        showLoadingDialog()
    }

    override fun showRetry() {
        // Only dismisses the loading dialog.
        dismissLoadingDialog()
    }

    fun showTip(content: String) {
        ViewUtil.showErrorSnackbar(binding.layoutContent, content, -1)
    }

    /**
     * 实际到账
     */
    fun showCoinBalance(feeNum: BigDecimal) {
        val realNumStr: String = binding.etCoinAmount.text.toString()

        LogUtils.e("LogUtils", "showCoinBalance $balanceText")
        if (realNumStr.isNotEmpty()) {
            // For coins whose fee is counted in the coin itself, the fee is subtracted and the
            // result floored at zero, e.g. 10 - 0.5 = 9.5 while 0.3 - 0.5 shows 0; otherwise the
            // typed amount arrives unchanged.
            if (balanceCoin?.isCoinCount()!!) {
                val realNum = realNumStr.toBigDecimal()
                val value = realNum.subtract(feeNum)
                if (value.compareTo(BigDecimal.ZERO) < 0) {
                    balanceText = BigDecimal.ZERO.toPlainString()
                } else {
                    balanceText = value.toPlainString()
                }
            } else {
                balanceText = realNumStr
            }
        } else {
            balanceText = ""
        }
        binding.tvCostValue.text = "${balanceText} ${balanceCoin?.symbol}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_SELECT_COIN) {
            // The presenter stores the coin chosen in the picker, then the coin view and confirm
            // button are refreshed from it.
            presenter.applyCoinSelection(data)
            binding.coinSelectView.setPaymentCoinType(presenter.payBalanceCoin)
            updateConfirmButton()
        }
    }

    companion object {
        /**
         * Matches the picker result started in onClickSelectCoin with its handling in
         * onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_COIN = 12337

        fun start(context: Context, tradeList: PaymentBean) {
            val intent = Intent(context, PaySendActivity::class.java)
            // The cast makes putExtra store the bean as Serializable under "tradeList".
            intent.putExtra("tradeList", tradeList as Serializable)
            context.startActivity(intent)
        }

        fun startWithUrl(context: Context, url: String) {
            val intent = Intent(context, PaySendActivity::class.java)
            // Starts the screen from a coin URL string stored as "coin_url", which initFromIntent
            // receives with the intent.
            intent.putExtra("coin_url", url)
            context.startActivity(intent)
        }
    }
}

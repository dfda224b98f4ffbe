/*
 * Collects a cloud-wallet withdrawal. The presenter supplies the coin, parses the address and
 * provides the fee listener, while this screen keeps the picked fee, checks address, amount and
 * balance locally, and opens CenterSendConfirmDialog with the result. A coin picked on
 * CenterCoinSelectActivity returns through onActivityResult to presenter.selectCoin, and the
 * dialog's success call closes the screen.
 */
package com.dalsatix.wallet.android.features.center.transaction.send

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.FeeModel
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.transaction.CenterCoinSelectActivity
import com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm.CenterSendConfirmDialog
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Sending from the cloud wallet (a withdrawal): the coin with its available balance, the address,
 * the amount, a memo where the coin takes one, and the fee, picked from the coin's fee choices.
 * Checked entries go to CenterSendConfirmDialog, which asks for the password and submits.
 */
class CenterSendActivity : BaseActivity(), CenterSendMvpView {

    /**
     * Both are lateinit and filled by activityComponent.inject in onCreate; reading either before
     * that throws.
     */
    @Inject lateinit var presenter: CenterSendPresenter
    @Inject lateinit var appUtil: AppUtil
    /**
     * The fee last shown by showFee; send stops without a message while it is still null.
     */
    private var fee: FeeModel? = null
    private lateinit var feeListener: OnCenterSendFeeItem

    /** Told which fee the user picked. */
    interface OnCenterSendFeeItem {
        fun onFeeItemSelected(feeModel: FeeModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_center)
        // Injection has to come before attachView, since presenter is lateinit until then.
        activityComponent.inject(this)
        presenter.attachView(this)
        // Set ahead of handleIntent because showBalanceCoin reads this lateinit field to pick the
        // default fee.
        feeListener = presenter.createFeeItemListener()
        findViewById<View>(R.id.tv_coin_symbol).setOnClickListener {
            CenterCoinSelectActivity.startForResult(this, CenterCoinSelectActivity.TYPE_SEND, REQUEST_COIN)
        }
        findViewById<View>(R.id.tv_fee).setOnClickListener { pickFee() }
        // A tap sends only when appUtil.isFastClick() returns false.
        findViewById<View>(R.id.btn_send).setOnClickListener { if (!appUtil.isFastClick()) send() }
        presenter.handleIntent(intent)
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.send)

    override fun showBalanceCoin(balanceCoin: BalanceCoin) {
        findViewById<TextView>(R.id.tv_coin_symbol).text = balanceCoin.symbol
        findViewById<TextView>(R.id.tv_balance).text = getString(R.string.center_coin_available, balanceCoin.normal ?: "0")
        // The memo field shows only when isSupportMemo is exactly "1"; a hidden field keeps any
        // text in it, and send still reads it.
        findViewById<View>(R.id.et_memo).visibility = if (balanceCoin.isSupportMemo == "1") View.VISIBLE else View.GONE
        val fees = feeChoices(balanceCoin)
        // The first choice becomes the default through the fee listener; an empty list leaves the
        // earlier fee in place.
        fees.firstOrNull()?.let { feeListener.onFeeItemSelected(it) }
    }

    override fun showFee(feeModel: FeeModel) {
        fee = feeModel
        findViewById<TextView>(R.id.tv_fee).text = getString(R.string.center_send_fee, feeModel.fee ?: "0", feeModel.symbol ?: "")
    }

    override fun showSendInfo(address: String, memo: String) {
        findViewById<EditText>(R.id.et_address).setText(address)
        findViewById<EditText>(R.id.et_memo).setText(memo)
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun showNoCoins() {
        showToast(R.string.center_no_withdraw_coin)
        finish()
    }

    /** The coin's fee choices; a coin without a list pays its own fee in itself. */
    private fun feeChoices(coin: BalanceCoin): List<FeeModel> =
        if (coin.getFeeListZero()) listOf(FeeModel("", coin.symbol, coin.fee ?: "0")) else coin.feeList!!

    private fun pickFee() {
        // Does nothing until the presenter has a coin, since getBalanceCoin throws
        // UninitializedPropertyAccessException before then.
        val coin = try { presenter.getBalanceCoin() } catch (e: UninitializedPropertyAccessException) { return }
        val fees = feeChoices(coin)
        // Each row reads as fee then symbol, and the tapped index picks from the same list.
        AlertDialog.Builder(this)
            .setItems(fees.map { "${it.fee} ${it.symbol}" }.toTypedArray()) { _, which -> feeListener.onFeeItemSelected(fees[which]) }
            .show()
    }

    /**
     * Checks run in order and only the first failure is shown: empty address, amount missing or
     * not above zero, below coin.min, then above the available balance. The fee is not added, so
     * with 1.5 available an amount of 1.5 passes.
     */
    private fun send() {
        val coin = try { presenter.getBalanceCoin() } catch (e: UninitializedPropertyAccessException) { return }
        // A null from parseAddress ends the send here without a message from this screen.
        val address = presenter.parseAddress(findViewById<EditText>(R.id.et_address).text.toString().trim()) ?: return
        // Parsed as BigDecimal, so "1e2" is accepted and reaches the dialog as "100" through
        // toPlainString.
        val amount = findViewById<EditText>(R.id.et_amount).text.toString().trim().toBigDecimalOrNull()
        val memo = findViewById<EditText>(R.id.et_memo).text.toString().trim()
        val fee = fee ?: return
        when {
            address.isEmpty() -> showError(getString(R.string.send_error_address))
            amount == null || amount.signum() <= 0 -> showError(getString(R.string.center_send_amount_error))
            // A null or empty min skips this check; with min "0.01", an amount of 0.005 is
            // refused.
            !coin.min.isNullOrEmpty() && amount < BigDecimal(coin.min) -> showError(getString(R.string.center_send_min, coin.min))
            // A null or unreadable balance counts as zero, so any positive amount fails here.
            amount > (coin.normal?.toBigDecimalOrNull() ?: BigDecimal.ZERO) -> showError(getString(R.string.insufficient_funds))
            else -> CenterSendConfirmDialog.newInstance(coin, address, amount.toPlainString(), fee, memo, presenter.isGoogleBound())
                .show(supportFragmentManager, "center_send_confirm")
        }
    }

    /** Called by the confirm dialog once the withdrawal is accepted. */
    fun onSendSuccess() {
        showToast(R.string.center_send_success)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COIN && resultCode == Activity.RESULT_OK && data != null) {
            // Only an OK result carrying a coinId switches the coin; the second argument is always
            // an empty string.
            presenter.selectCoin(data.getStringExtra("coinId") ?: return, "")
        }
    }

    companion object {
        private const val REQUEST_COIN = 0x2002

        /** Opens the send screen on the coin given (or the first one that can be sent), pre-filled. */
        fun start(context: Context, coinId: String?, address: String? = null, memo: String? = null) {
            val intent = Intent(context, CenterSendActivity::class.java)
            // Null coinId, address and memo are still put as extras.
            intent.putExtra("coinId", coinId)
            intent.putExtra("coinAddress", address)
            intent.putExtra("coin_memo", memo)
            context.startActivity(intent)
        }

        /**
         * Same as start with no address or memo.
         */
        fun launch(activity: Activity, coinId: String?) = start(activity, coinId)
    }
}

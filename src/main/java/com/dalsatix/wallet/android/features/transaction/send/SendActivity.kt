/*
 * Sends a coin of the local wallet from a screen built in code as a vertical column of views.
 * SendPresenter picks the coin and reports its balance and fee through showCoin. The send button
 * passes the typed address and amount to the presenter, which checks them and answers with
 * showConfirm or showError. showConfirm opens SendConfirmDialog, whose onSent callback shows a
 * success toast and closes this screen. Picks from CoinSelectActivity and QR scanner results come
 * back through onActivityResult.
 */
package com.dalsatix.wallet.android.features.transaction.send

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.transaction.send.sendconfirm.SendConfirmDialog
import com.dalsatix.wallet.android.features.zxing.CaptureActivity
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * Sends a coin of the local wallet: coin (a tap picks another), receiving address (typed or
 * scanned), amount and the miner fee; the send button checks them and asks for the password.
 */
class SendActivity : BaseActivity(), SendMvpView {

    /**
     * Injected in onCreate before attachView and loadCoin use it.
     */
    @Inject lateinit var presenter: SendPresenter
    @Inject lateinit var appUtil: AppUtil
    private lateinit var coinView: TextView
    private lateinit var balanceView: TextView
    private lateinit var addressEdit: EditText
    private lateinit var amountEdit: EditText
    private lateinit var feeView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        coinView = TextView(this)
        // false picks from the local wallet; the chosen id comes back under REQUEST_COIN.
        coinView.setOnClickListener { CoinSelectActivity.startForResult(this, false, REQUEST_COIN) }
        balanceView = TextView(this)
        addressEdit = EditText(this)
        addressEdit.setHint(R.string.send_address_hint)
        // Prefills an address passed to start; a null extra leaves the field empty.
        addressEdit.setText(intent.getStringExtra(KEY_ADDRESS))
        val scan = Button(this)
        scan.setText(R.string.send_scan)
        // The scanner's text comes back under the SCAN_RESULT extra and replaces the address
        // field.
        scan.setOnClickListener { startActivityForResult(Intent(this, CaptureActivity::class.java), REQUEST_SCAN) }
        amountEdit = EditText(this)
        amountEdit.setHint(R.string.send_amount_hint)
        // Takes digits and a decimal point; text the presenter cannot parse counts as zero and is
        // rejected as an empty amount.
        amountEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        feeView = TextView(this)
        val send = Button(this)
        send.setText(R.string.send_title)
        send.setOnClickListener {
            // Taps that isFastClick flags are ignored, so a quick double tap does not run the
            // check twice.
            if (!appUtil.isFastClick()) presenter.send(addressEdit.text.toString(), amountEdit.text.toString())
        }
        // The order of this list is the order on screen, top to bottom.
        for (v in listOf(coinView, balanceView, addressEdit, scan, amountEdit, feeView, send)) root.addView(v)
        setContentView(root)
        // attachView must come before loadCoin, which calls back into showCoin through the view.
        presenter.attachView(this)
        presenter.loadCoin(intent.getStringExtra(KEY_COIN_ID))
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.send_title)

    /**
     * balance and fee come already formatted by the presenter, like "<balance> <symbol> ≈
     * <currency><value>".
     */
    override fun showCoin(coin: BalanceCoin, balance: String, fee: String) {
        coinView.text = coin.symbol
        balanceView.text = getString(R.string.send_balance, balance)
        feeView.text = getString(R.string.send_fee, fee)
    }

    override fun showConfirm(tx: PendingTransaction, amount: String, fee: String) {
        // The remark is empty, so the dialog hides its remark row.
        val dialog = SendConfirmDialog.newInstance(tx, amount, fee, "")
        // onSent is set only on this dialog object; a dialog the system recreates has lost it and
        // closes itself.
        dialog.onSent = {
            showToast(R.string.send_success)
            finish()
        }
        dialog.show(supportFragmentManager, "send_confirm")
    }

    override fun showError(message: String) {
        // An empty message, which the presenter sends for an error with no text, falls back to the
        // base screen's showError().
        if (message.isEmpty()) showError() else showToast(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or scan changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // Reloading refreshes the balance and fee; the typed address and amount stay.
            REQUEST_COIN -> presenter.loadCoin(data.getStringExtra("coinId"))
            REQUEST_SCAN -> addressEdit.setText(data.getStringExtra("SCAN_RESULT"))
        }
    }

    companion object {
        private const val KEY_COIN_ID = "coin_id"
        private const val KEY_ADDRESS = "address"
        private const val REQUEST_COIN = 0x2201
        private const val REQUEST_SCAN = 0x2202

        /**
         * JvmOverloads gives Java callers all three forms; null extras mean the first coin and an
         * empty address field.
         */
        @JvmOverloads
        fun start(context: Context, coinId: String? = null, address: String? = null) {
            context.startActivity(Intent(context, SendActivity::class.java).putExtra(KEY_COIN_ID, coinId).putExtra(KEY_ADDRESS, address))
        }
    }
}

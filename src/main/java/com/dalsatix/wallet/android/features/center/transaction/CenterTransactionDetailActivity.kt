/*
 * Loads one cloud wallet record through CenterWalletManager by the txId and type extras and fills
 * the detail view. The request is held in a CompositeDisposable disposed in onDestroy; on failure
 * a toast appears and the screen stays open with its fields unfilled.
 */
package com.dalsatix.wallet.android.features.center.transaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.TradeDetail
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import io.reactivex.disposables.CompositeDisposable

/**
 * One record of a cloud wallet coin: amount, state, address, fee, time, transaction id (a tap
 * copies it) and memo, read from the server by the record's id and type.
 */
class CenterTransactionDetailActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_detail_center)
        showLoading()
        // Missing extras are sent as empty strings rather than failing here; the server's reply
        // decides what happens.
        disposables.add(ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
            .getTradeDetail(intent.getStringExtra(KEY_TX_ID) ?: "", intent.getStringExtra(KEY_TYPE) ?: "")
            .compose(RxUtil.applySchedulers())
            .subscribe({
                hideLoading()
                show(it)
            }, {
                hideLoading()
                showToast(it.message ?: getString(R.string.sys_error_retry))
            }))
    }

    override fun getPageTitle(): String = getString(R.string.center_tx_detail_title)

    private fun show(detail: TradeDetail) {
        // A missing amount or symbol becomes empty text.
        findViewById<TextView>(R.id.tv_amount).text = "${detail.amount ?: ""} ${detail.symbol ?: ""}"
        // Status 1 is done, 2 is failed, and any other value shows as pending.
        findViewById<TextView>(R.id.tv_status).setText(when (detail.status) {
            1 -> R.string.center_tx_status_done
            2 -> R.string.center_tx_status_failed
            else -> R.string.center_tx_status_pending
        })
        // Address and fee fall back to empty strings inside their labels.
        findViewById<TextView>(R.id.tv_address).text = getString(R.string.center_tx_address, detail.address ?: "")
        findViewById<TextView>(R.id.tv_fee).text = getString(R.string.center_tx_fee, detail.fee ?: "")
        findViewById<TextView>(R.id.tv_time).text = detail.time
        val txView = findViewById<TextView>(R.id.tv_txid)
        txView.text = getString(R.string.center_tx_id, detail.txId)
        // Tapping copies the raw id, not the labelled text.
        txView.setOnClickListener {
            ViewUtil.copyToClipboard(detail.txId, this)
            showToast(R.string.prompt_copy_succeed)
        }
        // An empty or null memo leaves the row blank instead of showing an empty label.
        findViewById<TextView>(R.id.tv_remark).text = if (detail.remark.isNullOrEmpty()) "" else getString(R.string.center_receive_memo, detail.remark)
    }

    override fun onDestroy() {
        // Disposing stops a request still running from touching views after the activity is gone.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_TX_ID = "txId"
        private const val KEY_TYPE = "type"
        private const val KEY_COIN_ID = "coinId"

        /**
         * type is passed to the server unchanged alongside txId to pick the record.
         */
        fun launch(context: Context, txId: String, type: String, coinId: String?) {
            context.startActivity(Intent(context, CenterTransactionDetailActivity::class.java)
                .putExtra(KEY_TX_ID, txId)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_COIN_ID, coinId))
        }
    }
}

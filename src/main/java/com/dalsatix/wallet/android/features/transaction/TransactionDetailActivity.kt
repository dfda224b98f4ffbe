/*
 * Shows one transaction of a local-wallet coin, found from the coin id and the hash carried in the
 * intent. onCreate looks up the coin and fills the symbol and hash at once. It then loads the
 * record through LocalApi and fills amount, status, time and counterpart address when the record
 * arrives. The load is held in a CompositeDisposable that onDestroy disposes, so a late answer is
 * dropped.
 */
package com.dalsatix.wallet.android.features.transaction

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.databinding.ActivityTransactionDetailBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import io.reactivex.disposables.CompositeDisposable

/**
 * One transaction of a local-wallet coin: amount, status, time and hash (a tap copies it).
 */
class TransactionDetailActivity : BaseActivity() {

    lateinit var binding: ActivityTransactionDetailBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_detail)
        // A missing hash becomes an empty string and is still passed to the lookup and the copy
        // action.
        val txHash = intent.getStringExtra(KEY_TX_HASH) ?: ""
        // A missing coin id is passed as an empty string; when getCoinById returns null, the
        // screen closes before any view is filled.
        val coin = ChainApp.getInstance().getApplicationComponent().getWalletManager().getCoinById(intent.getStringExtra(KEY_COIN_ID) ?: "")
        if (coin == null) {
            finish()
            return
        }
        binding.coinNameText.text = coin.symbol
        binding.transactionHashText.text = txHash
        binding.transactionHashText.setOnClickListener {
            // Copies the hash as it came in the intent, not the value returned with the record.
            ViewUtil.copyToClipboard(txHash, this)
            showToast(R.string.qr_copied)
        }
        // The share button is hidden on this screen.
        binding.shareButton.visibility = View.GONE
        // A failed load shows its message as a toast, or sys_error_retry when it has none; the
        // symbol and hash stay shown.
        disposables.add(LocalApi.getTransactionDetail(coin.symbol, txHash, coin.contractAddress)
            .compose(RxUtil.applySchedulers())
            .subscribe({ record ->
                binding.amountText.text = "${record.amount} ${coin.symbol}"
                binding.transactionStatusText.setText(record.getStatusDesc())
                binding.transactionTimeText.text = record.getTradeDate()
                // Joins three record values with spaces: the trade description string, the address
                // prefix and the address.
                binding.valueText.text = "${getString(record.getTradeDesc())} ${record.tradeAddressPrefix()} ${record.tradeAddress()}"
            }, { showToast(it.message ?: getString(R.string.sys_error_retry)) }))
    }

    override fun getPageTitle(): String = getString(R.string.transaction_detail_title)

    override fun onDestroy() {
        // Disposing before super ends a load still in flight.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_COIN_ID = "coin_id"
        private const val KEY_TX_HASH = "tx_hash"

        /**
         * A coin id the wallet does not know makes the started screen close at once.
         */
        fun start(context: Context, coinId: String, txHash: String) {
            context.startActivity(Intent(context, TransactionDetailActivity::class.java).putExtra(KEY_COIN_ID, coinId).putExtra(KEY_TX_HASH, txHash))
        }
    }
}

/*
 * Shows the receive address of a local-wallet coin, with a QR code of it and actions to copy,
 * share and save. The screen asks ReceivePresenter to load a coin, either the one named in the
 * intent or one picked in CoinSelectActivity. The presenter answers through showCoin or
 * showNoCoins. showCoin stores the address and bitmap in fields that the click handlers read, so
 * each action works on the coin last shown.
 */
package com.dalsatix.wallet.android.features.transaction.receive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.databinding.ActivityReceiveBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.transaction.send.CoinSelectActivity
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * Receiving into the local wallet: the coin's address as text and QR code. Tapping the coin picks
 * another one; the address can be copied or shared, and the QR code saved to the gallery.
 */
class ReceiveActivity : BaseActivity(), ReceiveMvpView {

    @Inject lateinit var presenter: ReceivePresenter
    lateinit var binding: ActivityReceiveBinding
    /**
     * Empty until showCoin runs; the copy and share buttons do nothing while it is empty.
     */
    private var address = ""
    /**
     * Null when the coin has no address to encode; the save button then does nothing.
     */
    private var qrCode: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receive)
        // Injection must come before attachView, which reads the presenter field.
        activityComponent.inject(this)
        presenter.attachView(this)
        // false picks from the local wallet rather than the cloud wallet; the answer comes back to
        // onActivityResult under REQUEST_COIN.
        binding.layoutCoinSelect.setOnClickListener { CoinSelectActivity.startForResult(this, false, REQUEST_COIN) }
        binding.imgCopy.setOnClickListener {
            if (address.isNotEmpty()) {
                ViewUtil.copyToClipboard(address, this)
                showToast(R.string.receive_address_copied)
            }
        }
        binding.btnShare.setOnClickListener {
            if (address.isNotEmpty()) {
                // Shares the address as plain text through the system chooser.
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, address), null))
            }
        }
        binding.saveCode.setOnClickListener {
            qrCode?.let {
                // The address is both title and description of the saved image; a null return from
                // insertImage gives no toast.
                if (MediaStore.Images.Media.insertImage(contentResolver, it, address, address) != null) {
                    showToast(R.string.receive_code_saved)
                }
            }
        }
        // The QR code is drawn 200 dp square, in pixels; a null or empty coin id makes the
        // presenter show the wallet's first coin.
        presenter.loadCoin(intent.getStringExtra(KEY_COIN_ID), ViewUtil.dpToPx(200f))
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.receive_title)

    override fun showCoin(coin: BalanceCoin, address: String, qrCode: Bitmap?) {
        this.address = address
        this.qrCode = qrCode
        binding.layoutCoinSelect.setCoinType(coin)
        binding.tvCoinAddressTitle.text = getString(R.string.receive_address_title, coin.symbol)
        binding.tvCoinAddress.text = address
        binding.imgQr.setImageBitmap(qrCode)
        binding.tvTip.text = getString(R.string.receive_tip, coin.symbol)
    }

    /**
     * Called when the wallet has no coin at all; with nothing to show, the screen closes.
     */
    override fun showNoCoins() {
        showToast(R.string.receive_no_coin)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one with no data, keeps the coin already shown.
        if (requestCode == REQUEST_COIN && resultCode == Activity.RESULT_OK && data != null) {
            // Uses the same 200 dp size as the first load, so the QR image keeps its size after a
            // switch.
            presenter.loadCoin(data.getStringExtra("coinId"), ViewUtil.dpToPx(200f))
        }
    }

    companion object {
        private const val KEY_COIN_ID = "coin_id"
        private const val REQUEST_COIN = 0x2101

        /**
         * coinId may be null; the presenter then falls back to the first coin.
         */
        fun start(context: Context, coinId: String?) {
            context.startActivity(Intent(context, ReceiveActivity::class.java).putExtra(KEY_COIN_ID, coinId))
        }
    }
}

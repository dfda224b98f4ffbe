/*
 * Shows the cloud wallet deposit address of one coin as text and QR code. The presenter loads a
 * coin by id with a size from ViewUtil.dpToPx(200f) and calls back showCoin, showQrCode or
 * showNoCoins, which closes the screen. Tapping the symbol opens CenterCoinSelectActivity for
 * receive coins, and the id it returns is loaded the same way. The address shown is kept for the
 * copy button.
 */
package com.dalsatix.wallet.android.features.center.transaction.receive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.transaction.CenterCoinSelectActivity
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * Receiving into the cloud wallet: the coin's deposit address (and memo) as text and QR code.
 * Tapping the coin picks another one; the copy button puts the address on the clipboard.
 */
class CenterReceiveActivity : BaseActivity(), CenterReceiveMvpView {

    @Inject lateinit var presenter: CenterReceivePresenter
    /**
     * Empty until showCoin runs, so a copy tap before then does nothing.
     */
    private var address = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_center)
        activityComponent.inject(this)
        presenter.attachView(this)
        findViewById<View>(R.id.tv_coin_symbol).setOnClickListener {
            CenterCoinSelectActivity.startForResult(this, CenterCoinSelectActivity.TYPE_RECEIVE, REQUEST_COIN)
        }
        findViewById<View>(R.id.btn_copy).setOnClickListener {
            if (address.isNotEmpty()) {
                ViewUtil.copyToClipboard(address, this)
                showToast(R.string.prompt_copy_succeed)
            }
        }
        // The id may be null when none was passed; which coin is loaded then is left to the
        // presenter.
        presenter.loadCoin(intent.getStringExtra(KEY_COIN_ID), ViewUtil.dpToPx(200f))
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.receive)

    override fun showCoin(coin: BalanceCoin, address: String, memo: String) {
        this.address = address
        findViewById<TextView>(R.id.tv_coin_symbol).text = coin.symbol
        findViewById<TextView>(R.id.tv_coin_address).text = address
        val memoView = findViewById<TextView>(R.id.tv_memo)
        // The memo row is hidden when empty, but its text is still set each time.
        memoView.visibility = if (memo.isEmpty()) View.GONE else View.VISIBLE
        memoView.text = getString(R.string.center_receive_memo, memo)
    }

    override fun showQrCode(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.img_qr).setImageBitmap(bitmap)
    }

    override fun showNoCoins() {
        showToast(R.string.center_no_deposit_coin)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns no data, so the current coin stays.
        if (requestCode == REQUEST_COIN && resultCode == Activity.RESULT_OK && data != null) {
            presenter.loadCoin(data.getStringExtra("coinId"), ViewUtil.dpToPx(200f))
        }
    }

    companion object {
        private const val KEY_COIN_ID = "coinId"
        /**
         * Matched in onActivityResult to tell the coin picker's reply from others.
         */
        private const val REQUEST_COIN = 0x2001

        fun start(context: Context, coinId: String?) {
            context.startActivity(Intent(context, CenterReceiveActivity::class.java).putExtra(KEY_COIN_ID, coinId))
        }

        /**
         * Same as start, taking an Activity.
         */
        fun launch(activity: Activity, coinId: String?) = start(activity, coinId)
    }
}

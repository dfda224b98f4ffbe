/*
 * Receive screen for EOS. onCreate injects and attaches the ReceivePresenter, then calls load with
 * the optional coin id and a QR size of 200 dp converted to pixels. The presenter answers with
 * showAccount and then showQrCode. If there is no account, it answers with showNoAccount alone,
 * which closes the screen.
 */
package com.dalsatix.wallet.android.features.eos.recover

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/** Receiving EOS tokens: the account name as text and QR code, with a button to copy it. */
class EosRecoverActivity : BaseActivity(), ReceiveMvpView {

    @Inject lateinit var presenter: ReceivePresenter
    /**
     * Empty until showAccount runs; while it is empty, the copy button does nothing.
     */
    private var account = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_center)
        activityComponent.inject(this)
        presenter.attachView(this)
        findViewById<View>(R.id.btn_copy).setOnClickListener {
            if (account.isNotEmpty()) {
                ViewUtil.copyToClipboard(account, this)
                showToast(R.string.prompt_copy_succeed)
            }
        }
        (findViewById<TextView>(R.id.btn_copy)).setText(R.string.eos_copy_account)
        // An empty or missing coinId both reach the presenter as null, and it then shows EOS as
        // the symbol. The pixel size serves as both the width and the height of the QR bitmap.
        presenter.load(intent.getStringExtra(KEY_COIN_ID)?.takeIf { it.isNotEmpty() }, ViewUtil.dpToPx(200f))
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.receive)

    override fun showAccount(symbol: String, account: String) {
        // Kept so that the copy button copies the account the presenter found.
        this.account = account
        findViewById<TextView>(R.id.tv_coin_symbol).text = symbol
        findViewById<TextView>(R.id.tv_coin_address).text = account
    }

    override fun showQrCode(bitmap: Bitmap?) {
        findViewById<ImageView>(R.id.img_qr).setImageBitmap(bitmap)
    }

    override fun showNoAccount() {
        showToast(R.string.eos_no_account)
        finish()
    }

    companion object {
        private const val KEY_COIN_ID = "coinId"

        fun start(context: Context, coinId: String?) {
            context.startActivity(Intent(context, EosRecoverActivity::class.java).putExtra(KEY_COIN_ID, coinId))
        }
    }
}

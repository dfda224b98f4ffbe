/*
 * Screen for sending a token from the EOS wallet. onCreate injects and attaches the presenter,
 * prefills the receiving account from the start extras, and wires the amount field and send button
 * to the presenter. Only after that does it select the token, which reports back through showCoin
 * or showNoCoins. Sending state, success and errors then come back as callbacks that map onto
 * views, toasts and closing the screen.
 */
package com.dalsatix.wallet.android.features.eos.transaction.send

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.ArithUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import java.math.BigInteger
import javax.inject.Inject

/**
 * Sends a token from the EOS wallet: the receiving account, the amount (with its worth in the
 * user's currency) and the EOS password that unlocks the signing key.
 */
class SendActivity : BaseActivity(), SendMvpView {

    @Inject lateinit var presenter: SendPresenter
    @Inject lateinit var appUtil: AppUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eos_send)
        activityComponent.inject(this)
        presenter.attachView(this)
        // A null address extra leaves the account field empty.
        findViewById<EditText>(R.id.et_account).setText(intent.getStringExtra(KEY_ADDRESS))
        findViewById<EditText>(R.id.et_amount).addTextChangedListener(object : TextWatcher {
            // Each edit recomputes the worth shown; until a token is selected, the presenter
            // ignores it.
            override fun afterTextChanged(s: Editable?) = presenter.updateValue(s.toString())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<View>(R.id.btn_send).setOnClickListener {
            // isFastClick drops quick repeat taps, and showSending also disables the button while
            // a send runs.
            if (!appUtil.isFastClick()) {
                // Account and amount are trimmed, but the password is passed as typed, so its
                // spaces count.
                presenter.send(text(R.id.et_account), text(R.id.et_amount), findViewById<EditText>(R.id.et_password).text.toString())
            }
        }
        // An empty coin id becomes null, so it takes the same fallback as a missing one.
        presenter.selectCoin(intent.getStringExtra(KEY_COIN_ID)?.takeIf { it.isNotEmpty() })
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.send)

    override fun showCoin(coin: BalanceCoin) {
        findViewById<TextView>(R.id.tv_coin_symbol).text = coin.symbol
        // The balance string holds the token's smallest units; a null or non-integer balance shows
        // as zero.
        findViewById<TextView>(R.id.tv_balance).text = getString(R.string.center_coin_available, ArithUtil.toDisplayString(coin, coin.balance?.toBigIntegerOrNull() ?: BigInteger.ZERO))
    }

    override fun showValue(value: String) {
        findViewById<TextView>(R.id.tv_value).text = value
    }

    override fun showSending(sending: Boolean) {
        if (sending) showLoading() else hideLoading()
        // The button stays disabled for the whole send, so a second send cannot start from it.
        findViewById<View>(R.id.btn_send).isEnabled = !sending
    }

    override fun onSent() {
        showToast(R.string.center_send_success)
        finish()
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun showNoCoins() {
        showToast(R.string.eos_no_account)
        // With no token to send, the screen closes right away.
        finish()
    }

    companion object {
        private const val KEY_COIN_ID = "coinId"
        private const val KEY_ADDRESS = "address"

        /**
         * address defaults to null, which leaves the account field blank.
         */
        fun start(context: Context, coinId: String?, address: String? = null) {
            context.startActivity(Intent(context, SendActivity::class.java)
                .putExtra(KEY_COIN_ID, coinId)
                .putExtra(KEY_ADDRESS, address))
        }
    }
}

package com.dalsatix.wallet.android.features.dapp.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.Order
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.transaction.send.PayPresenter
import com.dalsatix.wallet.android.features.transaction.send.PendingTransaction
import com.dalsatix.wallet.android.features.transaction.send.SendMvpView
import com.dalsatix.wallet.android.features.transaction.send.sendconfirm.SendConfirmDialog
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * A payment a dapp asks for: coin, receiving address, amount and memo (and the dapp's order),
 * paid from the local wallet after the password.
 */
class PayActivity : BaseActivity(), SendMvpView {

    @Inject lateinit var presenter: PayPresenter
    @Inject lateinit var appUtil: AppUtil
    private lateinit var info: TextView
    private lateinit var feeView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        info = TextView(this)
        feeView = TextView(this)
        val pay = Button(this)
        pay.setText(R.string.dapp_pay_confirm)
        pay.setOnClickListener {
            if (!appUtil.isFastClick()) presenter.send(intent.getStringExtra(KEY_TO) ?: "", intent.getStringExtra(KEY_AMOUNT) ?: "")
        }
        root.addView(info)
        root.addView(feeView)
        root.addView(pay)
        setContentView(root)
        presenter.attachView(this)
        if (!presenter.loadCoinBySymbol(intent.getStringExtra(KEY_COIN))) {
            showToast(R.string.dapp_pay_no_coin)
            finish()
        }
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.dapp_pay_title)

    override fun showCoin(coin: BalanceCoin, balance: String, fee: String) {
        info.text = getString(R.string.dapp_pay_info, intent.getStringExtra(KEY_AMOUNT), coin.symbol,
            intent.getStringExtra(KEY_FROM), intent.getStringExtra(KEY_TO), intent.getStringExtra(KEY_MEMO), balance)
        feeView.text = getString(R.string.send_fee, fee)
    }

    override fun showConfirm(tx: PendingTransaction, amount: String, fee: String) {
        val dialog = SendConfirmDialog.newInstance(tx, amount, fee, intent.getStringExtra(KEY_MEMO) ?: "")
        dialog.onSent = {
            showToast(R.string.send_success)
            finish()
        }
        dialog.show(supportFragmentManager, "pay_confirm")
    }

    override fun showError(message: String) {
        if (message.isEmpty()) showError() else showToast(message)
    }

    companion object {
        private const val KEY_COIN = "coin"
        private const val KEY_FROM = "from"
        private const val KEY_TO = "to"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_MEMO = "memo"
        private const val KEY_ORDER = "order"

        fun start(context: Context, coinName: String?, fromAddress: String, toAddress: String, amount: String, memo: String, order: Order?) {
            context.startActivity(Intent(context, PayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(KEY_COIN, coinName).putExtra(KEY_FROM, fromAddress).putExtra(KEY_TO, toAddress)
                .putExtra(KEY_AMOUNT, amount).putExtra(KEY_MEMO, memo).putExtra(KEY_ORDER, order))
        }
    }
}

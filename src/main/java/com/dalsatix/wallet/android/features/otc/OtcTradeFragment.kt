package com.dalsatix.wallet.android.features.otc

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BuyItem
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast

/**
 * One coin's page of the OTC market for one side: the offer (price, amount, per-order limits,
 * payment methods) and an order for an amount of it, placed with the capital password. A coin
 * without an offer shows that none is open.
 */
abstract class OtcTradeFragment(private val side: String) : BaseFragment() {

    private val info: BuyItem? get() = arguments?.getSerializable(KEY_INFO) as? BuyItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        val offer = info
        val symbol = arguments?.getString(KEY_SYMBOL) ?: ""
        if (offer == null) {
            root.addView(TextView(activity).apply { text = getString(R.string.otc_no_offer, symbol) })
            return root
        }
        root.addView(TextView(activity).apply {
            text = getString(R.string.otc_offer, offer.price, offer.payCoin, offer.volume, symbol, offer.minTrade, offer.maxTrade, offer.payments)
        })
        val amount = EditText(activity)
        amount.setHint(R.string.otc_trade_amount)
        amount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        root.addView(amount)
        root.addView(Button(activity).apply {
            setText(if (side == "buy") R.string.otc_tab_buy else R.string.otc_tab_sell)
            setOnClickListener {
                val volume = amount.text.toString().trim()
                if (volume.toBigDecimalOrNull()?.signum() == 1) askPassword(offer, volume) else showToast(R.string.otc_trade_amount)
            }
        })
        return root
    }

    private fun askPassword(offer: BuyItem, volume: String) {
        val password = EditText(activity)
        password.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        AlertDialog.Builder(activity!!)
            .setTitle(R.string.otc_edit_password)
            .setView(password)
            .setPositiveButton(android.R.string.ok) { _, _ -> trade(offer, volume, password.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun trade(offer: BuyItem, volume: String, password: String) {
        showTransactionLoadingDialog()
        compositeDisposable().add(ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
            .tradeOnAdvert(side, volume, offer.advertId ?: "", offer.payments, null, password)
            .compose(RxUtil.applySchedulers())
            .subscribe({}, {
                dismissTransactionLoadingDialog()
                showToast(it.message ?: getString(R.string.sys_error_retry))
            }, {
                dismissTransactionLoadingDialog()
                showToast(R.string.otc_order_placed)
            }))
    }

    companion object {
        const val KEY_INFO = "info"
        const val KEY_SYMBOL = "symbol"

        fun <T : OtcTradeFragment> withArgs(fragment: T, info: BuyItem?, symbol: String): T {
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_INFO, info)
                putString(KEY_SYMBOL, symbol)
            }
            return fragment
        }
    }
}

/** The market's page for buying one coin. */
class OtcBuyFragment : OtcTradeFragment("buy") {
    companion object {
        fun newInstance(info: BuyItem?, symbol: String): OtcBuyFragment = withArgs(OtcBuyFragment(), info, symbol)
    }
}

/** The market's page for selling one coin. */
class OtcSellFragment : OtcTradeFragment("sell") {
    companion object {
        fun newInstance(info: BuyItem?, symbol: String): OtcSellFragment = withArgs(OtcSellFragment(), info, symbol)
    }
}

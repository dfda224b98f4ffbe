/*
 * Lets the user enter an amount and optionally pick a coin, requests QR code info for that pair,
 * and hands the result to other screens through RxBus before closing. The chosen coin comes back
 * through onActivityResult. That method stores it, installs a watcher that trims fraction digits
 * to the coin's decimals, refreshes the coin view and re-checks the confirm button. Every text
 * watcher calls updateConfirmButton, so the button follows both the amount field and the coin
 * view.
 */
package com.dalsatix.wallet.android.features.center.payment.request.amount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.PayBalanceCoin
import com.dalsatix.wallet.android.data.model.QrcInfo
import com.dalsatix.wallet.android.databinding.ActivitySetAmountBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.center.payment.request.select.PaymentCoinSelectActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.base.EosEventTab
import com.dalsatix.wallet.base.RxBus
import com.jaeger.library.StatusBarUtil
import io.reactivex.functions.Consumer

class AmountActivity : BaseActivity() {

    /**
     * Set only from the selection result. Null means no coin is chosen: an empty symbol is then
     * sent, and the decimal limit falls back to zero.
     */
    var selectedCoin: PayBalanceCoin? = null
        private set
    private lateinit var binding: ActivitySetAmountBinding
    // watcher that limits the fraction digits to the selected coin's decimals
    private var decimalWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_set_amount)
        setupUI()
        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor)) //状态栏颜色

    }

    override fun getPageTitle() = getString(R.string.receipt_qrcode_linktxt_setquantity)

    private fun setupUI() {
        binding.etCoinAmount.addTextChangedListener(getDefaultTextWatcher())
        binding.etCoinAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Starts disabled until an amount is typed or a coin is selected.
        binding.btnConfirm.isEnabled=false
        binding.btnConfirm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showLoading()
                // Sends the raw amount text and the coin symbol, or an empty string when no coin
                // is chosen. On success the coin icon is copied into the result, which is posted
                // twice on RxBus, once under code 100 and once wrapped in EosEventTab, before the
                // screen closes.
                ChainApp.getInstance().getApplicationComponent().getCenterPaymentManager().getQrcInfo(
                    binding.etCoinAmount.text.toString(), if (selectedCoin == null) "" else selectedCoin?.symbol!!
                ).compose(RxUtil.applySchedulers()).subscribe(object :
                    Consumer<QrcInfo> {
                    override fun accept(it: QrcInfo) {

                        hideLoading()
                        if (selectedCoin != null) {
                            it.urlImg = selectedCoin?.icon
                        }
                        RxBus.post(100, it)
                        RxBus.post(EosEventTab(100, it))
                        finish()
                    }
                }, object :
                    Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        handleError(t)
                    }
                })
            }

        })

    }
    fun applyDecimalLimit() {
        var decimal = 0
        try {
            // Any failure here leaves the limit at 0, so any digit typed after the dot is removed.
            // This includes having no coin and a missing or non-numeric decimal value.
            decimal = selectedCoin!!.decimal!!.toInt()
        } catch (ignored: Exception) {
        }

        // Drops the watcher built for the previous coin, so limits from earlier selections don't
        // pile up on the field.
        decimalWatcher?.let { binding.etCoinAmount.removeTextChangedListener(it) }
        decimalWatcher = object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val temp = editable.let { it.toString() }
                if (temp == "") {
                    return
                }
                val posDot = temp.indexOf('.')
                // With no dot, the text is left unchecked.
                if (posDot < 0) return
                // Removes the first digit past the allowed count. For example, with decimal 2,
                // "1.234" has 3 fraction digits, so delete(4, 5) drops the "4" and leaves "1.23".
                // Editing the Editable here fires the watchers again, and that stops once the text
                // fits.
                if (temp.length - posDot - 1 > decimal) {
                    editable!!.delete(posDot + decimal + 1, posDot + decimal + 2)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                updateConfirmButton()
            }
        }
        binding.etCoinAmount.addTextChangedListener(decimalWatcher)

        binding.etCoinAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // result of the coin selection screen
        if (requestCode == 12337) {
            // A missing cancel flag counts as a cancel and clears the selection.
            if(data?.getBooleanExtra("select_coin_cancel", true)!!) {
                selectedCoin = null
            } else {
                selectedCoin = (data?.getSerializableExtra("select_coin_id") as PayBalanceCoin)
            }
            // The watcher is rebuilt for the new coin before the button check, so the limit uses
            // the new decimal count.
            applyDecimalLimit()
            binding.coinSelectView.setPaymentCoinType(selectedCoin)
            updateConfirmButton()
        }
    }

    fun onClickSelectCoin(view: View) {
        val coinType = if (selectedCoin == null) "" else selectedCoin?.symbol!!
        PaymentCoinSelectActivity.start(this, "inner", coinType, 12337)
    }

    private fun updateConfirmButton(){
        // Either condition alone enables the button: a selected coin with an empty amount, or an
        // amount with no coin.
        binding.btnConfirm.isEnabled = binding.coinSelectView.isSelectCoin || !TextUtils.isEmpty(binding.etCoinAmount.text)
    }

    private fun getDefaultTextWatcher(): TextWatcher {
        return object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                updateConfirmButton()
            }
        }
    }

    private fun handleError(e: Throwable){
        // Falls back to the throwable's string form when it has no message.
        ViewUtil.showErrorSnackbar(binding.layoutContent, e.message ?: e.toString(), -1)
        hideLoading()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AmountActivity::class.java))
        }
    }
}

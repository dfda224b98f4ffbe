package com.dalsatix.wallet.android.features.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.dialog.inter.PayCheckListener
import com.dalsatix.wallet.android.util.RxUtil
import io.reactivex.disposables.Disposable

/**
 * Asks for the first character of the payee's name, shown masked as "*" plus the rest, and has
 * the backend check it for the payment seq. Each answer goes to the listener; a passed check
 * closes the dialog, a failed one shows its tip.
 */
class PayVerifyDialog(context: Context) : Dialog(context, R.style.BaseChainDialogStyle) {

    private var seq = ""
    private var listener: PayCheckListener? = null
    private var disposable: Disposable? = null

    init {
        setContentView(R.layout.dialog_pay_verify)
        findViewById<Button>(R.id.btn_pay_verify_cancel).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_pay_verify_confirm).setOnClickListener { check() }
        setOnDismissListener { disposable?.dispose() }
    }

    fun setData(seq: String, nameAfterAsterisk: String) {
        this.seq = seq
        findViewById<TextView>(R.id.tv_pay_verify_name).text = nameAfterAsterisk
    }

    fun setOnPayCheckListener(listener: PayCheckListener) {
        this.listener = listener
    }

    private fun check() {
        val surname = findViewById<EditText>(R.id.et_pay_verify_surname).text.toString().trim()
        if (surname.isEmpty()) return
        val tip = findViewById<TextView>(R.id.tv_pay_verify_tip)
        disposable?.dispose()
        disposable = ChainApp.getInstance().getApplicationComponent().getCenterPaymentManager()
            .checkName(surname, seq)
            .compose(RxUtil.applySchedulers())
            .subscribe({
                listener?.onCheck(it)
                if (it.isCheckDone()) dismiss() else tip.text = it.getCheckNameTips()
            }, {
                tip.text = it.message
            })
    }
}

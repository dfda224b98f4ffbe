package com.dalsatix.wallet.android.features.otc.advert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.AdvertDetail
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.api.ApiUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal

/**
 * Edits a published OTC advert of one side: price, amount, per-order limits and remark. With the
 * capital password the edited advert is published, keeping the price type, float and receipts it
 * had, and only then the old one taken down.
 */
abstract class AdvertEditActivity(private val side: String) : BaseActivity() {

    protected lateinit var advert: AdvertDetail
    private val disposables = CompositeDisposable()
    private lateinit var priceEdit: EditText
    private lateinit var volumeEdit: EditText
    private lateinit var minEdit: EditText
    private lateinit var maxEdit: EditText
    private lateinit var remarkEdit: EditText

    /** The capital password's flag; blank while none is set. */
    val extraInfo: String?
        get() = AccountInfoLiveData.value?.capitalPword

    /** The button's click; the side's listener checks the inputs and the password first. */
    abstract fun confirmListener(): View.OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        advert = intent.getSerializableExtra(KEY_ADVERT) as? AdvertDetail ?: AdvertDetail(side = side)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        fun field(hint: Int, value: String?, number: Boolean = true) = EditText(this).apply {
            setHint(hint)
            setText(value)
            if (number) inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            root.addView(this)
        }
        priceEdit = field(R.string.otc_edit_price, advert.price)
        volumeEdit = field(R.string.otc_edit_volume, advert.volume)
        minEdit = field(R.string.otc_edit_min, advert.minTrade)
        maxEdit = field(R.string.otc_edit_max, advert.maxTrade)
        remarkEdit = field(R.string.otc_edit_remark, advert.description, false)
        root.addView(Button(this).apply {
            setText(R.string.otc_edit_save)
            setOnClickListener(confirmListener())
        })
        setContentView(root)
    }

    override fun getPageTitle(): String = getString(R.string.otc_edit_title, advert.coin ?: "")

    /** Every number is given and positive, and the lowest per order is not above the highest. */
    fun validateInputs(): Boolean {
        val numbers = listOf(priceEdit, volumeEdit, minEdit, maxEdit).map { it.text.toString().toBigDecimalOrNull() }
        val ok = numbers.all { it != null && it > BigDecimal.ZERO } && numbers[2]!! <= numbers[3]!!
        if (!ok) showToast(R.string.otc_edit_invalid)
        return ok
    }

    /** Asks for the capital password, then republishes the advert. */
    fun showPasswordDialog() {
        val passwordEdit = EditText(this)
        passwordEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        AlertDialog.Builder(this)
            .setTitle(R.string.otc_edit_password)
            .setView(passwordEdit)
            .setPositiveButton(R.string.otc_edit_save) { _, _ -> submit(passwordEdit.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun submit(password: String) {
        val manager = ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
        val publish = manager.publishOtcAdvert(advert.payCoin ?: "", side, advert.coin ?: "", advert.payments ?: "",
            priceEdit.text.toString(), volumeEdit.text.toString(), advert.receiptIds ?: "", minEdit.text.toString(), maxEdit.text.toString(),
            advert.limitTime?.ifEmpty { null } ?: ApiUtils.getPayLimitTime(), remarkEdit.text.toString().trim(),
            advert.tradeType?.ifEmpty { null } ?: "0", advert.rateScale ?: "", password)
        showLoading()
        disposables.add((if (advert.id.isEmpty()) publish else publish.flatMap { manager.cancelAdvert(advert.id).ignoreElements().andThen(Observable.just(it)) })
            .compose(RxUtil.applySchedulers())
            .subscribe({
                hideLoading()
                showToast(R.string.otc_edit_saved)
                finish()
            }, {
                hideLoading()
                showToast(it.message ?: getString(R.string.sys_error_retry))
            }))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        const val KEY_ADVERT = "advert"

        fun intent(context: Context, cls: Class<out AdvertEditActivity>, advert: AdvertDetail): Intent =
            Intent(context, cls).putExtra(KEY_ADVERT, advert)
    }
}

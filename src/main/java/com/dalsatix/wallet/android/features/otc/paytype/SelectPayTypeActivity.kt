package com.dalsatix.wallet.android.features.otc.paytype

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.PayAddress
import com.dalsatix.wallet.android.data.model.PayTypeEvent
import com.dalsatix.wallet.android.databinding.ActivityPaytypeSelectBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.base.RxBus
import io.reactivex.disposables.CompositeDisposable

/**
 * The user's payment methods in three sections, WeChat, Alipay and bank cards. In select mode
 * rows are ticked (one, or several when multi-select) and confirm posts a PayTypeEvent with their
 * types and ids joined by commas. Given a list, only that list is shown, read-only.
 */
class SelectPayTypeActivity : BaseActivity() {

    lateinit var binding: ActivityPaytypeSelectBinding
    private val disposables = CompositeDisposable()
    private val adapters = ArrayList<PayTypeAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_paytype_select)
        activityComponent.inject(this)
        binding.btnAddAddress.visibility = if (isReadOnly) View.GONE else View.VISIBLE
        binding.btnAddAddress.setOnClickListener { startActivityForResult(Intent(this, AddPayAddressActivity::class.java), AddPayAddressActivity.REQUEST_ADD) }
        binding.btnConfirm.visibility = if (intent.getBooleanExtra(KEY_SELECT, false) && !isReadOnly) View.VISIBLE else View.GONE
        binding.btnConfirm.setOnClickListener { confirm() }
        @Suppress("UNCHECKED_CAST")
        val given = intent.getSerializableExtra(KEY_LIST) as? ArrayList<PayAddress>
        if (given != null) {
            showList(given)
            return
        }
        load()
    }

    /** Loads the user's payment methods; again after one is added. */
    private fun load() {
        binding.layoutLoading?.visibility = View.VISIBLE
        disposables.add(ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().getPayAddress()
            .compose(RxUtil.applySchedulers())
            .subscribe({
                binding.layoutLoading?.visibility = View.GONE
                showList(it.list ?: ArrayList())
            }, {
                binding.layoutLoading?.visibility = View.GONE
                showToast(it.message ?: getString(R.string.sys_error_retry))
            }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AddPayAddressActivity.REQUEST_ADD && resultCode == RESULT_OK) load()
    }

    private fun section(payment: String) = when {
        payment.contains("alipay") -> 1
        payment.contains("bank") -> 2
        else -> 0
    }

    private fun showList(list: List<PayAddress>) {
        val selectedIds = (intent.getStringExtra(KEY_PAY_ID) ?: "").split(",")
        adapters.clear()
        list.forEach { it.isSelect = false }
        val layouts = listOf(binding.winLayout, binding.alipayLayout, binding.bankLayout)
        val lists = listOf<ListView>(binding.payTypeList1, binding.payTypeList2, binding.payTypeList3)
        for (type in 0..2) {
            val rows = ArrayList(list.filter { section(it.payment) == type })
            layouts[type].visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
            val selected = rows.firstOrNull { it.id in selectedIds }?.id ?: ""
            val adapter = PayTypeAdapter(this, rows, selected, intent.getBooleanExtra(KEY_SELECT, false), type)
            adapters.add(adapter)
            lists[type].adapter = adapter
        }
        binding.noDataLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun confirm() {
        // A row is ticked by its adapter; single-select keeps only the last one picked.
        val picked = adapters.flatMap { it.payList.filter { p -> p.isSelect } }
            .let { if (isMultiSelect) it else it.filter { p -> p.id == selectedPayId }.take(1) }
        if (picked.isEmpty()) {
            showToast(R.string.otc_pay_type_none)
            return
        }
        RxBus.post(PayTypeEvent(picked.joinToString(",") { it.payment }, picked.joinToString(",") { it.id }, ArrayList(picked)))
        finish()
    }

    override fun getPageTitle(): String = getString(R.string.otc_pay_type_title)

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_PAY_TYPE = "payType"
        private const val KEY_PAY_ID = "payId"
        private const val KEY_SELECT = "select"
        private const val KEY_LIST = "list"

        /** Rows show without swipe, delete or ticks. */
        var isReadOnly = false
        var isMultiSelect = false
        /** The last row picked in single-select mode. */
        var selectedPayId = ""

        fun start(context: Context, payType: String, payId: String, selectMode: Boolean, multiSelect: Boolean, list: ArrayList<PayAddress>?) {
            isReadOnly = list != null
            isMultiSelect = multiSelect
            selectedPayId = payId
            context.startActivity(Intent(context, SelectPayTypeActivity::class.java).putExtra(KEY_PAY_TYPE, payType)
                .putExtra(KEY_PAY_ID, payId).putExtra(KEY_SELECT, selectMode).putExtra(KEY_LIST, list))
        }
    }
}

package com.dalsatix.wallet.android.features.otc.order

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.OrderDetail
import com.dalsatix.wallet.android.databinding.ActivityOtcOrderListBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import io.reactivex.disposables.CompositeDisposable

/**
 * The user's OTC orders, newest first, loaded again each time the screen shows; a row opens the
 * order.
 */
class OtcOrderListActivity : BaseActivity() {

    lateinit var binding: ActivityOtcOrderListBinding
    private val disposables = CompositeDisposable()
    private var orders: List<OrderDetail> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otc_order_list)
        binding.lvOrders.setOnItemClickListener { _, _, position, _ -> OtcOrderDetailActivity.start(this, orders[position].id, "") }
    }

    override fun onResume() {
        super.onResume()
        disposables.add(ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().getOrderList("", "")
            .compose(RxUtil.applySchedulers())
            .subscribe({
                orders = it.list ?: ArrayList()
                binding.tvNoOrder.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
                binding.lvOrders.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, orders.map { o ->
                    getString(R.string.otc_order_row, o.id, o.side, o.volume, o.coin, o.amount, o.status.toString())
                })
            }, { showToast(it.message ?: getString(R.string.sys_error_retry)) }))
    }

    override fun getPageTitle(): String = getString(R.string.otc_my_orders)

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OtcOrderListActivity::class.java))
        }
    }
}

/*
 * Shows the user's coin list in a RecyclerView backed by the presenter's coinsForManage list, with
 * swipe handling through an ItemTouchHelperExtension and a tap that opens coin search. Coins
 * picked in search come back through onActivityResult and are appended to the adapter. The
 * presenter reports results through the MVP callbacks, which remove rows, redraw a row after a
 * failed state change, or show toasts and a blocking progress dialog.
 */
package com.dalsatix.wallet.android.features.center.coin

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.databinding.ActivityCoinsManageBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.search.CenterSearchCoinActivity
import com.dalsatix.wallet.android.features.common.ChainProgressDialog
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import com.jaeger.library.StatusBarUtil
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension
import javax.inject.Inject

class CenterCoinsManageActivity : BaseActivity(),
    CenterCoinsManageMvpView {

    @Inject lateinit var presenter: CenterCoinsManagePresenter
    lateinit var binding: ActivityCoinsManageBinding
    lateinit var adapter: CoinsManageAdapter
    private var progressDialog: ChainProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_coins_manage)
        // Injection has to precede attachView, since the presenter field is lateinit and unset
        // until then.
        activityComponent.inject(this)
        presenter.attachView(this)
    }
    override fun getBasePresenter(): BasePresenter<*> = presenter
    override fun getPageTitle(): String  = getString(R.string.coins_manage)
    override fun onItemLoaded(position: Int) {}

    override fun setupRecyclerView() {
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        // The adapter is built on the presenter's own list object, so row changes and presenter
        // state refer to the same coinsForManage data.
        adapter = CoinsManageAdapter(presenter.coinsForManage, presenter = presenter)
        val view = View(this)
        // A screen-wide, 10 dp tall header in the activity background color spaces the first row
        // from the top.
        view.layoutParams = ViewGroup.LayoutParams(ViewUtil.getScreenWidth(), ViewUtil.dpToPx(10f))
        view.setBackgroundColor(CtxUtil.getColor(R.color.bg_activity))
        adapter.setHeaderView(view)
        binding.recyclerview.adapter = adapter

        val touchHelperCallback = CoinsManageTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelperExtension(touchHelperCallback)
        // The adapter holds the helper so rows can reach it; the callback and the helper share the
        // same adapter.
        adapter.itemTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(binding.recyclerview)
        binding.searchLayout.setOnClickListener { 
            // Request code 0x1006 is the key that onActivityResult matches when the search screen
            // returns.
            startActivityForResult(Intent(this@CenterCoinsManageActivity, CenterSearchCoinActivity::class.java), 0x1006)
            ChainApp.sendEvent("Asset", "", "enter_symbol_search")
        }
        StatusBarUtil.b(this, ContextCompat.getColor(this, R.color.bg_white))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and a non-null Intent are checked, not resultCode; the list under
        // result_list is appended after the current rows.
        if(requestCode == 0x1006 && data != null){
            val list = data.getSerializableExtra("result_list") as ArrayList<BalanceCoin>
            adapter.addData(list)
        }
    }

    override fun showProgress(messageRes: Int) {
        // Dismissing any previous dialog first keeps at most one on screen; the new dialog can't
        // be cancelled, and it is never shown once the activity is finishing.
        hideProgress()
        progressDialog = ChainProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setMessageRes(messageRes)
        if (!isFinishing) {
            progressDialog!!.show()
        }
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun removeItem(position: Int) {
        adapter.remove(position)
    }

    override fun showDeleteFailed(position: Int) {
        showToast(R.string.coins_delete_failed)
    }

    override fun onCoinStateError(position: Int,balanceCoin: BalanceCoin, errorMsg: String) {
        // Redrawing the row returns its controls to the adapter's data after the presenter reports
        // that the state change failed.
        adapter.refreshItem(position)
        showToast(errorMsg)
    }
}

package com.dalsatix.wallet.android.features.setting.coin

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalsatix.wallet.android.BR
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.coin.CoinManageHolder
import com.dalsatix.wallet.android.features.setting.search.SearchCoinActivity
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * The local wallet's coins, each with a switch that shows it in the wallet or hides it; the
 * search row opens the coin search, and the list is loaded again on return.
 */
class CoinsManageActivity : BaseActivity(), CoinsManageMvpView {

    @Inject lateinit var presenter: CoinsManagePresenter
    private val adapter = object : BaseQuickAdapter<BalanceCoin, CoinManageHolder>(R.layout.adapter_coins_manage, ArrayList()) {
        override fun convert(helper: CoinManageHolder, item: BalanceCoin) {
            helper.bindData(BR.coinManage, item)
            helper.setVisible(R.id.btn_delete, false)
            val switch = helper.getView<SwitchCompat>(R.id.switcher)
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = item.chosen == 1
            switch.setOnCheckedChangeListener { _, checked -> presenter.setChosen(item, checked) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val search = TextView(this)
        search.setText(R.string.coins_manage_search)
        search.setOnClickListener { startActivityForResult(Intent(this, SearchCoinActivity::class.java), REQUEST_SEARCH) }
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        root.addView(search)
        root.addView(recyclerView, LinearLayout.LayoutParams(-1, 0, 1f))
        setContentView(root)
        presenter.attachView(this)
        presenter.loadCoins()
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.coins_manage_title)

    override fun showCoins(coins: List<BalanceCoin>) = adapter.setNewData(ArrayList(coins))

    override fun refreshCoin(coin: BalanceCoin) {
        adapter.notifyItemChanged(adapter.data.indexOf(coin))
    }

    override fun showError(message: String) {
        if (message.isEmpty()) showError() else showToast(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SEARCH) presenter.loadCoins()
    }

    companion object {
        private const val REQUEST_SEARCH = 0x2301
    }
}

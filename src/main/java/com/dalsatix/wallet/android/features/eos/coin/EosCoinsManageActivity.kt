/*
 * Token management screen for the EOS wallet, built in MVP form. The presenter hands the list to
 * showCoins and the adapter draws one BalanceCoin per row. Switch flips and confirmed removals go
 * back to the presenter. The list is wired before the presenter is attached, because attaching
 * makes it load and call showCoins at once. onRestart reloads the list so that changes made on
 * other screens appear.
 */
package com.dalsatix.wallet.android.features.eos.coin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.eos.search.EosSearchCoinActivity
import com.dalsatix.wallet.android.util.GlideApp
import javax.inject.Inject

/**
 * Manages the EOS wallet's tokens: each row's switch shows or hides the token in the wallet, a
 * long press offers to remove it, and the search bar adds tokens.
 */
class EosCoinsManageActivity : BaseActivity(), EosCoinsManageMvpView {

    @Inject lateinit var presenter: EosCoinsManagePresenter
    private val adapter = object : BaseQuickAdapter<BalanceCoin, BaseViewHolder>(R.layout.adapter_coins_manage_eos, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: BalanceCoin) {
            helper.setText(R.id.tv_coin_symbol, item.symbol)
            helper.setText(R.id.tv_coin_name, item.name ?: "")
            GlideApp.with(mContext).load(item.icon).into(helper.getView<ImageView>(R.id.img_coin))
            val switcher = helper.getView<SwitchCompat>(R.id.switcher)
            // Rows are recycled. The previous listener is cleared before isChecked is set,
            // otherwise setting the state would fire that listener and save a change the user
            // never made.
            switcher.setOnCheckedChangeListener(null)
            // Only chosen == 1 shows the switch on; any other value shows it off.
            switcher.isChecked = item.chosen == 1
            switcher.setOnCheckedChangeListener { _, isChecked ->
                item.chosen = if (isChecked) 1 else 0
                presenter.setChosen(item, isChecked)
            }
            helper.itemView.setOnLongClickListener {
                confirmRemove(item)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coins_manage_eos)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.search_layout).setOnClickListener {
            startActivity(Intent(this, EosSearchCoinActivity::class.java))
        }
        // Injection must come before anything reads presenter, because the lateinit field throws
        // if it is read unset.
        activityComponent.inject(this)
        // Attaching triggers loadCoins, which calls showCoins, so the adapter must already be set
        // on the RecyclerView.
        presenter.attachView(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Tokens added on the search screen show on return.
        presenter.loadCoins()
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.coins_manage)

    override fun showCoins(coins: List<BalanceCoin>) {
        // The adapter gets its own list; the BalanceCoin items themselves are shared.
        adapter.setNewData(ArrayList(coins))
    }

    private fun confirmRemove(coin: BalanceCoin) {
        // The EOS row cannot be removed, so a long press on it shows nothing. The presenter makes
        // the same check.
        if (coin.symbol == "EOS") return
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.eos_coin_remove, coin.symbol))
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.removeCoin(coin) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EosCoinsManageActivity::class.java))
        }
    }
}

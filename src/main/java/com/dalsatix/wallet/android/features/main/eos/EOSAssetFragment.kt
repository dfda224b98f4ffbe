/*
 * Shows the EOS wallet's token list and total value, both computed by AssetPresenter from
 * EOSManager's chosen coins. refresh fetches coins and balances. On success, onAssetsLoaded writes
 * the total and replaces the adapter's data with getBalances. On failure, onLoadFailed stops the
 * spinner and shows a toast. When assets are hidden in settings, both the total and each row's
 * figures are masked with asterisks. onViewCreated renders once from the balances already held,
 * before any refresh result arrives.
 */
package com.dalsatix.wallet.android.features.main.eos

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.eos.coin.EosCoinsManageActivity
import com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.ArithUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * The EOS wallet's assets: the total value and each shown token with its amount and value. Pull
 * to refresh; the add button opens the token management, a token opens sending it.
 */
class EOSAssetFragment : BaseFragment(), EOSAssetMvpView {

    @Inject
    lateinit var presenter: AssetPresenter
    @Inject
    lateinit var appUtil: AppUtil

    private lateinit var refreshLayout: SwipeRefreshLayout

    /**
     * The adapter exists as soon as the fragment does, but convert reads presenter, which is
     * injected only in onViewCreated, before any row is bound.
     */
    private val adapter = object : BaseQuickAdapter<BalanceCoin, BaseViewHolder>(R.layout.layout_asset_coin_item) {
        override fun convert(helper: BaseViewHolder, item: BalanceCoin) {
            // The hidden setting is read on each bind, so a change shows on the next replaceData.
            val hidden = presenter.isAssetHidden()
            // The amount is the balance moved left by the coin's decimals, so a balance of 12345
            // with decimal 4 shows 1.2345. The value line multiplies that by EOSManager's rate and
            // prefixes the currency symbol.
            helper.setText(R.id.tv_coin_symbol, item.symbol)
                .setText(R.id.tv_coin_amount_name, item.name ?: "")
                .setText(R.id.tv_coin_amount, if (hidden) "*****" else presenter.getAmount(item).toPlainString())
                .setText(R.id.tv_coin_amoun,
                    if (hidden) "≈*****" else "≈" + presenter.getCurrencySymbol() + ArithUtil.format(presenter.getValue(item)))
                .setVisible(R.id.img_array, false)
        }
    }

    companion object {
        fun newInstance() = EOSAssetFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_eos_asset, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component().inject(this)
        presenter.attachView(this)
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.layout_refresh).apply {
            setColorSchemeColors(CtxUtil.getColor(R.color.chain))
            setOnRefreshListener { presenter.refresh() }
        }
        view.findViewById<View>(R.id.iv_add).setOnClickListener { EosCoinsManageActivity.start(_mActivity) }
        // isFastClick drops rapid repeat taps, so one tap opens one send page; SendActivity
        // receives the token's id.
        adapter.setOnItemClickListener { _, _, position ->
            if (!appUtil.isFastClick()) SendActivity.start(_mActivity, adapter.getItem(position).id)
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(_mActivity)
            adapter = this@EOSAssetFragment.adapter
        }
        // Renders from the balances already held, so the list is filled while a refresh is still
        // running.
        onAssetsLoaded()
    }

    override fun getBasePresenter(): BasePresenter<*>? = presenter

    /** Coming in sight (also back from the token management) reloads the tokens. */
    override fun onFragmentResume() {
        super.onFragmentResume()
        presenter.refresh()
    }

    override fun onAssetsLoaded() {
        refreshLayout.isRefreshing = false
        // The total is the sum of every shown token's value, formatted by ArithUtil after the
        // currency symbol, or six asterisks when assets are hidden.
        requireView().findViewById<TextView>(R.id.tv_asset_value).text =
            if (presenter.isAssetHidden()) "******" else presenter.getCurrencySymbol() + ArithUtil.format(presenter.getTotalAsset())
        adapter.replaceData(presenter.getBalances())
    }

    override fun onLoadFailed(error: String) {
        // The spinner stops on failure too, and the list keeps its previous data.
        refreshLayout.isRefreshing = false
        showToast(error)
    }
}

package com.dalsatix.wallet.android.features.main.wallets

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.HomeItem
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.main.asset.AssetFragment
import com.dalsatix.wallet.android.features.main.eos.EOSAssetFragment
import com.dalsatix.wallet.android.features.main.wallet_b.WalletItemAdapter
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.android.util.extensions.isWalletTypeAvailable
import com.dalsatix.wallet.android.util.extensions.parseRouteUrl
import javax.inject.Inject

/**
 * The plain wallet tab: the wallets with their values and total. An available wallet opens its
 * assets in place of the list; backToChoose returns to the list.
 */
class WalletsFragment : BaseFragment(), WalletsMvpView {

    @Inject
    lateinit var presenter: WalletsPresenter

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var sections: LinearLayout

    companion object {
        fun newInstance(): WalletsFragment = WalletsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_wallets_tob, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection comes before attachView because presenter is lateinit.
        component().inject(this)
        presenter.attachView(this)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        sections = view.findViewById(R.id.layout_sections)
        refreshLayout.setOnRefreshListener { presenter.loadWallets() }
    }

    override fun getBasePresenter(): BasePresenter<*>? = presenter

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Skipped while an asset fragment is shown in place of the list.
        if (childFragmentManager.findFragmentById(R.id.layout_asset) == null) {
            // Drawing the current item first puts the card on screen at once while the load runs.
            showWallets(presenter.walletsItem())
            presenter.loadWallets()
        }
    }

    override fun showWallets(item: HomeItem) {
        refreshLayout.isRefreshing = false
        // The whole card is rebuilt on each call, so the eye button can redraw by calling this
        // again.
        sections.removeAllViews()
        val view = layoutInflater.inflate(R.layout.layout_wallets_tob, sections, false)
        view.findViewById<TextView>(R.id.tv_total).text = item.getAssetTotal()
        view.findViewById<ImageView>(R.id.img_eye).apply {
            setImageResource(item.getAssetRes())
            setOnClickListener {
                presenter.toggleSetting()
                showWallets(presenter.walletsItem())
            }
        }
        val list = item.childList ?: ArrayList()
        val adapter = WalletItemAdapter(_mActivity, list)
        // The hide flag is read from the item as given; unlike the other wallet tab, it is not set
        // here.
        adapter.balanceHidden = item.isHide
        adapter.currency = item.currencies
        val rows = view.findViewById<LinearLayout>(R.id.layout_wallets)
        for (i in list.indices) {
            // One row per wallet, each built fresh because convertView is null.
            val row = adapter.getView(i, null, rows)
            row.setOnClickListener { openWallet(list[i].name) }
            rows.addView(row)
        }
        sections.addView(view)
    }

    override fun onLoadFailed() {
        refreshLayout.isRefreshing = false
    }

    private fun openWallet(name: String) {
        // A name for which isWalletTypeAvailable is false goes through the wallet list route
        // instead of opening assets. Each such call makes a new AppUtil.
        if (!name.isWalletTypeAvailable()) {
            RouteApp.instance.routeOpen("chain://wallet/list?walletType=$name".parseRouteUrl(), _mActivity, this, sections, AppUtil(_mActivity))
            return
        }
        // Names other than "cloud" and "eos" open AssetFragment as LOCAL.
        val asset = if (name == "eos") EOSAssetFragment.newInstance() else AssetFragment.newInstance()
        asset.arguments = Bundle().apply {
            putSerializable("wallet_type", when (name) {
                "cloud" -> WALLET_TYPE.CLOUD
                "eos" -> WALLET_TYPE.EOS
                else -> WALLET_TYPE.LOCAL
            })
        }
        // The list is hidden so only the asset fragment shows. commitAllowingStateLoss lets the
        // swap run after the state is saved, though it can then be lost on restore.
        refreshLayout.visibility = View.GONE
        childFragmentManager.beginTransaction().replace(R.id.layout_asset, asset).commitAllowingStateLoss()
    }

    /** Back from a wallet's assets to the list. */
    fun backToChoose() {
        // When no asset fragment exists nothing is removed, but the list is still shown and
        // reloaded.
        childFragmentManager.findFragmentById(R.id.layout_asset)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        refreshLayout.visibility = View.VISIBLE
        presenter.loadWallets()
    }
}

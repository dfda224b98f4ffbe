/*
 * Hosts the advert creation screen with a buy tab and a sell tab, each shown as a fragment in
 * content_frame. onCreate wires tab selection to showFragment, shows the buy page and starts
 * loading coin info. A successful load stores the data in coinInfo and coinList and then goes to
 * handleCoinInfo. When the account list is not empty, the data is posted through RxBus.
 * showFragment also hands stored coinInfo directly to a page each time that page is shown. The
 * load subscription is disposed in onDestroy.
 */
package com.dalsatix.wallet.android.features.otc.advert

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.KeyEvent

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.CoinInfo
import com.dalsatix.wallet.android.data.model.DataCoinInfo
import com.dalsatix.wallet.android.databinding.ActivityAdvertBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.base.CtxUtil
import com.dalsatix.wallet.base.RxBus

import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.SupportFragment

class AdvertCreateActivity : BaseActivity() {
    lateinit var binding: ActivityAdvertBinding
    var coinInfo: DataCoinInfo? = null
    var coinList: List<CoinInfo> = arrayListOf()
    private var coinInfoDisposable: Disposable? = null
    /**
     * This is a lazy cache where slot 0 is the buy page and slot 1 is the sell page. Each page is
     * created once and reused on later tab switches.
     */
    private val fragments = arrayOfNulls<SupportFragment>(2)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AdvertCreateActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advert)
        activityComponent().inject(this)
        binding.f.setTitles(listOf(CtxUtil.getString3(R.string.otc_buy),CtxUtil.getString3(R.string.otc_sell)))
        binding.f.setOnSelectedListener { position ->
            showFragment(position)
        }
        // coinInfo is still null at this point, so the first page gets no coin data from
        // showFragment.
        showFragment(0)

        binding.c.setOnClickListener { finish() }
        loadCoinInfo()
    }

    fun loadCoinInfo() {
        binding.e.setVisible()
        // Each result replaces coinInfo and coinList before handleCoinInfo checks the list.
        coinInfoDisposable = ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().getCoinInfo().compose(RxUtil.applySchedulers())
            .subscribe({
                coinInfo = it
                coinList = it.accountInfo
                handleCoinInfo(it)
            }, {
                // A throwable without a message falls back to the unexpected_error string.
                showError(it.message ?: com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.unexpected_error))
            })
    }

    override fun onDestroy() {
        coinInfoDisposable?.dispose()
        super.onDestroy()
    }


    private fun showFragment(position: Int) {
        // Only positions 0 and 1 are valid, because the cache has two slots.
        if (fragments[position] == null) {
            when (position) {
                0 -> {
                    fragments[position] = AdvertBuyFragment.newInstance()
                }
                1 -> {
                    fragments[position] = AdvertSellFragment.newInstance()
                }
            }
        }
        val fragment = fragments[position]!!
        // Buy pages get initCoinList and sell pages get loadCoinData. Both calls are skipped while
        // nothing has loaded yet.
        coinInfo?.apply {
            if (fragment is AdvertBuyFragment) {
                fragment.initCoinList(this)
            } else if (fragment is AdvertSellFragment) {
                fragment.loadCoinData(this)
            }
        }
        loadRootFragment(R.id.content_frame, fragment)
    }

    /**
     * Only a non-empty account list counts as loaded. Its data is then posted through RxBus.post.
     */
    fun handleCoinInfo(dataCoinInfo: DataCoinInfo) {
        if (coinList.isNotEmpty()) {
            binding.e.setGone()
            binding.d.setGone()
            RxBus.post(dataCoinInfo)
        } else {
            binding.e.setGone()
            binding.d.setVisible()
        }
    }

    fun showError(errorMsg: String) {
        // An empty list means no usable data is on screen, so d is shown and clicking it retries
        // loadCoinInfo. Otherwise the earlier data stays and only a toast reports the error.
        if (coinList.isEmpty()) {
            binding.e.setGone()
            binding.d.setVisible()
            binding.d?.apply {
                setOnClickListener { loadCoinInfo() }
            }
        } else {
            showToast(errorMsg)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key finishes the activity directly, and returning true keeps super from also
        // handling it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}

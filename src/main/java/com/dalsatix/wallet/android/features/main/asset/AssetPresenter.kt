package com.dalsatix.wallet.android.features.main.asset

import com.dalsatix.wallet.android.data.managers.BaseWalletManager
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.Notice
import com.dalsatix.wallet.android.data.model.RateConfig
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.ArithUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.android.util.extensions.ScanFromType
import com.dalsatix.wallet.android.util.extensions.parseScanResult
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.dalsatix.wallet.base.event.EventBalanceRefresh
import com.dalsatix.wallet.base.event.EventCloudBalanceRefresh
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Loads the balances and notices of the wallet the view shows: the local (hd) wallet through
 * WalletManager, any other through CenterWalletManager (the cloud wallet). Asset hiding and the
 * currency come from SettingManager.
 */
class AssetPresenter(
    private val walletManager: WalletManager,
    private val centerWalletManager: CenterWalletManager,
    private val settingManager: SettingManager
) : BasePresenter<AssetMvpView>() {

    /** A coin's value of one unit in the chosen currency. */
    fun interface RateCalculator {
        fun calcRate(coin: BalanceCoin): BigDecimal
    }

    private var notices: List<Notice> = ArrayList()

    fun getWalletType(): WALLET_TYPE = mvpView?.getWalletType() ?: WALLET_TYPE.NONE

    private fun isLocal() = getWalletType() == WALLET_TYPE.LOCAL

    private fun manager(): BaseWalletManager = if (isLocal()) walletManager else centerWalletManager

    /**
     * Cloud or local coins changed elsewhere (FROM_CACHE) are shown again from the manager's list,
     * and so are the shown wallet's coins when the currency unit is switched.
     */
    override fun attachView(mvpView: AssetMvpView) {
        super.attachView(mvpView)
        RxBus.toObservable(EventCloudBalanceRefresh::class.java)
            .filter { it == EventCloudBalanceRefresh.FROM_CACHE }
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(onDetach())
            .subscribe({ if (isViewAttached && getWalletType() == WALLET_TYPE.CLOUD) mvpView.onAssetsLoaded() }, {})
        RxBus.toObservable(EventBalanceRefresh::class.java)
            .filter { it == EventBalanceRefresh.FROM_CACHE }
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(onDetach())
            .subscribe({ if (isViewAttached && isLocal()) mvpView.onAssetsLoaded() }, {})
        RxBus.toObservable(CurrencyUnit::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(onDetach())
            .subscribe({ if (isViewAttached && getWalletType() != WALLET_TYPE.NONE) mvpView.onAssetsLoaded() }, {})
    }

    /** The new wallet's balances and notices are loaded from scratch. */
    fun onWalletTypeChanged() {
        notices = ArrayList()
        refresh(true, true)
    }

    /** isInit asks for the coin list again, isRefresh for fresh balances. */
    fun refresh(isInit: Boolean, isRefresh: Boolean) {
        if (getWalletType() == WALLET_TYPE.NONE) return
        val type = getWalletType()
        manager().requestCoinsAndBalances(isInit, isRefresh)
            .compose(RxUtil.bindPresenter(this))
            .subscribe({
                if (isViewAttached && type == getWalletType()) mvpView.onAssetsLoaded()
            }, {
                if (isViewAttached && type == getWalletType()) mvpView.onLoadFailed(it.message ?: "")
            })
        (if (isLocal()) LocalApi.getNotices() else CenterApi.getNotices())
            .compose(RxUtil.applySchedulers())
            .compose(RxUtil.bindPresenter(this))
            .subscribe({
                if (type == getWalletType()) {
                    notices = it.list ?: ArrayList()
                    if (isViewAttached) mvpView.updateNotices()
                }
            }, { it.printStackTrace() })
    }

    fun getNotices(): List<Notice> = notices

    fun getLocalBalances(): List<BalanceCoin> = walletManager.getBalances()

    fun getCloudBalances(): List<BalanceCoin> = centerWalletManager.getChosenCoins()

    private fun getBalances() = if (isLocal()) getLocalBalances() else getCloudBalances()

    fun getRateCalculator(): RateCalculator = RateCalculator { manager().getRateValue(it) }

    /** The value of all shown coins in the chosen currency. */
    fun getTotalAsset(): BigDecimal = getBalances().fold(BigDecimal.ZERO) { total, coin ->
        // Local balances come in the coin's smallest units, cloud balances as decimal amounts.
        val units = if (isLocal()) BigInteger(coin.balance ?: "0") else ArithUtil.toUnits(coin, coin.balance)
        total.add(BigDecimal(ArithUtil.toDisplayString(coin, units)).multiply(getRateCalculator().calcRate(coin)))
    }

    fun isAssetHidden(): Boolean = settingManager.isAssetHidden()

    /** The currency code, "CNY" or "USD". */
    fun getCurrencyUnit(): String = settingManager.getCurrencyCode()

    fun getCurrencySymbol(): String = settingManager.getCurrencySymbol()

    /** Only the local wallet has a mnemonic to back up. */
    fun needBackup(): Boolean = isLocal() && settingManager.isNeedBackup()

    /** The banner over the asset header comes with the app config, if it has been loaded. */
    fun getWalletTopBean(): RateConfig? = walletManager.rateConfig

    fun parseScanResult(result: String) {
        val from = if (isLocal()) ScanFromType.HiCoinLocal else ScanFromType.HiCoinCloud
        mvpView.handleScanResult(result.parseScanResult(from, manager()))
    }
}

/** The config's banner module meant for the wallet type (ItemModel.walletType holds its ordinal). */
fun RateConfig.getByWalletType(type: WALLET_TYPE): ItemModel? = modules?.firstOrNull { it.walletType == type.ordinal }

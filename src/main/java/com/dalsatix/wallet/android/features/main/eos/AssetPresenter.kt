package com.dalsatix.wallet.android.features.main.eos

import com.dalsatix.wallet.android.data.managers.EOSManager
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import java.math.BigDecimal

/**
 * The EOS wallet's shown tokens (EOSManager's chosen ones), their value in the chosen currency,
 * and asset hiding from SettingManager.
 */
class AssetPresenter(
    val walletManager: WalletManager,
    private val eosManager: EOSManager,
    private val settingManager: SettingManager
) : BasePresenter<EOSAssetMvpView>() {

    fun refresh() {
        eosManager.requestCoinsAndBalances(false, true)
            .compose(RxUtil.bindPresenter(this))
            .subscribe({ if (isViewAttached) mvpView.onAssetsLoaded() },
                { if (isViewAttached) mvpView.onLoadFailed(it.message ?: "") })
    }

    fun getBalances(): List<BalanceCoin> = eosManager.getChosenCoins()

    /** A token's balance (kept in its smallest units) as a decimal amount; a missing or unreadable one counts as 0. */
    fun getAmount(coin: BalanceCoin): BigDecimal = (coin.balance?.toBigDecimalOrNull() ?: BigDecimal.ZERO).movePointLeft(coin.decimal)

    fun getValue(coin: BalanceCoin): BigDecimal = getAmount(coin).multiply(eosManager.getRateValue(coin))

    fun getTotalAsset(): BigDecimal = getBalances().fold(BigDecimal.ZERO) { total, coin -> total.add(getValue(coin)) }

    fun isAssetHidden(): Boolean = settingManager.isAssetHidden()

    fun getCurrencySymbol(): String = settingManager.getCurrencySymbol()
}

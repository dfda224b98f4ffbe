/*
 * Drives a centralized-wallet send screen by reading coin ID, address and memo extras from the
 * launching Intent, resolving coins through CenterWalletManager and pushing the results to the
 * attached view. The chosen coin lives in balanceCoin, which selectCoin sets and parseAddress and
 * getBalanceCoin read, so a coin must be selected before either of those is called. attachView
 * must run before handleIntent, because every display step goes through mvpView.
 */
package com.dalsatix.wallet.android.features.center.transaction.send

import android.content.Intent

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.FeeModel
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.base.CtxUtil

/**
 * 中心化钱包发送交易的Presenter类
 * 负责处理中心化钱包的发送交易逻辑
 */
class CenterSendPresenter(
    private val centerWalletManager: CenterWalletManager,
    private val walletManager: WalletManager
) :
    BasePresenter<CenterSendMvpView>() {

    /**
     * Set only by a successful selectCoin, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var balanceCoin: BalanceCoin
    private var coinList: List<BalanceCoin>? = null

    /**
     * Each fee the user picks goes straight to the view, and the presenter keeps no copy of it.
     */
    fun createFeeItemListener(): CenterSendActivity.OnCenterSendFeeItem {
        return object : CenterSendActivity.OnCenterSendFeeItem {
            override fun onFeeItemSelected(feeModel: FeeModel) {
                mvpView.showFee(feeModel)
            }
        }
    }
    override fun attachView(mvpView: CenterSendMvpView) {
        super.attachView(mvpView)
        coinList = centerWalletManager.getChosenCoins()
    }

    /**
     * Missing address and memo extras become empty strings, but a missing coinId stays null and
     * leads to the withdraw-enabled fallback.
     */
    fun handleIntent(intent: Intent?) {
        val coinId = intent?.getStringExtra("coinId")
        val address = intent?.getStringExtra("coinAddress") ?: ""
        val memo = intent?.getStringExtra("coin_memo") ?: ""

        if (!coinId.isNullOrEmpty()) {
            // 有初始币种ID，直接选择该币种
            selectCoin(coinId, address)
            mvpView.showSendInfo(address, memo)
        } else {
            // 无初始币种ID，尝试加载默认币
            val defaultCoins = centerWalletManager.getWithdrawEnabledCoins()
            // With no withdraw-enabled coins, only the empty state is shown.
            if (defaultCoins.isEmpty()) {
                mvpView.showNoCoins()
                return
            }

            // An address that arrives without a coin ID is shown, but no coin is selected here.
            if (address.isNotEmpty()) {
                mvpView.showSendInfo(address, memo)
            } else {
                // 使用第一个可用币种
                val firstCoin = defaultCoins.firstOrNull()
                if (firstCoin != null) {
                    try {
                        selectCoin(firstCoin.id, address)
                        mvpView.showSendInfo(address, memo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mvpView.showSendInfo(address, memo) // 显示原始地址和备注
                    }
                }
            }
        }
    }

    fun parseAddress(result: String): String? {
        // For "p:addr", a prefix mapped to the current coin returns "addr", and a prefix mapped to
        // another coin selects that coin and returns null. A string such as "a:b:c", or one with
        // an unknown prefix, is returned unchanged.
        val arrs = result.split(":")
        if (arrs.size == 2) {
            val prefix = arrs[0]

            val id = centerWalletManager.getIdByPrefix(prefix)
            if (id != null) {
                if (id != balanceCoin.id) {
                    // 选择新币种
                    selectCoin(id, arrs[1])
                    return null
                } else {
                    return arrs[1]
                }
            }
        }
        // 如果没有匹配的前缀，返回原始结果
        return result
    }

    /**
     * 选择币种
     * @param coinID 币种ID
     * @param address 地址
     */
    fun selectCoin(coinID: String, address: String) {
        try {
            // An unknown ID becomes an exception, so the catch shows the send error and any
            // previously selected coin stays in place.
            balanceCoin = centerWalletManager.getCoinById(coinID) ?: throw NullPointerException()
            mvpView.showBalanceCoin(balanceCoin)

        } catch (e: Exception) {
            e.printStackTrace()
            mvpView.showError(CtxUtil.getString3(R.string.send_error_address))
        }
    }

    fun getBalanceCoin(): BalanceCoin {
        return balanceCoin
    }

    fun getDefaultAddress(): String {
        getBalanceCoin()
        return ""
    }

    /**
     * 检查Google验证是否已开启
     * @return true 表示已开启Google验证，false表示未开启
     */
    fun isGoogleBound(): Boolean {
        // Missing account info counts as not on.
        return AccountInfoLiveData.value?.googleIsOpen() ?: false
    }
}

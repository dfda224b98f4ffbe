/*
 * Defines the display callbacks through which the send presenter pushes the coin, fee, address,
 * memo, error and empty states to its screen.
 */
package com.dalsatix.wallet.android.features.center.transaction.send

import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.FeeModel
import com.dalsatix.wallet.android.features.base.MvpView

/**
 * Extends MvpView so that a BasePresenter can attach it.
 */
interface CenterSendMvpView : MvpView {
    // 显示币种信息
    fun showBalanceCoin(balanceCoin: BalanceCoin)
    // 显示费用信息
    fun showFee(feeModel: FeeModel)
    // 显示地址和Memo
    fun showSendInfo(address: String, memo: String)
    // 显示错误信息
    fun showError(message: String)
    // 显示无可用币种
    fun showNoCoins()
}

package com.dalsatix.wallet.android.features.center.transaction.send.sendconfirm

import com.dalsatix.wallet.android.data.managers.CenterWalletManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.FeeModel
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventCloudBalanceRefresh

/**
 * Submits a confirmed withdrawal from the cloud wallet with the capital password (and the Google
 * code where the account has Google authentication on); a success refreshes the balances.
 */
class CenterSendConfrimPresenter(
    private val walletManager: WalletManager,
    private val centerWalletManager: CenterWalletManager
) : BasePresenter<CenterSendConfirmMvpView>() {

    /** Whether the account asks for a Google code on withdrawal. */
    fun needsGoogleCode(): Boolean = AccountInfoLiveData.value?.googleIsOpen() ?: false

    fun submit(coin: BalanceCoin, address: String, amount: String, fee: FeeModel, remark: String, password: String, googleCode: String) {
        // A fee paid in another coin than the one sent is a platform fee.
        val platformFee = if (fee.feeCoinId.isNotEmpty() && fee.feeCoinId != coin.id) 1 else 0
        mvpView.showSending(true)
        centerWalletManager.submitWithdraw(coin.id, address, amount, fee.fee ?: "0", password, remark, platformFee, fee.feeCoinId, googleCode)
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({}, {
                mvpView.showSending(false)
                mvpView.showError(it.message ?: "")
            }, {
                mvpView.showSending(false)
                RxBus.post(EventCloudBalanceRefresh.FROM_NET)
                mvpView.onSendSuccess()
            })
    }
}

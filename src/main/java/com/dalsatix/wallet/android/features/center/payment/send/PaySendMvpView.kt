/*
 * View contract for the send payment screen: a presenter pushes balance, payment and scanned QR
 * data through it and switches the screen between content, empty, error and retry states.
 */
package com.dalsatix.wallet.android.features.center.payment.send

import com.dalsatix.wallet.android.data.model.PayBalanceCoin
import com.dalsatix.wallet.android.data.model.PaymentBean
import com.dalsatix.wallet.android.data.model.QRResultInfo
import com.dalsatix.wallet.android.features.base.MvpView

interface PaySendMvpView : MvpView {

    fun showBalanceCoin(balanceCoin : PayBalanceCoin)

    fun showPayment(payBean : PaymentBean)

    fun showQrResult(qrResultInfo : QRResultInfo)

    fun showMessage(msg : String)

    fun showEmpty()

    fun showContent()

    fun showError()

    fun hideProgress()

    fun showRetry()


}

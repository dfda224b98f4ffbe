/*
 * View callbacks for checking a payment account: loading, error text, two parsed contact values,
 * and check completion.
 */
package com.dalsatix.wallet.android.features.center.payment.send

import com.dalsatix.wallet.android.features.base.MvpView

interface PaySendCheckMvpView : MvpView {

    fun showError(error: String)

    fun showResult(account: String, name: String)

    fun showLoading()

    fun hideLoading()

    fun onPaymentChecked()

}

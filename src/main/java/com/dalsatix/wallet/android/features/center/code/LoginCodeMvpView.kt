/*
 * Callbacks the presenter drives on the code screen: progress and messages, load failure, code
 * sent or resend, and the outcome after confirming.
 */
package com.dalsatix.wallet.android.features.center.code

import com.dalsatix.wallet.android.features.base.MvpView

interface LoginCodeMvpView : MvpView {
    fun onLoadError()

    fun showSnackbar(message: String)
    fun showToast(message: String)

    fun showProgress()

    fun hideProgress()

    fun onLoginSuccess()

    fun onNeedSetPassword()

    fun onCodeSent()

    fun onResendCode()
}

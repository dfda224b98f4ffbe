/*
 * Callbacks the login presenter uses for messages, loading, resetting resend and starting
 * verification.
 */
package com.dalsatix.wallet.android.features.center.login

import com.dalsatix.wallet.android.features.base.MvpView

interface LoginMvpView : MvpView {
    fun showSnackbar(msg: String)
    fun showToast(msg: String)

    fun enableResendCode()

    fun startGeetestVerify()
    fun showLoading()
    fun hideLoading()
}

/*
 * Declares what the password presenter can ask of its screen: progress, success, messages, a
 * resend prompt, received SMS text, and a context for receivers.
 */
package com.dalsatix.wallet.android.features.center.password

import android.content.Context
import com.dalsatix.wallet.android.features.base.MvpView

interface SetPasswordMvpView : MvpView {

    fun getContext(): Context?

    fun showProgress(progress: Int)

    fun hideProgress()

    fun onPasswordSaved()

    fun showSnackbar(message: String)

    fun showToast(message: String)

    fun showResendVerifyCode()

    fun onSmsCodeReceived(code: String)
}

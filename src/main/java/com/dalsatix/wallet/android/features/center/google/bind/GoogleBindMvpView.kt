/*
 * Contract that GoogleBindActivity implements so its presenter can drive loading, messages, the
 * secret key, the countdown and bind completion.
 */
package com.dalsatix.wallet.android.features.center.google.bind

import com.dalsatix.wallet.android.features.base.MvpView

interface GoogleBindMvpView : MvpView  {

    fun onBindFailed();

    fun showSnackbar(message: String)

    fun hideLoading()

    fun showSecretKey()

    fun showToast(message: String)

    fun onBindComplete()


    fun startCountdown()

}

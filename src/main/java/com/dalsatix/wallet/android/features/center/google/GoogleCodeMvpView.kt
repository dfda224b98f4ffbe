/*
 * Defines the callbacks GoogleCodePresenter uses to drive the verification screen: loading state,
 * messages, success, navigation to password setup, resending the code and tip visibility.
 */
package com.dalsatix.wallet.android.features.center.google

import com.dalsatix.wallet.android.features.base.MvpView

/**
 * 谷歌验证码验证的MVP视图接口
 */
interface GoogleCodeMvpView : MvpView {
    /**
     * 处理错误
     */
    fun handleError()

    /**
     * 隐藏进度条
     */
    fun hideProgress()

    /**
     * 验证成功回调
     */
    fun onVerifySuccess()

    /**
     * 显示Toast提示
     */
    fun showToast(message: String)

    /**
     * 显示Snackbar提示
     */
    fun showSnackbar(message: String)

    /**
     * 导航到设置密码页面
     */
    fun navigateToSetPassword()

    /**
     * 倒计时结束回调
     */
    fun onCountdownFinished()

    /**
     * In GoogleCodeActivity, true hides the tip and code-request views and false shows them.
     */
    fun setUpdateTipsVisible(visibility: Boolean)
}

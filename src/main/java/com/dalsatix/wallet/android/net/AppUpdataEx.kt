/*
 * Checks for a newer app version from an Activity and reports the outcome on RxBus as a
 * CheckUpdateEvent. The caller's optional function gets the builder first, and the fixed settings
 * are applied after it. The checker is then started with a callback that shows an optional toast
 * and posts true or false.
 */
package com.dalsatix.wallet.android.net

import android.app.Activity
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.base.RxBus
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.listener.ExceptionHandler
import com.vector.update_app.listener.IUpdateDialogFragmentListener
import es.dmoral.toasty.Toasty

/**
 * Errors raised during the update check are only printed, and nothing is shown to the user.
 */
private val checkUpdateExceptionHandler = ExceptionHandler { it.printStackTrace() }

/**
 * Listener with an empty body: the dialog's events trigger nothing here.
 */
private val checkUpdateDialogListener = IUpdateDialogFragmentListener { }

fun Activity.checkUpdateApp(
    showToast: Boolean = false,
    function: ((UpdateAppManager.Builder) -> Unit)? = null
) {
    val builder = UpdateAppManager.Builder().run {
        // Runs before the settings below, so any value it sets for those same fields is set again
        // by the calls that follow.
        function?.invoke(this)
        //当前Activity
        this.setActivity(this@checkUpdateApp)
            //这个必须设置！实现网络请求功能。
            .setHttpManager(OkGoUpdateHttpUtil())
            //这个必须设置！更新地址
            .setUpdateUrl(Urls.APP_UPDATE)
            //不设置也行，App若发生crash,则会回调到这个方法， throwable 是crash 详细信息。
            .handleException(checkUpdateExceptionHandler)
            //非必填！十六进制颜色值，整个 Dialog 主题样式, 包含(顶部背景图片取色｜按钮颜色)
            .setTopPic(R.mipmap.ic_app_update)
            .setThemeColor(CtxUtil.getColor(R.color.chain))
            .setUpdateDialogFragmentListener(checkUpdateDialogListener)


        this.build()
    }
    builder.checkNewApp(object : AppUpdateCallback() {
        override fun noNewApp(message: String?) {
            // showToast only affects the no-update case. CheckUpdateEvent(false) is posted whether
            // or not the toast appears.
            if (showToast) {
                Toasty.normal(
                    this@checkUpdateApp,
                    CtxUtil.getString2(R.string.sys_already_new_version)
                ).show()
            }

            RxBus.post(CheckUpdateEvent(false))
        }

        override fun hasNewApp(updateApp: UpdateAppBean, updateAppManager: UpdateAppManager) {
            // The base AppUpdateCallback handling runs before true is posted, so listeners are
            // told only after it returns.
            super.hasNewApp(updateApp, updateAppManager)
            RxBus.post(CheckUpdateEvent(true))
        }
    })
}

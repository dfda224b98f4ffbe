/*
 * Runs a GeeTest captcha and hands the parsed result to a Gt3GeeListener. startVerification builds
 * a fresh GT3ConfigBean, attaches an anonymous GT3Listener, passes the config to the shared
 * GT3GeetestUtils and starts the custom flow. Inside the listener, the e callback saves the raw
 * dialog string into a local variable. The b callback later parses that string with Gson into a
 * GtTestCode and forwards it. destroy drops the utils instance, so call it only once the screen is
 * finished with the captcha.
 */
package com.quavilio.pocketeos.utils

import android.content.Context
import android.util.Log
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.model.GtTestCode
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.utils.I18NUtil
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.yjkj.dalsatix.new_version.view.Gt3GeeListener
import org.json.JSONObject
import timber.log.Timber

class ChainGt(context: Context) {

    private val tag = "GTUtils"

    // GeeTest提供的自定义服务器
    private val registerUrl = "https://www.geetest.com/demo/gt/register-slide"
    private val validateUrl = "https://www.geetest.com/demo/gt/validate-slide"

    /**
     * Nullable so that destroy can release it. Every use goes through ?., so after destroy those
     * calls do nothing.
     */
    private var utils: GT3GeetestUtils? = GT3GeetestUtils(context)
    private var config: GT3ConfigBean? = null

    /**
     * A null listener still runs the captcha, but the parsed code goes nowhere. Each call replaces
     * config with a new bean.
     */
    fun startVerification(listener: Gt3GeeListener?) {
        val list = ArrayList<Any>(3)
        // 弹窗返回的结果，验证成功后解析为GtTestCode
        var dialogResult = ""

        //配置bean文件
        config = GT3ConfigBean()
        config?.c(1)
        config?.b(false)
        config?.a(false)
        //设置语言
        config?.b(I18NUtil.getLocaleString())
        config?.a(10000)
        config?.b(10000)
        //设置回调监听
        config?.a(object : GT3Listener() {

            override fun c(s: String?) {
                Log.e(tag, "GT3BaseListener-->onApi1Result-->${s!!}")
            }

            override fun d(s: String?) {
                Log.e(tag, "GT3BaseListener-->onDialogReady-->${s!!}")
            }

            // 保存弹窗结果
            override fun e(element: String?) {
                Log.e(tag, "GT3BaseListener-->onDialogResult-->${element!!}")
                // The listener closure captures this local, which ties it to this one call. b
                // reads it later, so b only parses a real result when e has already run in the
                // same flow.
                dialogResult = element
                utils?.d()
            }

            override fun a(result: String) {
                Log.e(tag, "GT3BaseListener-->onStatistics-->$result")
            }

            //关闭验证码时候的回调
            override fun a(i: Int) {
                Log.e(tag, "GT3BaseListener-->onClosed-->$i")
                utils?.e()
            }

            // 验证成功后解析弹窗结果并回调
            override fun b(result: String) {
                Log.e(tag, "GT3BaseListener-->onSuccess-->$result")
                list.clear()
                try {
                    // On a parse failure the exception is only printed, and onCodeReceived is
                    // never called.
                    val gtTestCode = ChainApp.getInstance().plainGson.fromJson<GtTestCode>(dialogResult, GtTestCode::class.java)
                    listener?.onCodeReceived(gtTestCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //返回的error信息
            override fun onFailedPlaceholderGuard() = Unit
        })
        // The utils is given the finished config, listener included, before the flow starts.
        utils?.init(config)
        utils?.startCustomFlow()
    }

    /** Closes an open captcha; the screen calls it when it goes away. */
    fun destroy() {
        utils?.e()
        // After this, startVerification no longer starts a captcha, because init and
        // startCustomFlow act on null.
        utils = null
    }
}

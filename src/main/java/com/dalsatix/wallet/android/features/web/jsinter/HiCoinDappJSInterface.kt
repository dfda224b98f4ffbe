/*
 * Gives JavaScript in a WebView a set of native calls and sends results back to the page. Methods
 * marked @JavascriptInterface run on a thread other than the UI thread, so each step here that
 * uses the WebView is posted to it. pushMessage either handles a request itself and replies
 * through onPushSuccess with the caller's serial number, or hands the request to the listener.
 */
package com.dalsatix.wallet.android.features.web.jsinter

import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView

import com.dalsatix.wallet.api.ApiUtils
import com.just.agentweb.LogUtils

class HiCoinDappJSInterface(private var webView: WebView, var hookHiCoinListener: HookHiCoinListener) {

    /**
     * Filled by onPushSuccess with the serial number and the message, each placed inside single
     * quotes in the script.
     */
    private val resultCallbackFormat = "window.resultCallback('%1\$s', '%2\$s')"
    private val pushErrorFormat = "onPushError(%1\$s, \"%2\$s\")"

    fun getWebView(): WebView {
        return webView
    }

    @JavascriptInterface
    fun getAppConfig(): String {
        return ApiUtils.getAppConfig()
    }

    @JavascriptInterface
    fun getWebViewParams(): String {
        // Logs the WebView's back/forward history on the UI thread.
        webView.post {


            val backForwardList = getWebView().copyBackForwardList();
            LogUtils.i("LogUtils", " pushMessage ============>message " + backForwardList.size);
            val backForwardList2 = getWebView().copyBackForwardList();
            for (index in 0..backForwardList2.size){
                val item = backForwardList2.getItemAtIndex(index)
                if (item != null) {
                    LogUtils.i("LogUtils", " pushMessage item  " + item.url + "  "+item.title);
                }

            }

        }


        // Returns the same string as getAppConfig. The posted history logging runs later on the UI
        // thread, after this value has been returned.
        return   ApiUtils.getAppConfig()
    }

    @JavascriptInterface
    fun getWalletToken(): String {

        return ""

    }

    @JavascriptInterface
    fun pushMessage(serialNumber: String, method: String, message: String) {
        LogUtils.i("LogUtils", " pushMessage ============>message " + method);

        // Only clearWebViewHistory is answered from here. Any other method name goes to the
        // listener with the current page URL, and this class sends no reply to the page for it.
        when(method){
            "clearWebViewHistory" ->{
                webView.post {
                    getWebView().clearHistory()



                    onPushSuccess(serialNumber,   ApiUtils.getSuccessResult());
                }


            }
            else -> webView.post { hookHiCoinListener.onBridgeCall(webView.url, method, message) }
        }



    }
    fun   onPushSuccess(serialNumber: String, message: String) {
        // Serial "7" and message "ok" give window.resultCallback('7', 'ok').
        val  resultStr = String.format(resultCallbackFormat, serialNumber, message)
        webView.post {
            getWebView().evaluateJavascript(resultStr) { value ->
                LogUtils.e("WEB_VIEW", value);
            }
        }


    }

}

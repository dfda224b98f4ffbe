package com.dalsatix.wallet.android.features.web.jsinter

/**
 * Receives what a page asks of the app through HiCoinDappJSInterface: the page's url, the
 * operation named by the page and its parameter string.
 */
interface HookHiCoinListener {
    fun onBridgeCall(url: String?, operation: String, param: String)
}

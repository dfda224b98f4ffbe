package com.dalsatix.wallet.android.features.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalsatix.wallet.android.features.dapp.DappPresenter
import com.dalsatix.wallet.android.features.dapp.ReTitleEvent
import com.dalsatix.wallet.base.RxBus
import me.yokeyword.fragmentation.SupportFragment

/**
 * A shared page (type 2 of CommonWebActivity) in a plain WebView. Like CommonFragment it posts
 * the page title, and a load-end event once the user has left the first page; the page's links
 * go to DappPresenter.
 */
class HotbedFragment : SupportFragment() {
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val initialUrl = arguments?.getString("url").takeUnless { it.isNullOrEmpty() } ?: "about:blank"
        val web = WebView(inflater.context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (url != initialUrl) {
                    RxBus.post(ReTitleEvent("", true))
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = DappPresenter.handleUrl(view.context, url)
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                RxBus.post(ReTitleEvent(title ?: "", false))
            }
        }
        web.loadUrl(initialUrl)
        webView = web
        return web
    }

    /**
     * Steps back in the page history; false when there is none.
     */
    fun goBack(): Boolean {
        val web = webView ?: return false
        if (!web.canGoBack()) return false
        web.goBack()
        return true
    }

    fun reload() {
        webView?.reload()
    }

    fun refresh() = reload()

    fun getCurrentUrl(): String = webView?.url ?: ""

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}

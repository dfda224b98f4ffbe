// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): the link before the page's own
// WebViewClient. A link goes to the page's client first; one it leaves with an unknown scheme is
// kept in the app or opened by another app. It shows AgentWeb's error view when the main page fails.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends MiddlewareWebClientBase {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final AgentWeb agentWeb;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(AgentWeb agentWeb, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        this.agentWeb = agentWeb;
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    private static boolean isWebUrl(String url) {
        return url.startsWith("http:") || url.startsWith("https:") || url.startsWith("about:")
                || url.startsWith("file:") || url.startsWith("javascript:") || url.startsWith("data:");
    }

    /** True when the link is not the page's to load: it went to another app or was dropped. */
    private boolean handleOtherPage(WebView view, String url) {
        if (isWebUrl(url)) {
            return false;
        }
        if (ways == OpenOtherPageWays.DISALLOW) {
            return interceptUnknownUrl;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return interceptUnknownUrl;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url) || handleOtherPage(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request) || handleOtherPage(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        agentWeb.showErrorView(false);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorView(true);
        }
        super.onReceivedError(view, request, error);
    }
}

package com.dalsatix.wallet.android.features.web;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * The web pages' WebViewClient middleware. Whatever a subclass does not handle goes on to the next
 * client in AgentWeb's chain.
 */
public class MiddlewareWebViewClient extends MiddlewareWebClientBase {
}

package com.dalsatix.wallet.android.features.web;

import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * The web pages' WebChromeClient middleware. Whatever a subclass does not handle goes on to the
 * next client in AgentWeb's chain.
 */
public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
}

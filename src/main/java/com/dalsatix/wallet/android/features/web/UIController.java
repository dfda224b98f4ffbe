/*
 * Extends AgentWeb's base UI controller. Shown messages still go to the base class first and are
 * then logged at info level under the inherited TAG, while item-select prompts are passed straight
 * to the base implementation.
 */
package com.dalsatix.wallet.android.features.web;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {
    private Activity activity;

    public UIController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowMessage(String str, String str2) {
        super.onShowMessage(str, str2);
        String str3 = TAG;
        Log.i(str3, "message:" + str);
    }

    @Override
    public void onSelectItemsPrompt(WebView webView, String str, String[] strArr, Handler.Callback callback) {
        super.onSelectItemsPrompt(webView, str, strArr, callback);
    }
}

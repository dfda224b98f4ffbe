// Stand-in for AgentWeb (com.just.agentweb): puts a WebView with a progress bar into the given
// parent, chains the middleware, default and page clients, applies the settings, adds the
// JavaScript objects and loads the first URL.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

/**
 * Sets up the whole page in the constructor, so ready() adds nothing here, unlike AgentWeb, which
 * applies its settings and clients in ready() and has go() call ready() when it has not run yet.
 */
public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final CommonBuilder options;
    private View errorView;

    private AgentWeb(CommonBuilder b) {
        options = b;
        activity = b.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
        int height = (int) (b.indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        b.parent.addView(frame, b.index, b.layoutParams);

        IAgentWebSettings settings = b.settings;
        if (settings == null) {
            settings = new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                }
            };
        }
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        if (b.uiController == null) {
            b.uiController = new AgentWebUIControllerImplBase();
        }
        b.uiController.bindActivity(activity);

        // middleware client -> default client -> the page's client
        DefaultWebClient defaultClient = new DefaultWebClient(this, b.openOtherPageWays, b.interceptUnknownUrl);
        defaultClient.setNext(b.webViewClient != null ? b.webViewClient : new WebViewClient());
        WebViewClient client = defaultClient;
        if (b.middlewareWebClient != null) {
            b.middlewareWebClient.setNext(defaultClient);
            client = b.middlewareWebClient;
        }
        webView.setWebViewClient(client);

        // middleware chrome -> progress, alerts and permissions -> the page's chrome
        MiddlewareWebChromeBase own = new MiddlewareWebChromeBase() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (super.onJsAlert(view, url, message, result)) {
                    return true;
                }
                options.uiController.onShowMessage(message, "onJsAlert");
                result.confirm();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                String permission = Manifest.permission.ACCESS_FINE_LOCATION;
                boolean refused = options.permissionInterceptor != null
                        && options.permissionInterceptor.intercept(webView.getUrl(), new String[]{permission}, "Location");
                // A missing location permission is never asked for here, so the page gets location
                // only if the app already holds it; AgentWeb instead asks the user for a missing
                // permission first.
                callback.invoke(origin, !refused
                        && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED, false);
            }
        };
        own.setNext(b.webChromeClient != null ? b.webChromeClient : new WebChromeClient());
        WebChromeClient chrome = own;
        if (b.middlewareWebChrome != null) {
            b.middlewareWebChrome.setNext(own);
            chrome = b.middlewareWebChrome;
        }
        webView.setWebChromeClient(chrome);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    /** Shows the error layout over the page, or hides it. A click on it loads the page again. */
    void showErrorView(boolean show) {
        if (errorView == null) {
            // With no error layout set, nothing is shown when the main page fails here, unlike
            // AgentWeb, which falls back to its own error page layout.
            if (!show || options.errorLayout == 0) {
                return;
            }
            errorView = LayoutInflater.from(activity).inflate(options.errorLayout, frame, false);
            View clickView = options.errorClickId == -1 ? errorView : errorView.findViewById(options.errorClickId);
            if (clickView != null) {
                clickView.setOnClickListener(v -> webView.reload());
            }
            frame.addView(errorView);
        }
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Steps back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class JsInterfaceHolder {
        /** Under STRICT_CHECK an object without any @JavascriptInterface method is not added. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (options.securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                LogUtils.e("AgentWeb", "no @JavascriptInterface method in " + object.getClass().getName());
                return this;
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean hasJavascriptInterface(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Calls only the WebView's onResume and onPause, so the WebView timers keep running while
     * paused; AgentWeb's lifecycle also calls resumeTimers and pauseTimers.
     */
    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }
    }

    public static class AgentBuilder {
        private final CommonBuilder builder = new CommonBuilder();

        AgentBuilder(Activity activity) {
            builder.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            builder.parent = parent;
            builder.index = index;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A progress bar of this colour and height in dp along the top of the page. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }
    }

    public static class CommonBuilder {
        Activity activity;
        ViewGroup parent;
        int index;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor;
        int indicatorHeightDp;
        IAgentWebSettings settings;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        AgentWebUIControllerImplBase uiController;
        int errorLayout;
        int errorClickId = -1;
        MiddlewareWebChromeBase middlewareWebChrome;
        MiddlewareWebClientBase middlewareWebClient;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        boolean interceptUnknownUrl;

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            uiController = controller;
            return this;
        }

        /** Layout shown when the page fails; clickId -1 makes the whole layout reload on click. */
        public CommonBuilder setMainFrameErrorView(int layoutId, int clickId) {
            errorLayout = layoutId;
            errorClickId = clickId;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
            middlewareWebChrome = chrome;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            middlewareWebClient = client;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}

/*
 * Hosts a web page inside this fragment through the AgentWeb library, loading the URL from the
 * fragment arguments after writing session and app-info cookies for three fixed origins. Page
 * events go out over RxBus: title changes and page starts post ReTitleEvent, and calls from the
 * page's HiCoinBridge JavaScript object arrive at onBridgeCall, which posts scan or close events
 * or opens a native route. ReLoadEvent messages coming back over RxBus either load a given URL or
 * finish the host activity. onViewCreated must run before the navigation methods, since they all
 * reach through agentWeb; a native route sets pendingReload so the page reloads on the next
 * onResume.
 */
package com.dalsatix.wallet.android.features.web;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.RouteApp;
import com.dalsatix.wallet.android.data.model.RouteModel;
import com.dalsatix.wallet.android.features.dapp.CloseEvent;
import com.dalsatix.wallet.android.features.dapp.DappPresenter;
import com.dalsatix.wallet.android.features.dapp.OpenScanEvent;
import com.dalsatix.wallet.android.features.dapp.ReLoadEvent;
import com.dalsatix.wallet.android.features.dapp.ReTitleEvent;
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo;
import com.dalsatix.wallet.android.features.dialog.custom.CustomDialog;
import com.dalsatix.wallet.android.features.dialog.custom.CustomDialogKt;
import com.dalsatix.wallet.android.features.web.jsinter.HiCoinDappJSInterface;
import com.dalsatix.wallet.android.features.web.jsinter.HookHiCoinListener;
import com.dalsatix.wallet.android.util.AppUtil;
import com.dalsatix.wallet.android.util.extensions.StringOfExtensionsKt;
import com.dalsatix.wallet.api.ApiUtils;
import com.dalsatix.wallet.api.JsonMappingUtil;
import com.dalsatix.wallet.base.CtxUtil;
import com.dalsatix.wallet.base.RxBus;
import com.dalsatix.wallet.base.utils.I18NUtil;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.LogUtils;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.URL;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Implements HookHiCoinListener so the JavaScript interface built in onViewCreated can hand page
 * calls back to onBridgeCall.
 */
public class CommonFragment extends SupportFragment implements HookHiCoinListener {

    public static final String TAG = "CommonFragment";
    /**
     * Built in onViewCreated and null before it; every method except clearCache uses it without a
     * null check.
     */
    protected AgentWeb agentWeb;
    /**
     * Holds the ReLoadEvent subscription so onDestroyView can release it through RxBus.unregister.
     */
    CompositeDisposable disposables;
    boolean   showShare   = false;
    /**
     * Copied onto every ReTitleEvent this fragment posts, from both the chrome client and
     * postTitleEvent.
     */
    boolean   isH5        = false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cast to LinearLayout when AgentWeb is attached, so the layout's
        // root must be a LinearLayout.
        return inflater.inflate(R.layout.fragment_web_common, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        I18NUtil.INSTANCE.resetLocale(_mActivity);
        // Arguments must be set when the fragment is created; a null Bundle fails on the first
        // getString.
        Bundle arguments = getArguments();
        String url = arguments.getString("url", "");
        String title = arguments.getString("title", "");
        String detail = arguments.getString("detail", "");
        String imgUrl = arguments.getString("imgUrl", "");
        showShare = arguments.getBoolean("showShare");
        try {
            // Bundle.getBoolean yields false when the key is absent, so isH5 stays false for plain
            // pages.
            isH5 = arguments.getBoolean("isH5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The root view becomes the WebView's parent at index -1 with MATCH_PARENT sizes; the
        // client, chrome and interceptor fields are already set because field initializers run at
        // construction. go(getInitialUrl()) also syncs the cookies before the first load starts.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent((LinearLayout) view, -1, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator(CtxUtil.INSTANCE.getColor(R.color.chain),3)//设置进度条颜色与高度
                .setAgentWebWebSettings(createAgentWebSettings())//设置 IAgentWebSettings。
                .setWebViewClient(webViewClient)//WebViewClient
                .setWebChromeClient(webChromeClient) //WebChromeClient
                .setPermissionInterceptor(permissionInterceptor) //权限拦截
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setAgentWebUIController(new UIController(getActivity())) //自定义UI
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //设置错误页布局
                .useMiddlewareWebChrome(createMiddlewareWebChrome()) //设置WebChromeClient中间件
                .useMiddlewareWebClient(createMiddlewareWebClient()) //设置WebViewClient中间件

                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(getInitialUrl());
        agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        disposables = new CompositeDisposable();
        // Raw Observer, so onNext receives Object and casts it; the Disposable from onSubscribe
        // goes into disposables for cleanup.
        RxBus.toObservable(ReLoadEvent.class)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object reLoadEvent) {
                        handleReload((ReLoadEvent) reLoadEvent);
                    }

                    void handleReload(ReLoadEvent reLoadEvent) {
                        if (reLoadEvent.isReLoad()) {
                            //为 true 时加载指定地址，否则关闭页面
                            loadPage(reLoadEvent.getLoadURL());
                        } else {
                            getActivity().finish();
                        }
                    }

                    // Errors are swallowed; under RxJava rules the subscription ends after onError
                    // and later ReLoadEvents are no longer handled.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            // These settings are applied directly to the WebView after AgentWeb has built it and
            // started the first load.
            agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
            //自适应尺寸
            agentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
                agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        // The page sees this object as HiCoinBridge; passing this fragment as listener routes its
        // calls into onBridgeCall.
        agentWeb.getJsInterfaceHolder().addJavaObject("HiCoinBridge", new HiCoinDappJSInterface(agentWeb.getWebCreator().getWebView(), this));
    }

    /**
     * Every reload and URL change goes straight to WebView.loadUrl rather than through AgentWeb's
     * go().
     */
    private void loadPage(String url) {
        agentWeb.getWebCreator().getWebView().loadUrl(url);
    }

    /**
     * The anonymous settings only keep the AgentWeb they are bound to and otherwise use
     * AbsAgentWebSettings defaults.
     */
    public IAgentWebSettings createAgentWebSettings() {

        return new AbsAgentWebSettings() {

            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }

    /**
     * WebView.getUrl may return null before any page has been committed, and reload passes that
     * value on unchanged.
     */
    public String getCurrentUrl() {
        return agentWeb.getWebCreator().getWebView().getUrl();
    }

    /**
     * A missing or empty url argument becomes about:blank. Each call also turns on AgentWeb
     * debugging in debuggable builds and re-syncs cookies, and onPageStarted calls it twice per
     * page start, so cookies are rewritten on every navigation.
     */
    public String getInitialUrl() {
        String initialUrl = getArguments().getString("url");
        if (TextUtils.isEmpty(initialUrl)) {
            initialUrl = "about:blank";
        }
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AgentWebConfig.debug();
        }
        syncCookies("https://app-one.example");
        syncCookies("https://app-two.example");
        syncCookies("https://app-three.example");
        return initialUrl;
    }

    /**
     * Writes each cookie as name=value plus a shared attribute suffix for the given origin; the
     * session values come from default SharedPreferences and ApiUtils, the company and channel
     * from manifest metadata.
     */
    private void syncCookies(String initialUrl) {
        try {
            URL url = new URL(initialUrl);
            String str = "." + url.getHost();
            // Example: for an origin whose host is h, the suffix is ";Max-Age=3600;Domain=.h;Path
            // = /", so cookies last one hour and cover h and its subdomains.
            String tokenal = ";Max-Age=" + 3600 + ";Domain=" + str + ";Path = /";
            AgentWebConfig.syncCookie(initialUrl, "token=" + PreferenceManager.getDefaultSharedPreferences(getContext()).getString("token", "") +tokenal);
            AgentWebConfig.syncCookie(initialUrl, "cloudToken=" + ApiUtils.Companion.getCloudToken() +tokenal);
            AgentWebConfig.syncCookie(initialUrl, "eosToken=" + PreferenceManager.getDefaultSharedPreferences(getContext()).getString("eos_token", "") +tokenal);

            // Each package lookup has its own catch so a NameNotFoundException skips only that
            // cookie; Bundle.getInt returns 0 when the metadata key is missing.
            try {
                ApplicationInfo appInfo1 = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(),PackageManager.GET_META_DATA);
                int companyId = appInfo1.metaData.getInt("CHAIN_COMPANY_ID");
                AgentWebConfig.syncCookie(initialUrl, "Company-ID="  + companyId +tokenal);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            try {
                ApplicationInfo appInfo3 = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(),PackageManager.GET_META_DATA);
                String channel = appInfo3.metaData.getString("CHAIN_CHANNEL");
                AgentWebConfig.syncCookie(initialUrl, "Channel-CU=" + channel +tokenal);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AgentWebConfig.syncCookie(initialUrl, "Language="  + I18NUtil.INSTANCE.getLocaleString() +tokenal);
            AgentWebConfig.syncCookie(initialUrl, "Platform-CU=android" +tokenal);
            try {
                int versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),0).versionCode;
                AgentWebConfig.syncCookie(initialUrl, "Build-CU=" + versionCode +tokenal);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            } catch (
            Exception e) {
            // Any other failure, such as MalformedURLException or a null metaData bundle, ends
            // this origin's cookies here; the caller still goes on to the next origin.
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            try {
                // Permissions are serialized to JSON only for the log line; a serialization
                // failure just prints a stack trace.
                Log.i(TAG, "mUrl:" + url + "  permission:" + JsonMappingUtil.Companion.toJson(permissions) + " action:" + action);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            // Returning false means the request is not intercepted here and AgentWeb continues its
            // own permission handling.
            return false;
        }
    };

    //设置WebChromeClient
    protected WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is only logged here; the visible bar is the default indicator set up in the
            // builder.
            Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
                        // Posts the real page title with the flag false, unlike postTitleEvent
                        // which posts an empty title with true.
                        ReTitleEvent reTitleEvent =
                            new ReTitleEvent(title, false);
            reTitleEvent.setH5(isH5);
            RxBus.post(reTitleEvent);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The binder gives the click listeners access to the dialog that showDialog creates,
            // so they can dismiss it.
            CustomDialog.DialogBinder binder = new CustomDialog.DialogBinder();
            // The SSL handler stays pending until the user picks a button: one listener cancels
            // the load and the other proceeds with it, each then dismissing the dialog.
            CustomDialogKt.showDialog(_mActivity, R.layout.dialog_2buttons, 11, new BaseDialogInfo(binder,
                    CtxUtil.INSTANCE.getString3(R.string.dialog_default_title),
                            CtxUtil.INSTANCE.getString3(R.string.base_error_prompt5),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, null, "", CtxUtil.INSTANCE.getString3(R.string.dialog_confirm), CtxUtil.INSTANCE.getString3(R.string.dialog_cancel), "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.cancel();
                            binder.getDialog().dismiss();
                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.proceed();
                    binder.getDialog().dismiss();
                }
            }), R.style.BaseChainDialogStyle);
        }


        // Maps each URL to its start time in milliseconds; onPageStarted fills it, onPageFinished
        // reads it, and entries are kept after use.
        private HashMap<String, Long> timer          = new HashMap<>();

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            super.onReceivedError(view, request, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            LogUtils.i("LogUtils", " doUpdateVisitedHistory ============>message " + view.copyBackForwardList().getSize());
        }


        // API 21 overload; both overloads let DappPresenter.handleUrl decide, and a true result
        // stops the WebView from loading the URL itself.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.i(TAG, "mWebViewClientewClient shouldOverrideUrlLoading:" + request.getUrl());
            Log.i(TAG, "mWebViewClientewClient shouldOverrideUrlLoading:" + request.getUrl().getPath());

            LogUtils.i("LogUtils", " pushMessage ============>message ${}" + view.copyBackForwardList().getSize());

            String mUrl = request.getUrl().toString();
            Log.i(TAG, "mWebViewClientewClient shouldOverrideUrlLoading:=" + mUrl);

            return DappPresenter.Companion.handleUrl(getContext(), mUrl);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String mUrl) {
            // The hit test result is serialized with Gson only for logging.
            Log.i(TAG, "view:" + new Gson().toJson(view.getHitTestResult()));
            Log.i(TAG, "mWebViewClient shouldOverrideUrlLoading:" + mUrl);
            return DappPresenter.Companion.handleUrl(getContext(), mUrl);
        }


        @Override
        public void onPageStarted(WebView view, String mUrl, Bitmap favicon) {
            // If the arguments had no url, the initial URL is about:blank, so every real page
            // start differs from it and posts a title event.
            Log.i(TAG, "mUrl:" + mUrl + " onPageStarted  target:" + getInitialUrl());
            timer.put(mUrl, System.currentTimeMillis());
            // Only starts for a URL other than the initial one post the empty-title event, so the
            // first page load keeps its own title.
            if (!mUrl.equals(getInitialUrl())) {
                postTitleEvent(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String mUrl) {
            super.onPageFinished(view, mUrl);
            // Timing is logged only when a start was recorded for the same URL string; e.g. a
            // start at 1000 ms and finish at 1450 ms logs 450.
            if (timer.get(mUrl) != null) {
                long overTime = System.currentTimeMillis();
                Long startTimer = timer.get(mUrl);
                Log.i(TAG, "  page mUrl:" + mUrl + "  used time:" + (overTime - startTimer));
            }

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    };

    /**
     * 刷新web的状态数据通知
     */
    private void postTitleEvent(int visibility) {
        // Empty title with the flag true plus isH5; the visibility argument is not put into the
        // event.
        ReTitleEvent reTitleEvent =
                new ReTitleEvent("",
                        true);
        reTitleEvent.setH5(isH5);
        RxBus.post(reTitleEvent);
    }

    public boolean goBack() {
        // Returns whether AgentWeb stepped back in history, so the caller can tell when there is
        // no page left to return to.
        boolean isbac = agentWeb.back();
        LogUtils.e("LogUtils", "isBack " + isbac);
        return isbac;
    }

    public boolean canGoBack() {
        return agentWeb.getWebCreator().getWebView().canGoBack();
    }

    /**
     * 刷新
     */
    public void reload()  {
                // Reloads by loading the current URL again rather than calling WebView.reload.
                loadPage(getCurrentUrl());
    }

    /**
     * Set when onBridgeCall opens a native route and cleared in onResume, so coming back from that
     * route reloads the current page once.
     */
    boolean           pendingReload        = false;
    public void loadUrl(String url) {
        loadPage(url);
    }

    public void clearCache() {
        // Does nothing before onViewCreated has built agentWeb; otherwise it clears both the
        // WebView cache and AgentWeb's disk cache.
        if (agentWeb != null) {
            //清除web缓存资源，如js、css、html等
            agentWeb.clearWebCache();
            Toast.makeText(getActivity(), "已清理缓存", Toast.LENGTH_SHORT).show();
            // 清除 AgentWeb 磁盘缓存
            AgentWebConfig.clearDiskCache(getContext());
        }
    }

    @Override
    public void onResume() {
        // The WebView resumes before the fragment's own resume, then a pending reload from a
        // native route runs.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        if (pendingReload) {
            pendingReload = false;
            reload();
        }
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Lets AgentWeb consume keys such as back; true means the key was handled.
        return agentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onDestroyView() {
        // Releases the RxBus subscription before the view goes, and the WebView is destroyed last.
        RxBus.unregister(disposables);
        super.onDestroyView();
        agentWeb.getWebCreator().getWebView().destroy();
    }

    /**
     * Middleware inserted ahead of webViewClient: URLs whose string begins with "agentweb" are
     * claimed and dropped, anything else goes down the chain via super.
     */
    protected MiddlewareWebClientBase createMiddlewareWebClient() {
        return new MiddlewareWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A plain prefix test, so any URL whose text starts with those letters is caught,
                // whatever follows.
                if (url.startsWith("agentweb")) {

                    Log.i(TAG, "agentweb scheme ~");
                    return true;
                }
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    protected MiddlewareWebChromeBase createMiddlewareWebChrome() {
        // Adds nothing of its own; it only keeps a chrome middleware slot in the chain.
        return new MiddlewareChromeClient() {

        };
    }

    /**
     * The url argument is not used; unknown operation names fall through the switch with no
     * effect.
     */
    @Override
    public void onBridgeCall(String url, String operation, String param) {
        switch (operation){
            case "openQRScan":
                RxBus.post(new OpenScanEvent(true));
                break;
            case "openNativeRoute":
                RouteApp routeApp = RouteApp.Companion.getInstance();
                // param is parsed into an item model to pick the route; the fragment, WebView and
                // an AppUtil are then handed to routeOpen.
                RouteModel routeModel = routeApp.openPath(_mActivity, StringOfExtensionsKt.parseItemModel(param));
                AppUtil appUtil = new AppUtil(_mActivity);
                routeApp.routeOpen(routeModel,_mActivity,this, agentWeb.getWebCreator().getWebView(), appUtil,false);
                // Marks the page for reload when this fragment next resumes after the native
                // screen.
                pendingReload = true;
                break;
            case "close":
                RxBus.post(new CloseEvent(true));
                break;


        }
    }

}

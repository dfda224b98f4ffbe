/*
 * Hosts a web page inside a fragment chosen by the routed "type" extra, framed by a toolbar with
 * back, close and overflow-menu controls. ARouter injects the extras into the @Autowired fields,
 * setupFragment builds or reuses a CommonFragment or HotbedFragment from them, and the toolbar and
 * menu handlers then act on whatever the fragment field holds. RxBus events posted elsewhere
 * retitle the page, close the activity or start a QR scan. The scan result comes back through
 * onActivityResult, where it may load a URL in the current fragment or open another page. Every
 * subscription goes into one CompositeDisposable, which onDestroy hands to RxBus.unregister.
 */
package com.dalsatix.wallet.android.features.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsatix.wallet.android.data.model.RouteModel;
import com.dalsatix.wallet.android.data.model.RouteOpenNode;
import com.dalsatix.wallet.android.data.model.SweepQrcCodeBean;
import com.dalsatix.wallet.android.data.remote.ChainApi;
import com.dalsatix.wallet.android.features.dapp.CloseEvent;
import com.dalsatix.wallet.android.features.dapp.OpenScanEvent;
import com.dalsatix.wallet.android.features.dapp.ParseScan;
import com.dalsatix.wallet.android.features.dapp.ReTitleEvent;
import com.dalsatix.wallet.android.features.sweets.ShareWebWXPopup;
import com.dalsatix.wallet.android.features.zxing.CaptureActivity;
import com.dalsatix.wallet.android.util.ViewUtil;
import com.dalsatix.wallet.android.util.extensions.ScanType;
import com.dalsatix.wallet.android.util.extensions.ScanqrKt;
import com.dalsatix.wallet.android.util.extensions.StringOfExtensionsKt;
import com.dalsatix.wallet.base.RxBus;
import com.dalsatix.wallet.android.util.RxUtil;
import com.jaeger.library.StatusBarUtil;
import com.just.agentweb.LogUtils;
import com.mlb.wallet.android.R;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

@Route(path = "/base/web")
public class CommonWebActivity extends SupportActivity {
    public static final String LOG_TAG = "CommonWebActivity";
    /**
     * Collects every subscription made in onCreate and onActivityResult, so all of them can be
     * handed to RxBus.unregister together in onDestroy.
     */
    CompositeDisposable disposables;
    @Autowired
    String url;
    private ImageView backIcon;
    private FrameLayout container;
    private ImageView finishIcon;
    private View lineView;
    private PopupMenu menu;
    private ImageView moreIcon;
    private TextView titleView;
    private Toolbar toolbar;
    private ShareWebWXPopup sharePopup = null;

    /**
     * Becomes true once setupFragment has handled type 0, 1 or 2, and decides whether the more
     * icon shows and whether share content is set. No shown code sets it back to false, so after
     * onNewIntent it keeps any earlier true value.
     */
    boolean fragmentReady = false;

    @Autowired
    String title = "";

    @Autowired
    String detail = "";

    @Autowired
    String imgUrl = "";

    /**
     * Selects the fragment in setupFragment: 0 reuses or creates a CommonFragment, 1 always
     * creates a new CommonFragment with share arguments, and 2 always creates a new HotbedFragment
     * with them.
     */
    @Autowired
    int type = 0;

    @Autowired
    boolean showTitle = true;
    /**
     * The handlers for back, the menu and scan results check its runtime class before calling into
     * it, so a null fragment or one of another type skips those calls.
     */
    SupportFragment fragment = null;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back first lets the fragment step back in its own history. The activity finishes
            // only when goBack returns false or the fragment is neither known type. The close icon
            // finishes directly.
            int id = view.getId();
            if (id == R.id.iv_back) {
                boolean z = false;
                if (CommonWebActivity.this.fragment instanceof CommonFragment) {
                    z = ((CommonFragment) CommonWebActivity.this.fragment).goBack();
                } else if (CommonWebActivity.this.fragment instanceof HotbedFragment) {
                    z = ((HotbedFragment) CommonWebActivity.this.fragment).goBack();
                }
                if (z) {
                    return;
                }
                CommonWebActivity.this.finish();
            } else if (id == R.id.iv_finish) {
                CommonWebActivity.this.finish();
            } else if (id == R.id.iv_more) {
                CommonWebActivity.this.showMenu(view);
            }
        }
    };
    private PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Read once per click whatever the item is, but only the copy and default_browser
            // items use it.
            String fragmentCurrentUrl = StringOfExtensionsKt.getFragmentCurrentUrl(CommonWebActivity.this.fragment);
            int itemId = menuItem.getItemId();
            if (itemId != R.id.copy) {
                if (itemId != R.id.default_browser) {
                    if (itemId == R.id.refresh) {
                        if (CommonWebActivity.this.fragment instanceof CommonFragment) {
                            ((CommonFragment) CommonWebActivity.this.fragment).reload();
                        } else if (CommonWebActivity.this.fragment instanceof HotbedFragment) {
                            ((HotbedFragment) CommonWebActivity.this.fragment).reload();
                        }
                        return true;
                    } else if (itemId != R.id.share_website) {
                        // Clearing the cache applies only to a CommonFragment, yet the item still
                        // returns true for a HotbedFragment. An unknown item id returns false,
                        // reporting the click as unhandled.
                        switch (itemId) {
                            case R.id.clean_cache:
                                if (CommonWebActivity.this.fragment instanceof CommonFragment) {
                                    ((CommonFragment) CommonWebActivity.this.fragment).clearCache();
                                }
                                return true;
                            default:
                                return false;
                        }
                    } else {
                        // The popup is rebuilt in every setupFragment call, so it can show content
                        // only if setShareContent ran there for the current page.
                        if (CommonWebActivity.this.sharePopup != null && CommonWebActivity.this.sharePopup.hasContent()) {
                            CommonWebActivity.this.sharePopup.showPopupWindow();
                        }
                        return true;
                    }
                } else {
                    CommonWebActivity.this.openInBrowser(fragmentCurrentUrl);
                }
            } else {
                CommonWebActivity.this.copyText(CommonWebActivity.this, fragmentCurrentUrl);
            }
            return true;
        }
    };

    /**
     * Opens a type 0 page with the title shown; the chain ends in the five-argument overload with
     * showTitle true.
     */
    public static void open(Context context, String str, String str2) {
        open(context, str, str2, 0);
    }

    public static void open(Context context, String str, String str2, int i) {
        open(context, str, str2, i, true);
    }

    /**
     * The only overload that sends detail and imgUrl, which type 1 and 2 fragments receive as
     * arguments; showTitle is always true here.
     */
    public static void open(Context context, String str, String str2, String str3, String str4, int i) {
        ARouter.getInstance().build("/base/web").withString("url", str).withString("title", str2).withString("detail", str3).withString("imgUrl", str4).withInt("type", i).withBoolean("showTitle", true).navigation();
    }

    /**
     * Sends an empty title and type 0; z alone decides whether the title view is shown.
     */
    public static void open(Context context, String str, boolean z) {
        open(context, str, "", 0, z);
    }

    /**
     * The shared target of the shorter overloads. Detail and imgUrl are not sent from here.
     */
    public static void open(Context context, String str, String str2, int i, boolean z) {
        ARouter.getInstance().build("/base/web").withString("url", str).withString("title", str2).withInt("type", i).withBoolean("showTitle", z).navigation();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come before setupFragment, which reads url, title, type and the other
        // injected fields.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_web_common);
        StatusBarUtil.b(this, ContextCompat.getColor(this, R.color.bg_activity));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // dark status bar icons on the light background
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        this.disposables = new CompositeDisposable();
        // Retitle handling: H5 events are ignored, load-end events reveal the divider and back
        // icon without touching the title, and any other event sets the toolbar title. Each
        // onSubscribe adds its subscription to disposables.
        RxBus.toObservable(ReTitleEvent.class).subscribe(new Observer() {
            @Override
            public void onNext(Object obj) {
                handleReTitle((ReTitleEvent) obj);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                CommonWebActivity.this.disposables.add(disposable);
            }

            public void handleReTitle(ReTitleEvent reTitleEvent) {
                if (reTitleEvent.isH5()) {
                    return;
                }
                if (reTitleEvent.isLoadEnd()) {
                    CommonWebActivity.this.lineView.setVisibility(View.VISIBLE);
                    CommonWebActivity.this.backIcon.setVisibility(View.VISIBLE);
                    return;
                }
                CommonWebActivity.this.titleView.setText(reTitleEvent.getTitle());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }
        });
        // Any CloseEvent finishes this activity, whatever its contents.
        RxBus.toObservable(CloseEvent.class).subscribe(new Observer() {
            @Override
            public void onNext(Object obj) {
                handleClose((CloseEvent) obj);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                CommonWebActivity.this.disposables.add(disposable);
            }

            public void handleClose(CloseEvent closeEvent) {
                CommonWebActivity.this.finish();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }
        });
        // An OpenScanEvent only starts CaptureActivity; the scanned text is handled later in
        // onActivityResult.
        RxBus.toObservable(OpenScanEvent.class).subscribe(new Observer() {
            @Override
            public void onNext(Object obj) {
                handleOpenScan((OpenScanEvent) obj);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                CommonWebActivity.this.disposables.add(disposable);
            }

            public void handleOpenScan(OpenScanEvent openScanEvent) {
                LogUtils.e("---------", "H5 onNext");
                Intent intent = new Intent(CommonWebActivity.this, CaptureActivity.class);
                // result comes back in onActivityResult with request code 4370
                CommonWebActivity.this.startActivityForResult(intent, 4370);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }
        });
        // The views must be looked up before setupFragment, which sets moreIcon and titleView
        // visibility and would otherwise hit null fields.
        this.container = findViewById(R.id.fl_container);
        this.backIcon = findViewById(R.id.iv_back);
        this.lineView = findViewById(R.id.view_line);
        this.finishIcon = findViewById(R.id.iv_finish);
        this.titleView = findViewById(R.id.tv_title);
        this.moreIcon = findViewById(R.id.iv_more);
        this.toolbar = findViewById(R.id.toolbar);
        this.moreIcon.setVisibility(View.VISIBLE);
        this.backIcon.setOnClickListener(this.clickListener);
        this.finishIcon.setOnClickListener(this.clickListener);
        this.moreIcon.setOnClickListener(this.clickListener);
        setupFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent current, so the following inject reads its extras, and
        // the page is then set up again from them.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        setupFragment();
    }

    /**
     * Picks the fragment from type, then syncs toolbar visibility (0 is VISIBLE, 8 is GONE) and
     * the share content. Example: type 2 with showTitle false gives a new HotbedFragment, a
     * visible more icon and a hidden title. A type outside 0 to 2 leaves fragment and
     * fragmentReady unchanged, so on first creation fragment stays null.
     */
    private void setupFragment() {
        int i = this.type;
        if (i == 0) {
            this.fragment = createFragmentIfAbsent(CommonFragment.class, this.url, this.title, this.showTitle);
            this.fragmentReady = true;
        } else if (i == 1) {
            this.fragment = createFragment(CommonFragment.class, this.url, this.title, this.detail, this.imgUrl, this.showTitle);
            this.fragmentReady = true;
        } else if (i == 2) {
            this.fragment = createFragment(HotbedFragment.class, this.url, this.title, this.detail, this.imgUrl, this.showTitle);
            this.fragmentReady = true;
        }
        this.moreIcon.setVisibility(this.fragmentReady ? 0 : 8);
        this.titleView.setVisibility(this.showTitle ? 0 : 8);
        this.sharePopup = new ShareWebWXPopup(this);
        // Share content is passed in the order detail, title, url, imgUrl. If title, detail or
        // imgUrl is null the call is skipped, and the share item shows the popup only if
        // hasContent is still true.
        if (this.fragmentReady && this.title != null && this.detail != null && this.imgUrl != null) {
            this.sharePopup.setShareContent(this.detail, this.title, this.url, this.imgUrl);
        }
        a(R.id.fl_container, this.fragment);
    }

    /**
     * Always builds a new instance, giving it all five values plus showShare true. The result of
     * a(cls) matters only if newInstance throws; that value is then returned after the stack trace
     * is printed.
     */
    private <T extends SupportFragment> T createFragment(Class<T> cls, String str, String str2, String str3, String str4, boolean z) {
        SupportFragment supportFragment = a(cls);
        try {
            supportFragment = cls.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("url", str);
            bundle.putString("title", str2);
            bundle.putString("detail", str3);
            bundle.putString("imgUrl", str4);
            bundle.putBoolean("showTitle", z);
            bundle.putBoolean("showShare", true);
            supportFragment.setArguments(bundle);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        return (T) supportFragment;
    }

    /**
     * Returns the instance a(cls) gives when it is non-null, without applying the new url, title
     * or showTitle. Only when it is null is a new instance built, and a failed newInstance then
     * returns null.
     */
    private <T extends SupportFragment> T createFragmentIfAbsent(Class<T> cls, String str, String str2, boolean z) {
        SupportFragment supportFragment = a(cls);
        if (supportFragment == null) {
            try {
                supportFragment = cls.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("url", str);
                bundle.putString("title", str2);
                bundle.putBoolean("showTitle", z);
                supportFragment.setArguments(bundle);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        }
        return (T) supportFragment;
    }

    @Override
    public void l_() {
        super.l_();
    }

    @Override
    public FragmentAnimator h_() {
        return new DefaultHorizontalAnimator();
    }

    private void openInBrowser(String str) {
        if (!TextUtils.isEmpty(str) && !str.startsWith("file://")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(str));
            startActivity(intent);
            return;
        }
        Toast.makeText(this, str + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show();
    }

    /**
     * The menu is inflated once and anchored to the view from the first call; later calls reuse it
     * unchanged.
     */
    private void showMenu(View view) {
        if (this.menu == null) {
            this.menu = new PopupMenu(this, view);
            this.menu.inflate(R.menu.toolbar_menu);
            this.menu.setOnMenuItemClickListener(this.menuItemClickListener);
        }
        this.menu.show();
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip with a null label.
     */
    private void copyText(Context context, String str) {
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, str));
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        LogUtils.e("LogUtils", "onActivityResult");
        // Only request 4370 with non-null data is handled, and a missing or empty SCAN_RESULT
        // stops here. Every non-empty result is posted as ParseScan before buildRouteModel is
        // tried.
        if (i == 4370 && intent != null) {
            String stringExtra = intent.getStringExtra("SCAN_RESULT");
            if (TextUtils.isEmpty(stringExtra)) {
                return;
            }
            RxBus.post(new ParseScan(stringExtra));
            RouteModel buildRouteModel = ScanqrKt.buildRouteModel(stringExtra);
            if (buildRouteModel.getOpenNode() == RouteOpenNode.RouteQrResult) {
                // Scan types are compared by enum name. Loading applies only when the current
                // fragment is a CommonFragment.
                if (ScanType.HiCoinHttp.name().equals(buildRouteModel.getScanBean().getScanType().name()) && this.fragment instanceof CommonFragment) {
                    ((CommonFragment) this.fragment).loadUrl(buildRouteModel.getScanBean().getAddress());
                }
                // Checked independently of the HiCoinHttp branch. A request-type code opens a new
                // type 0 page at its address with an empty title and also sends the address to
                // sweepQrCode. A reply of type 1 loads its URL into the current CommonFragment.
                // Errors show a snackbar with the message, or with toString when the message is
                // null.
                if (ScanType.HiCoinHttpRequest.name().equals(buildRouteModel.getScanBean().getScanType().name())) {
                    open(this, buildRouteModel.getScanBean().getAddress(), "");
                    ChainApi.INSTANCE.sweepQrCode(buildRouteModel.getScanBean().getAddress()).compose(RxUtil.applySchedulers()).subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            CommonWebActivity.this.disposables.add(disposable);
                        }

                        @Override
                        public void onNext(Object obj) {
                            handleSweepCode((SweepQrcCodeBean) obj);
                        }

                        public void handleSweepCode(SweepQrcCodeBean sweepQrcCodeBean) {
                            if (sweepQrcCodeBean.getType() == 1 && CommonWebActivity.this.fragment instanceof CommonFragment) {
                                ((CommonFragment) CommonWebActivity.this.fragment).loadUrl(sweepQrcCodeBean.getUrl());
                            }
                        }

                        @Override
                        public void onError(Throwable th) {
                            ViewUtil.INSTANCE.showErrorSnackbar(CommonWebActivity.this.toolbar, th.getMessage() != null ? th.getMessage() : th.toString(), -1);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the CompositeDisposable holding every subscription made here to RxBus.unregister.
        RxBus.unregister(this.disposables);
    }
}

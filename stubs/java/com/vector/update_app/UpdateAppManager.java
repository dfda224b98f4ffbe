// Stand-in for update_app's UpdateAppManager (com.vector.update_app): asks the update URL through
// the app's HttpManager with the app's package and version, parses the answer with the callback
// and tells it whether a new version exists. Accepting the offer downloads the new version's file
// through the HttpManager and hands it to the installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Builder builder;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        if (builder.activity == null || builder.httpManager == null || TextUtils.isEmpty(builder.updateUrl)) {
            throw new IllegalStateException("activity, httpManager and updateUrl must be set");
        }
        Map<String, String> params = new HashMap<>();
        params.put("appKey", builder.activity.getPackageName());
        try {
            params.put("version", builder.activity.getPackageManager()
                    .getPackageInfo(builder.activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            params.put("version", "");
        }
        callback.onBefore();
        // This stub always sends a GET; the library sends a POST instead when its Builder's
        // setPost(true) is used.
        builder.httpManager.asyncGet(builder.updateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    UpdateAppBean bean = callback.parseJson(result);
                    if (bean != null && bean.isUpdate()) {
                        updateApp = bean;
                        callback.hasNewApp(bean, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                } catch (Exception e) {
                    if (builder.exceptionHandler != null) {
                        builder.exceptionHandler.onException(e);
                    }
                    callback.noNewApp(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        });
    }

    /** Offers the update found by checkNewApp; accepting downloads its file. */
    public void showDialogFragment() {
        final UpdateAppBean bean = updateApp;
        Activity activity = builder.activity;
        if (bean == null || activity.isFinishing()) {
            return;
        }
        // This stub shows a plain AlertDialog; the library shows its own update dialog fragment
        // with a download progress bar.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + bean.getNewVersion() + "版本？")
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即升级", (d, which) -> {
                    if (!TextUtils.isEmpty(bean.getApkFileUrl())) {
                        download(bean);
                    }
                });
        if (builder.topPic != 0) {
            dialog.setIcon(builder.topPic);
        }
        if (!bean.isConstraint()) {
            dialog.setNegativeButton("以后再说", (d, which) -> {
                if (builder.dialogListener != null) {
                    builder.dialogListener.onUpdateNotifyDialogCancel(bean);
                }
            });
        }
        AlertDialog shown = dialog.show();
        if (builder.themeColor != 0) {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(builder.themeColor);
        }
    }

    /**
     * Downloads the new version's file through the app's HttpManager into the cache folder, named
     * after the URL's last path segment, and hands it to the installer.
     */
    private void download(UpdateAppBean bean) {
        Activity activity = builder.activity;
        String name = Uri.parse(bean.getApkFileUrl()).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = (name == null ? "update" : name) + ".apk";
        }
        // This stub downloads with no progress display and no notification; the library runs the
        // download in a service that shows a notification.
        builder.httpManager.download(bean.getApkFileUrl(), activity.getCacheDir().getAbsolutePath(), name,
                new HttpManager.FileCallback() {
                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onResponse(File file) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(install);
                    }

                    @Override
                    public void onError(String error) {
                        if (builder.exceptionHandler != null) {
                            builder.exceptionHandler.onException(new Exception(error));
                        }
                    }
                });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private int topPic;
        private int themeColor;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            exceptionHandler = handler;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

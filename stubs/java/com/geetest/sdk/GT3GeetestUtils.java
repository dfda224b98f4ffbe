// Stand-in for the Geetest captcha SDK's GT3GeetestUtils: runs the captcha flow. init() takes the
// settings, startCustomFlow() opens the captcha dialog; passing it hands the listener a result
// holding geetest_challenge, geetest_validate and geetest_seccode (e), after which the app calls
// d() to finish with success (b). e() closes the dialog.
package com.geetest.sdk;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GT3GeetestUtils {
    private final Context context;
    private GT3ConfigBean config;
    private O0000Oo0 dialog;
    private String result = "";

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        final GT3Listener listener = config.f();
        final String challenge = UUID.randomUUID().toString().replace("-", "");
        if (listener != null) {
            listener.c("{\"success\":1,\"challenge\":\"" + challenge + "\"}");
        }
        dialog = new O0000Oo0(this, context, config, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                String validate = UUID.randomUUID().toString().replace("-", "");
                try {
                    result = new JSONObject().put("geetest_challenge", challenge)
                            .put("geetest_validate", validate)
                            .put("geetest_seccode", validate).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                if (listener != null) {
                    listener.a("{\"result\":\"success\"}");
                    listener.e(result);
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.d("0");
        }
    }

    /** The app accepted the dialog's result: the flow ends in success. */
    public void d() {
        e();
        GT3Listener listener = config == null ? null : config.f();
        if (listener != null) {
            listener.b(result);
        }
    }

    /** Closes the captcha dialog, if open. */
    public void e() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** The dialog was cancelled by the user. */
    void g() {
        dialog = null;
    }
}

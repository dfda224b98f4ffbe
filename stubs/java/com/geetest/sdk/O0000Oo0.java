// Part of the Geetest captcha SDK stand-in: the captcha dialog. One tap on its button passes the
// captcha; cancelling it goes through O0000Oo, which tells the owner (k) and the listener.
package com.geetest.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

final class O0000Oo0 {
    final GT3GeetestUtils k;
    private final AlertDialog dialog;

    O0000Oo0(GT3GeetestUtils owner, Context context, GT3ConfigBean config, DialogInterface.OnClickListener onPass) {
        k = owner;
        dialog = new AlertDialog.Builder(context)
                .setMessage("Tap OK to confirm that you are not a robot.")
                .setPositiveButton(android.R.string.ok, onPass)
                .create();
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        dialog.setOnCancelListener(new O0000Oo(this, config));
    }

    void show() {
        dialog.show();
    }

    void dismiss() {
        dialog.dismiss();
    }
}

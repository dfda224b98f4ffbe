/*
 * On dialog cancel, calls g() on the owner's k when non-null, then a(2) on the config's f() result
 * when non-null.
 */
package com.geetest.sdk;

import android.content.DialogInterface;

final class O0000Oo implements DialogInterface.OnCancelListener {
    final O0000Oo0 b;
    final GT3ConfigBean a;

    O0000Oo(O0000Oo0 owner, GT3ConfigBean config) {
        this.b = owner;
        this.a = config;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.b.k != null) {
            this.b.k.g();
        }

        if (this.a.f() != null) {
            this.a.f().a(2);
        }

    }
}

// Stand-in for the Geetest captcha SDK's GT3Listener: the app's hooks into the captcha flow. Shrunk
// names: c onApi1Result, d onDialogReady, e onDialogResult, a(String) onStatistics, a(int)
// onClosed, b onSuccess. This stand-in never fails, so onFailedPlaceholderGuard is never called.
package com.geetest.sdk;

public abstract class GT3Listener {
    public void c(String result) {
    }

    public void d(String duration) {
    }

    public void e(String result) {
    }

    public void a(String result) {
    }

    public void a(int num) {
    }

    public void b(String result) {
    }

    public void onFailedPlaceholderGuard() {
    }
}

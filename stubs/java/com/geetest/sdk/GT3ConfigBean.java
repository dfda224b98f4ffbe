// Stand-in for the Geetest captcha SDK's GT3ConfigBean: settings of one captcha flow. The stand-in
// has no web view and calls no server, so the pattern, debug, language and timeout settings are
// accepted and not used.
package com.geetest.sdk;

public class GT3ConfigBean {
    boolean canceledOnTouchOutside = true;
    private GT3Listener listener;

    /** Display pattern. */
    public void c(int pattern) {
    }

    public void b(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Debug mode. */
    public void a(boolean debug) {
    }

    /** Language of the captcha. */
    public void b(String lang) {
    }

    /** Request timeout in ms. */
    public void a(int timeout) {
    }

    /** Web view timeout in ms. */
    public void b(int webviewTimeout) {
    }

    public void a(GT3Listener listener) {
        this.listener = listener;
    }

    public GT3Listener f() {
        return listener;
    }
}

/*
 * A clickable text span drawn in the paint's link colour with no underline. Its onClick is empty,
 * so a tap does nothing.
 */
package com.dalsatix.wallet.android.features.center.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineCllikcSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}

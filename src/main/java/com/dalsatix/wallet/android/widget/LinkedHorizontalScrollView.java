/*
 * The view reports scrolls by overriding onScrollChanged. After the framework updates the
 * position, the listener gets this view with its new and old offsets, for example to copy x onto a
 * sibling view. Only one listener is held: setting another replaces it, and null stops the
 * reports.
 */
package com.dalsatix.wallet.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll to a listener, so another view can follow it.
 */
public class LinkedHorizontalScrollView extends HorizontalScrollView {

    public interface LinkScrollChangeListener {
        void onScrollChanged(LinkedHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private LinkScrollChangeListener listener;

    public LinkedHorizontalScrollView(Context context) {
        super(context);
    }

    public LinkedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(LinkScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}

package com.dalsatix.wallet.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The support SwipeRefreshLayout with a delegate asked first on each intercepted touch: when it
 * answers true, the pull to refresh is left out and the touch goes on to the children.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public interface OnPreInterceptTouchEventDelegate {
        boolean onPreInterceptTouchEvent(MotionEvent ev);
    }

    private OnPreInterceptTouchEventDelegate delegate;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreInterceptTouchEventDelegate(OnPreInterceptTouchEventDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (delegate != null && delegate.onPreInterceptTouchEvent(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

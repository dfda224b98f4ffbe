// Stand-in for TopSnackbar (com.androidadvance.topsnackbar): a message bar shown at the top of the
// window's content for the given time. Its layout is R.layout.tsnackbar_layout, whose text view is
// R.id.snackbar_text. b() shows it, like show().
package com.androidadvance.topsnackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final ViewGroup parent;
    private final View view;
    private final int duration;
    private final Runnable dismissRunnable = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tsnackbar_layout, parent, false);
        ((TextView) view.findViewById(R.id.snackbar_text)).setText(text);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findParent(view), text, duration);
    }

    /** The window's content frame, else the outermost view group above the view. */
    private static ViewGroup findParent(View view) {
        View content = view.getRootView().findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return (ViewGroup) content;
        }
        ViewGroup found = view instanceof ViewGroup ? (ViewGroup) view : null;
        for (Object p = view.getParent(); p instanceof ViewGroup; p = ((ViewGroup) p).getParent()) {
            found = (ViewGroup) p;
        }
        return found;
    }

    public View getView() {
        return view;
    }

    /**
     * The bar is added at once with no slide-in animation, and any other bar already showing stays
     * up, unlike TopSnackbar, which animates the bar in from the top and shows one bar at a time
     * through its snackbar manager.
     */
    public void show() {
        if (view.getParent() == null) {
            if (parent instanceof FrameLayout) {
                parent.addView(view, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
            } else {
                parent.addView(view, 0);
            }
        }
        HANDLER.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            HANDLER.postDelayed(dismissRunnable, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void b() {
        show();
    }

    /**
     * The bar is removed at once, with no slide-out animation as in TopSnackbar.
     */
    public void dismiss() {
        HANDLER.removeCallbacks(dismissRunnable);
        if (view.getParent() != null) {
            parent.removeView(view);
        }
    }
}

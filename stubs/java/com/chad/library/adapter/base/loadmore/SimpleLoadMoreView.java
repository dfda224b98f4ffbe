// Stand-in for BaseRecyclerViewAdapterHelper's SimpleLoadMoreView: the row at the end of a list
// that says a page is loading, that loading failed (tap to retry) or that there is no more.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

public class SimpleLoadMoreView {
    public static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;

    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void convert(View view, int status) {
        ((TextView) view).setText(status == STATUS_FAIL ? "Loading failed, tap to retry"
                : status == STATUS_END ? "No more data" : "Loading…");
    }
}

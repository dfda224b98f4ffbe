// Stand-in for BaseRecyclerViewAdapterHelper's listener.OnItemClickListener: added to a
// RecyclerView as a touch listener, it reports a tap on a data row of a BaseQuickAdapter with the
// row's index in the adapter's data.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private View downChild;
    private float downX, downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downChild = rv.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                // Unlike the library, which detects taps with a gesture detector and shows the row
                // as pressed, this stub counts only a down and an up on the same row that stay
                // within the touch slop.
                if (child != null && child == downChild && Math.abs(e.getX() - downX) <= slop
                        && Math.abs(e.getY() - downY) <= slop && rv.getAdapter() instanceof BaseQuickAdapter) {
                    BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                    int index = rv.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
                    if (index >= 0 && index < adapter.getData().size()) {
                        onSimpleItemClick(adapter, child, index);
                    }
                }
                downChild = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                downChild = null;
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

// Stand-in for ItemTouchHelperExtension: swipe and drag handling for RecyclerView rows, driven by
// a Callback (the support library's ItemTouchHelper.Callback: movement flags, onMove, onSwiped,
// onChildDraw to keep a swiped row open over its action buttons).
package com.loopeer.itemtouchhelperextension;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchHelperExtension extends ItemTouchHelper {
    public abstract static class Callback extends ItemTouchHelper.Callback {
    }

    public ItemTouchHelperExtension(Callback callback) {
        super(callback);
    }

    /** Starts dragging this row, as its drag handle was touched. */
    public void a(RecyclerView.ViewHolder viewHolder) {
        startDrag(viewHolder);
    }
}

/*
 * Holds typed references to the views of a pay-result layout and tracks whether a rebind is
 * pending. The constructor has mapBindings walk the inflated tree into an eight-slot array,
 * placing each view listed in sViewsWithIds at its slot. It then casts each slot into a field,
 * tags the root with this binding and schedules a first pass. The layout has no variables or
 * observable fields, so the invalidateAll, requestRebind and executeBindings cycle only sets and
 * clears mDirtyFlags and never writes to the views.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class ActivityPayResultBinding extends ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to the slot where mapBindings stores that view; for example the view
        // with id tv_amount lands in slot 4 and is read back below as tvAmount.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_common, 1);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_content, 2);
        sViewsWithIds.put(R.id.img_transaction_status, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.tv_transaction_status, 5);
        sViewsWithIds.put(R.id.tx_send_name, 6);
        sViewsWithIds.put(R.id.tx_cerate_send_name, 7);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imgTransactionStatus;
    @NonNull
    public final android.widget.FrameLayout layoutCommon;
    @NonNull
    public final android.widget.ScrollView layoutContent;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvTransactionStatus;
    @NonNull
    public final android.widget.TextView txCerateSendName;
    @NonNull
    public final android.widget.TextView txSendName;

    public ActivityPayResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 is one more than the highest slot, 7. Slot 0 has no entry in the id map, so
        // the root reaches it through its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgTransactionStatus = (android.widget.ImageView) bindings[3];
        this.layoutCommon = (android.widget.FrameLayout) bindings[1];
        this.layoutContent = (android.widget.ScrollView) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root was matched by its tag, so that tag is cleared once the view is captured.
        this.rootLayout.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[4];
        this.tvTransactionStatus = (android.widget.TextView) bindings[5];
        this.txCerateSendName = (android.widget.TextView) bindings[7];
        this.txSendName = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending, so one bit is enough here even though the
                // field starts at -1 with all bits set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock executeBindings uses to clear the flags, so a
            // 64-bit value is never seen half-written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id; the class has no variable fields to
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step consumes exactly the invalidations
            // made before it. No binding expressions follow, so the views are left as they are.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observable fields to super, so no field change ever asks for a
        // rebind.
        return false;
    }

}

/*
 * Wraps the inflated DApp list layout: the constructor maps the root frame and three id'd views
 * into a four-slot array and keeps the bar view, the refresh wrapper and the list as public fields
 * for callers. invalidateAll sets the dirty flag and asks for a rebind, and executeBindings clears
 * it. hasPendingBindings reads that same flag, and every access to it holds the binding's own
 * lock.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop;

/**
 * Binding for the list of all DApps of a category: a pull-to-refresh list over the bar view that
 * route messages are shown on. No variables.
 */
public class ActivityDisconverDappMoreBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 1);
        sViewsWithIds.put(R.id.swipe_layout, 2);
        // Slots run bar view 1, refresh wrapper 2, list 3, and the constructor casts slot 3 to
        // RecyclerView and slot 2 to SwipeRefreshLayout. Changing a slot number here without
        // changing the matching cast would throw a ClassCastException.
        sViewsWithIds.put(R.id.rv_content, 3);
    }
    // views
    @NonNull
    public final ViewTop layoutBottomEnableBg;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    public ActivityDisconverDappMoreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 is slot 0 for the root plus the three slots from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutBottomEnableBg = (ViewTop) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvContent = (RecyclerView) bindings[3];
        this.swipeLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Because the constructor ends with invalidateAll, this returns true from construction
            // until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is taken.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change needs a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

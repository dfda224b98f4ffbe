/*
 * Binds a coin selection screen whose content area includes a separate header search layout, which
 * is held as its own binding. The outer binding observes that included binding as local field 0,
 * so a change reported with field id 0 sets bit 0x1 here. invalidateAll, hasPendingBindings and
 * executeBindings each pass through to the included binding, so one call on the outer binding
 * drives both.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class ActivityCoinSelectPaymentBinding extends android.databinding.ViewDataBinding {

    /**
     * Six binding slots. setIncludes says the view at slot 1 contains the
     * payment_view_item_header_search layout, and that layout's binding goes into slot 2.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);

    static {
        sIncludes.setIncludes(1, new String[]{"payment_view_item_header_search"},
                        new int[]{2}, new int[]{R.layout.payment_view_item_header_search});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_bottom_enable_bg, 3);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_refresh, 4);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.recyclerView, 5);
    }
    // views
    @Nullable
    public final com.dalsatix.wallet.android.databinding.PaymentViewItemHeaderSearchBinding headerSearchBinding;
    @NonNull
    public final com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop topView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityCoinSelectPaymentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the included header search binding, which is registered below
        // through setContainedBinding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.headerSearchBinding = (com.dalsatix.wallet.android.databinding.PaymentViewItemHeaderSearchBinding) bindings[2];
        // Registers the included binding as a child, so its changes reach onFieldChange with local
        // field id 0.
        setContainedBinding(this.headerSearchBinding);
        this.topView = (com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        setRootTag(root);
        // Must come after headerSearchBinding is assigned, because invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate; bit 0x1 is kept for changes reported by the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        headerSearchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the included layout counts as pending here, even when this binding's
        // own flags are zero.
        if (headerSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBinding((com.dalsatix.wallet.android.databinding.PaymentViewItemHeaderSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBinding(com.dalsatix.wallet.android.databinding.PaymentViewItemHeaderSearchBinding SearchBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true; any other field id returns false
            // without marking anything dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work on every pass, whatever flags were set here.
        executeBindingsOn(headerSearchBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

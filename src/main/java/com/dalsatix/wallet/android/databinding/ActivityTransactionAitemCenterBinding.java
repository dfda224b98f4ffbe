/*
 * Binds a small layout of three text views, for the remark, the transaction hash and an
 * add-address label, under a root linear layout. The constructor fills a four-slot array once.
 * There are no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mlb.wallet.android.R;

public class ActivityTransactionAitemCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the remark, hash and add-address ids to slots 1, 2 and 3; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView addAddressText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView transactionHashText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Nonzero while a rebind is pending; guarded by this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_remark, 1);
        sViewsWithIds.put(R.id.tv_transaction_hash, 2);
        sViewsWithIds.put(R.id.tv_add_address, 3);
    }

    public ActivityTransactionAitemCenterBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ActivityTransactionAitemCenterBinding.sIncludes, ActivityTransactionAitemCenterBinding.sViewsWithIds);
        this.rootLayout = (LinearLayout)mapBindings[0];
        // Clears the root's binding tag after the root has been located.
        this.rootLayout.setTag(null);
        this.addAddressText = (TextView)mapBindings[3];
        this.remarkText = (TextView)mapBindings[1];
        this.transactionHashText = (TextView)mapBindings[2];
        super.setRootTag(root);
        // Runs last, so the scheduled first pass sees every field assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    /**
     * The layout has no variables, so every id is accepted and the value is discarded.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; with nothing to bind, that ends the pass.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}

/*
 * Binds a screen made of a root constraint layout and a recycler view to typed fields, and accepts
 * the owning coin-detail activity as its single layout variable. The constructor fills a two-slot
 * array once. The activity is only stored, so a rebind just clears the dirty flags.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.dalsatix.wallet.android.features.sweets.SweetsCoinDetailActivity;
import com.mlb.wallet.android.R;

public class ActivitySweetsManageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the recycler view is found by id, at slot 1; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private SweetsCoinDetailActivity activity;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Nonzero while a rebind is pending; guarded by this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public ActivitySweetsManageBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ActivitySweetsManageBinding.sIncludes, ActivitySweetsManageBinding.sViewsWithIds);
        this.rootLayout = (ConstraintLayout)mapBindings[0];
        // Clears the tag the root carried for mapBindings once the root has been located.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView)mapBindings[1];
        super.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
     * Id 1 is the activity variable. Any other id returns false as not handled. A value of the
     * wrong type for id 1 throws a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setActivity((SweetsCoinDetailActivity)o);
        }
        else {
            b = false;
        }
        return b;
    }

    /**
     * Stores the reference without requesting a rebind.
     */
    public void setActivity(@Nullable final SweetsCoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock; there are no expressions to apply.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}

/*
 * Writes the platform string of a market tick into the single text view of a row's fixed left
 * cell. setTick stores the tick, sets dirty bit 0x1, notifies observers and schedules a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the
 * instance lock and writes the platform text when either bit is set.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The fixed left cell of a coin-info row: the platform of its tick.
 */
public class AdapterCoininfoLeftItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The platform view takes slot 1 after the root in slot 0, which is why the constructor
        // asks mapBindings for 2 slots.
        sViewsWithIds.put(R.id.tv_plat, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvPlat;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.data.model.market.MarketData.Tick mTick;

    public AdapterCoininfoLeftItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPlat = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, the full-rebind bit. The constructor calls this, so
                // the first rebind runs even before any tick is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than this one is rejected with false.
        if (17 == variableId) {
            setTick((com.dalsatix.wallet.android.data.model.market.MarketData.Tick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTick(@Nullable com.dalsatix.wallet.android.data.model.market.MarketData.Tick Tick) {
        this.mTick = Tick;
        synchronized(this) {
            // ORing the bit keeps a pending full rebind: flags 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.data.model.market.MarketData.Tick getTick() {
        return mTick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the null check and the getPlat call on the same tick.
        final com.dalsatix.wallet.android.data.model.market.MarketData.Tick tick = mTick;
        // 0x3: any variable or a full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // A null tick clears the text by passing null, rather than leaving the previous
            // platform shown as the content cells do.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlat, tick != null ? tick.getPlat() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: tick, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

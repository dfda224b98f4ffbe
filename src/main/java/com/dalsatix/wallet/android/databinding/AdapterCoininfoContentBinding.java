/*
 * Copies a market tick into three text views of a row: the last price with its colour, the rate
 * and the volume. A caller passes the tick through setTick or setVariable, which stores it, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings later reads the tick and writes the views.
 * The dirty flags, guarded by the instance lock, are the state shared between the setters and the
 * rebind.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The scrolling cells of a coin-info row: the last price in its colour, the rate and the volume
 * of its tick.
 */
public class AdapterCoininfoContentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order: root 0, last price 1, rate 2, volume 3, matching the 4 slots the constructor
        // asks mapBindings for.
        sViewsWithIds.put(R.id.tv_last, 1);
        sViewsWithIds.put(R.id.tv_rate, 2);
        sViewsWithIds.put(R.id.tv_vol, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvLast;
    @NonNull
    public final android.widget.TextView tvRate;
    @NonNull
    public final android.widget.TextView tvVol;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.data.model.market.MarketData.Tick mTick;

    public AdapterCoininfoContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLast = (android.widget.TextView) bindings[1];
        this.tvRate = (android.widget.TextView) bindings[2];
        this.tvVol = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, apart from the tick's 0x1, so either one passes the
                // 0x3 test in executeBindings.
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
        // Only this id sets the tick; any other id returns false and leaves the tick unchanged.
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
        // Tells property observers of this binding that the tick changed, under the same id that
        // setVariable matches.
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
        // The field is read once into a local, so the null check and all four writes use the same
        // tick.
        final com.dalsatix.wallet.android.data.model.market.MarketData.Tick tick = mTick;
        // 0x3: any variable or a full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null tick nothing is written, so the views keep the text and colour left by
            // the previous tick.
            if (tick != null) {
                this.tvLast.setTextColor(tick.lastColor());
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLast, tick.lastFirstTitle());
                // The rate and volume reach the screen through String.valueOf, with no rounding or
                // formatting applied here.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRate, String.valueOf(tick.getRate()));
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVol, String.valueOf(tick.getVol()));
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: tick, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

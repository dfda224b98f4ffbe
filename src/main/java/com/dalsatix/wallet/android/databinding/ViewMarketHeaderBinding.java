/*
 * Binds the market sort header to a CoinInfoFragment and its SortHelper. Each setter stores its
 * variable, raises its own flag bit, notifies listeners and requests a rebind. executeBindings
 * later reads both variables in one pass. In that pass, taps on the rate and volume columns are
 * routed to the fragment's onSortClick. The helper supplies the right-hand sort icons and the
 * price-spread text. The three TextViews are also public, so callers can reach them directly.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The scrolling sort header of the coin-info page: rate and volume columns that sort through the
 * fragment, with the sort icons and the price spread from the SortHelper.
 */
public class ViewMarketHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sort_rate, 1);
        sViewsWithIds.put(R.id.tv_sort_vol, 2);
        // Ids take slots 1 to 3 in the order tv_sort_rate, tv_sort_vol and tv_price_diff. Slot 0
        // is the root, giving the count of 4.
        sViewsWithIds.put(R.id.tv_price_diff, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvPriceDiff;
    @NonNull
    public final android.widget.TextView tvSortRate;
    @NonNull
    public final android.widget.TextView tvSortVol;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.features.main.market.CoinInfoFragment mFragment;
    @Nullable
    private com.dalsatix.wallet.android.features.main.market.CoinInfoFragment.SortHelper mSortHelper;

    public ViewMarketHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must stay one above the highest slot in sViewsWithIds, or a mapped index falls
        // outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        this.tvSortRate = (android.widget.TextView) bindings[1];
        this.tvSortVol = (android.widget.TextView) bindings[2];
        this.tvPriceDiff = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Runs before any setter, so the first pass sees both variables null. It sets no listeners
        // and leaves the icons and text as the layout had them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. The setters add 0x1 and 0x2 on top of it.
                mDirtyFlags = 0x4L;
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
        // Ids 9 and 10 match notifyPropertyChanged(9) and notifyPropertyChanged(10) in the two
        // setters. Any other id returns false, so a caller knows the value was not taken.
        if (9 == variableId) {
            // A value of the wrong type for id 9 or 10 throws ClassCastException here.
            setFragment((com.dalsatix.wallet.android.features.main.market.CoinInfoFragment) variable);
        }
        else if (10 == variableId) {
            setSortHelper((com.dalsatix.wallet.android.features.main.market.CoinInfoFragment.SortHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.dalsatix.wallet.android.features.main.market.CoinInfoFragment Fragment) {
        // Setting the field does not apply it. The 0x1 bit marks the change, and requestRebind
        // schedules executeBindings rather than running it now.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.features.main.market.CoinInfoFragment getFragment() {
        return mFragment;
    }
    public void setSortHelper(@Nullable com.dalsatix.wallet.android.features.main.market.CoinInfoFragment.SortHelper SortHelper) {
        // Same pattern as setFragment, but with bit 0x2 and property 10.
        this.mSortHelper = SortHelper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.features.main.market.CoinInfoFragment.SortHelper getSortHelper() {
        return mSortHelper;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so a setter that runs after this
            // schedules a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies both fields into locals so the whole pass works on one pair of values, even if a
        // setter runs meanwhile.
        final com.dalsatix.wallet.android.features.main.market.CoinInfoFragment fragment = mFragment;
        final com.dalsatix.wallet.android.features.main.market.CoinInfoFragment.SortHelper sortHelper = mSortHelper;
        // 0x7: any variable or a full rebind
        if ((dirtyFlags & 0x7L) != 0) {
            // The tags "2" and "3" are the sort types onSortClick reads.
            this.tvSortRate.setOnClickListener(fragment != null ? fragment::onSortClick : null);
            // With no fragment, both columns lose their listeners. With one, both route to the
            // same onSortClick, which receives the tapped TextView.
            this.tvSortVol.setOnClickListener(fragment != null ? fragment::onSortClick : null);
            // With no SortHelper, the icons and spread text keep whatever they showed before; only
            // a non-null helper changes them.
            if (sortHelper != null) {
                // The root's Context resolves the icon resource ids into drawables.
                android.content.Context context = getRoot().getContext();
                // For example, after setSortHelper(h) the flags are 0x2, and 0x2 & 0x7 is 2. Both
                // icons are then reloaded from h.getSortIconRes(2) and getSortIconRes(3), and both
                // listeners are set again even though the fragment did not change.
                android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvSortRate, android.support.v4.content.ContextCompat.getDrawable(context, sortHelper.getSortIconRes(2)));
                android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvSortVol, android.support.v4.content.ContextCompat.getDrawable(context, sortHelper.getSortIconRes(3)));
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceDiff, sortHelper.getPriceDiff());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: fragment, 0x2: sortHelper, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

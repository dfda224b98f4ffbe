/*
 * Binds the coin-info layout to a fragment variable. The constructor maps eight slots, including
 * the included market-header binding at slot 7, and setFragment marks bit 0x1 dirty and schedules
 * a rebind. executeBindings then wires the last-price header's click to the fragment and, when a
 * sort helper exists, sets its right-hand sort icon. It then runs the header's own bindings.
 * invalidateAll and hasPendingBindings cover both this binding and the included header.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The coin-info page: the sort header over a fixed left list and a horizontally scrolling
 * content list, and the loading view. The last-price header sorts through the fragment.
 */
public class FragmentCoinInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight entries to match the eight binding slots; slot 2, the header scroll view, holds
        // the include whose binding lands in slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[] {"view_market_header"}, new int[] {7}, new int[] {R.layout.view_market_header});
        // Views with ids but no expressions; each id maps to its slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sort_last, 1);
        sViewsWithIds.put(R.id.rv_left, 3);
        sViewsWithIds.put(R.id.hsv_content, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }
    // views
    @NonNull
    public final com.dalsatix.wallet.android.widget.LinkedHorizontalScrollView hsvContent;
    @NonNull
    public final android.widget.HorizontalScrollView hsvHeader;
    @Nullable
    public final ViewMarketHeaderBinding layoutHeader;
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvLeft;
    @NonNull
    public final android.widget.TextView tvSortLast;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.features.main.market.CoinInfoFragment mFragment;

    public FragmentCoinInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observed local field, yet onFieldChange never reports a
        // change for it.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSortLast = (android.widget.TextView) bindings[1];
        this.hsvHeader = (android.widget.HorizontalScrollView) bindings[2];
        this.hsvHeader.setTag(null);
        this.rvLeft = (android.support.v7.widget.RecyclerView) bindings[3];
        this.hsvContent = (com.dalsatix.wallet.android.widget.LinkedHorizontalScrollView) bindings[4];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[5];
        this.loadingView = (android.widget.ProgressBar) bindings[6];
        this.layoutHeader = (ViewMarketHeaderBinding) bindings[7];
        // Makes the header a child of this binding, so its rebinds are driven through this one.
        setContainedBinding(this.layoutHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full rebind also rebinds the included layout.
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding can be clean and still pending if the included header has work queued.
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9, the same id setFragment notifies, is accepted; any other id returns false, so
        // the caller can tell the variable is not part of this layout.
        if (9 == variableId) {
            setFragment((com.dalsatix.wallet.android.features.main.market.CoinInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.dalsatix.wallet.android.features.main.market.CoinInfoFragment Fragment) {
        // Null is allowed: the next pass then removes the click listener.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a setFragment on another thread cannot change it partway
        // through the pass.
        final com.dalsatix.wallet.android.features.main.market.CoinInfoFragment fragment = mFragment;
        // 0x3: any variable or a full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // The header's tag "1" is the sort type onSortClick reads.
            this.tvSortLast.setOnClickListener(fragment != null ? fragment::onSortClick : null);
            // With no fragment or no sort helper the icon is left as it was; after
            // setFragment(null), for example, 0x1 & 0x3 is nonzero, so the listener is cleared but
            // the previous drawable stays.
            if (fragment != null && fragment.sortHelper != null) {
                android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvSortLast, android.support.v4.content.ContextCompat.getDrawable(this.tvSortLast.getContext(), fragment.sortHelper.getSortIconRes(1)));
            }
        }
        // Called on every pass, even when neither bit is set, so the header's pending changes are
        // applied along with this binding's.
        executeBindingsOn(layoutHeader);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: fragment, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

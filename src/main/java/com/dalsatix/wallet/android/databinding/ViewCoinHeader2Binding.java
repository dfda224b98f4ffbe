/*
 * Binds a header layout to a MarketInfoFragment2.SortHelper. Six TextViews show the helper's coin
 * name and last price and, for each of its max and min ticks, the plat text and a colored title
 * from lastFirstTitle. setSortHelper or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings then reads the helper once, pulls every value it needs (null texts and color 0
 * when the helper or a tick is missing) and writes them to the views. Five label TextViews are
 * exposed by id but not written here.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class ViewCoinHeader2Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-mapped views take slots 7 to 11, after the six bound views in slots 1 to 6, which
        // mapBindings finds by their tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_coin_tag1, 7);
        sViewsWithIds.put(R.id.tv_max_plat_label, 8);
        sViewsWithIds.put(R.id.tv_max_last_label, 9);
        sViewsWithIds.put(R.id.tv_min_plat_label, 10);
        sViewsWithIds.put(R.id.tv_min_last_label, 11);
    }
    // 0x2L: sortHelper changed, 0x4L: full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCoinName;
    @NonNull
    public final android.widget.TextView tvCoinTag1;
    @NonNull
    public final android.widget.TextView tvLastPrice;
    @NonNull
    public final android.widget.TextView tvMaxLast;
    @NonNull
    public final android.widget.TextView tvMaxLastLabel;
    @NonNull
    public final android.widget.TextView tvMaxPlat;
    @NonNull
    public final android.widget.TextView tvMaxPlatLabel;
    @NonNull
    public final android.widget.TextView tvMinLast;
    @NonNull
    public final android.widget.TextView tvMinLastLabel;
    @NonNull
    public final android.widget.TextView tvMinPlat;
    @NonNull
    public final android.widget.TextView tvMinPlatLabel;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.features.main.market.MarketInfoFragment2 mFragment;
    /**
     * Source of all text and colors written in executeBindings; null leaves every bound view's
     * text empty.
     */
    @Nullable
    private com.dalsatix.wallet.android.features.main.market.MarketInfoFragment2.SortHelper mSortHelper;

    public ViewCoinHeader2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root, six bound views and five id-mapped labels.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCoinName = (android.widget.TextView) bindings[2];
        // Views with bound values have their mapping tags cleared; the id-mapped labels are left
        // as found.
        this.tvCoinName.setTag(null);
        this.tvCoinTag1 = (android.widget.TextView) bindings[7];
        this.tvLastPrice = (android.widget.TextView) bindings[1];
        this.tvLastPrice.setTag(null);
        this.tvMaxLast = (android.widget.TextView) bindings[6];
        this.tvMaxLast.setTag(null);
        this.tvMaxLastLabel = (android.widget.TextView) bindings[9];
        this.tvMaxPlat = (android.widget.TextView) bindings[5];
        this.tvMaxPlat.setTag(null);
        this.tvMaxPlatLabel = (android.widget.TextView) bindings[8];
        this.tvMinLast = (android.widget.TextView) bindings[4];
        this.tvMinLast.setTag(null);
        this.tvMinLastLabel = (android.widget.TextView) bindings[11];
        this.tvMinPlat = (android.widget.TextView) bindings[3];
        this.tvMinPlat.setTag(null);
        this.tvMinPlatLabel = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask in executeBindings, so a full invalidate refreshes
                // every bound view even when no helper was set.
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
        // Ids 9 and 10 route to the typed setters; any other id is reported as not set.
        if (9 == variableId) {
            setFragment((com.dalsatix.wallet.android.features.main.market.MarketInfoFragment2) variable);
        }
        else if (10 == variableId) {
            setSortHelper((com.dalsatix.wallet.android.features.main.market.MarketInfoFragment2.SortHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.dalsatix.wallet.android.features.main.market.MarketInfoFragment2 Fragment) {
        this.mFragment = Fragment;
    }
    public void setSortHelper(@Nullable com.dalsatix.wallet.android.features.main.market.MarketInfoFragment2.SortHelper SortHelper) {
        this.mSortHelper = SortHelper;
        synchronized(this) {
            // OR-ing keeps a pending 0x4 from invalidateAll: 0x4 | 0x2 = 0x6, and either bit
            // passes the executeBindings check.
            mDirtyFlags |= 0x2L;
        }
        // Uses id 10, the same id setVariable routes to this setter, so property-change callbacks
        // hear about the new helper.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the field once so that a helper set during this pass cannot mix values from two
        // helpers.
        com.dalsatix.wallet.android.features.main.market.MarketInfoFragment2.SortHelper sortHelper = mSortHelper;
        java.lang.String sortHelperCoinName = null;
        java.lang.String sortHelperLastPrice = null;
        com.dalsatix.wallet.android.data.model.market.MarketData.Tick sortHelperMaxTick = null;
        com.dalsatix.wallet.android.data.model.market.MarketData.Tick sortHelperMinTick = null;
        int maxTickLastColor = 0;
        java.lang.String maxTickPlat = null;
        java.lang.String maxTickLastFirstTitle = null;
        int minTickLastColor = 0;
        java.lang.String minTickPlat = null;
        java.lang.String minTickLastFirstTitle = null;

        // True for flags 0x2, 0x4 or the initial -1.
        if ((dirtyFlags & 0x6L) != 0) {

                if (sortHelper != null) {
                    sortHelperCoinName = sortHelper.getCoinName();
                    sortHelperLastPrice = sortHelper.getLastPrice();
                    sortHelperMaxTick = sortHelper.getMaxTick();
                    sortHelperMinTick = sortHelper.getMinTick();
                }


                // A null helper or a null max tick leaves the color at 0 and both texts null.
                if (sortHelperMaxTick != null) {
                    maxTickLastColor = sortHelperMaxTick.lastColor();
                    maxTickPlat = sortHelperMaxTick.getPlat();
                    maxTickLastFirstTitle = sortHelperMaxTick.lastFirstTitle();
                }


                if (sortHelperMinTick != null) {
                    minTickLastColor = sortHelperMinTick.lastColor();
                    minTickPlat = sortHelperMinTick.getPlat();
                    minTickLastFirstTitle = sortHelperMinTick.lastFirstTitle();
                }
        }
        // Uses the same mask as above, so values are written only in the pass that computed them.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.tvCoinName, sortHelperCoinName);
            TextViewBindingAdapter.setText(this.tvLastPrice, sortHelperLastPrice);
            // With no max tick the color is 0, which is fully transparent in Android's ARGB ints,
            // and the text is null.
            this.tvMaxLast.setTextColor(maxTickLastColor);
            TextViewBindingAdapter.setText(this.tvMaxLast, maxTickLastFirstTitle);
            TextViewBindingAdapter.setText(this.tvMaxPlat, maxTickPlat);
            this.tvMinLast.setTextColor(minTickLastColor);
            TextViewBindingAdapter.setText(this.tvMinLast, minTickLastFirstTitle);
            TextViewBindingAdapter.setText(this.tvMinPlat, minTickPlat);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the helper do not trigger a
        // rebind; only a new setSortHelper call or invalidateAll does.
        return false;
    }
}

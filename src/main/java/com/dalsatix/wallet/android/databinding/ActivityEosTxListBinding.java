/*
 * Holds typed references to the views of the EOS transaction list screen. The constructor walks
 * the inflated tree once through mapBindings, which uses the static id-to-slot table to put each
 * view with an id into an array. It then casts each slot into a final field. The layout declares
 * no variables and no observed fields, so the only changing state is mDirtyFlags: invalidateAll
 * sets it and executeBindings clears it, each under the object's lock.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.features.common.CommonLayout;

public class ActivityEosTxListBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts; mapBindings accepts null for that
     * argument.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the root,
     * so the ids fill slots 1 to 14 and the array needs 15 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending from creation. invalidateAll
     * narrows it to one bit, and executeBindings zeroes it, which is what hasPendingBindings
     * tests.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final LinearLayout headLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final CommonLayout layoutRecover;
    @NonNull
    public final CommonLayout layoutSend;
    @NonNull
    public final ViewPager mainVpContainer;
    @NonNull
    public final NestedScrollView nsv;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TabLayout toolbarTab;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView txCerateCoin;
    @NonNull
    public final TextView txCeratePrice;
    @NonNull
    public final TextView txCeratePriceDiscount;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.head_layout, 3);
        sViewsWithIds.put(R.id.tx_cerate_coin, 4);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tx_cerate_price, 5);
        sViewsWithIds.put(R.id.tx_cerate_price_discount, 6);
        sViewsWithIds.put(R.id.layout_recover, 7);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_send, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.iv_back, 10);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_title, 11);
        sViewsWithIds.put(R.id.toolbar_tab, 12);
        sViewsWithIds.put(R.id.nsv, 13);
        sViewsWithIds.put(R.id.main_vp_container, 14);
    }

    public ActivityEosTxListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each view whose id is in sViewsWithIds lands at its mapped slot. For example, R.id.nsv
        // is mapped to 13, so it comes back as bindings[13] and is cast to NestedScrollView below.
        // If a view's type changes in the layout, its cast fails at run time.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.headLayout = (LinearLayout) bindings[3];
        this.ivBack = (ImageView) bindings[10];
        this.layoutRecover = (CommonLayout) bindings[7];
        this.layoutSend = (CommonLayout) bindings[8];
        this.mainVpContainer = (ViewPager) bindings[14];
        this.nsv = (NestedScrollView) bindings[13];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, so the root's tag slot is
        // free once binding is done.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[9];
        this.toolbarTab = (TabLayout) bindings[12];
        this.tvTitle = (TextView) bindings[11];
        this.txCerateCoin = (TextView) bindings[4];
        this.txCeratePrice = (TextView) bindings[5];
        this.txCeratePriceDiscount = (TextView) bindings[6];
        // Attaches this binding to root so it can be looked up from the view later. This runs only
        // after every field is assigned.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the object's lock with hasPendingBindings and executeBindings, so this write
        // cannot interleave with their read-and-clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it here.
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
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this method never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step. After this, hasPendingBindings
            // returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

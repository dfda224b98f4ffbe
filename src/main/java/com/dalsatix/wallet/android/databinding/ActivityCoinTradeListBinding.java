/*
 * Holds typed references to the coin trade list layout's root and twelve id'd views, taken once in
 * the constructor, plus two variables, a coin and its activity, that callers set through
 * setVariable or the named setters. Setting a variable only stores it: no setter marks the binding
 * dirty or asks for a rebind, and executeBindings only clears the flags, so the views are filled
 * in by the screen's own code.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.BalanceCoin;
import com.dalsatix.wallet.android.features.transaction.CoinTradeListActivity;

/**
 * Binding for a coin's trade list: a collapsing header with the coin's icon, amount and value, the
 * records list in a pull-to-refresh, and the receive and send buttons. The coin and the activity are
 * variables the screen sets; no expression reads them.
 */
public class ActivityCoinTradeListBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the root takes slot 0, so these
        // entries use slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.coin_icon, 3);
        sViewsWithIds.put(R.id.tv_coin_amount, 4);
        sViewsWithIds.put(R.id.tv_coin_value, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.layout_opt_receive, 10);
        sViewsWithIds.put(R.id.layout_opt_send, 11);
        sViewsWithIds.put(R.id.tv_opt_send, 12);
    }
    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final android.widget.LinearLayout layoutOptReceive;
    @NonNull
    public final android.widget.LinearLayout layoutOptSend;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvCoinAmount;
    @NonNull
    public final android.widget.TextView tvCoinValue;
    @NonNull
    public final android.widget.TextView tvOptSend;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private CoinTradeListActivity mActivity;
    @Nullable
    private BalanceCoin mCoin;

    public ActivityCoinTradeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 13 slots: the root plus the twelve ids above. The assignments below follow
        // field order rather than slot order; what matters is that each index and cast match the
        // entry above, for example tvOptSend reads slot 12, as put for R.id.tv_opt_send.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.coinIcon = (android.widget.ImageView) bindings[3];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.layoutOptReceive = (android.widget.LinearLayout) bindings[10];
        this.layoutOptSend = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag below stores this binding on the root.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[8];
        this.toolbar = (Toolbar) bindings[6];
        this.tvCoinAmount = (android.widget.TextView) bindings[4];
        this.tvCoinValue = (android.widget.TextView) bindings[5];
        this.tvOptSend = (android.widget.TextView) bindings[12];
        this.tvTitle = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The start value here is 0x4 rather than 0x1; since no code tests single bits,
                // any non-zero value only makes hasPendingBindings true until executeBindings
                // clears it.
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
        // Starts true and becomes false only for an id this layout does not declare, so callers
        // can tell whether the value was taken.
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException for a value of another type; a null passes the
            // cast and clears the stored activity.
            setActivity((CoinTradeListActivity) variable);
        }
        else if (7 == variableId) {
            setCoin((BalanceCoin) variable);
        }
        else {
            // Any id other than 1 and 7 is left alone and reported as not taken.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: no expression in the layout reads it.
     */
    public void setActivity(@Nullable CoinTradeListActivity activity) {
        // No dirty bit is set and requestRebind is not called, so nothing is rebuilt when this
        // changes.
        this.mActivity = activity;
    }

    @Nullable
    public CoinTradeListActivity getActivity() {
        // Returns whatever was last stored, or null before any set.
        return mActivity;
    }

    /**
     * Only stores the value: no expression in the layout reads it.
     */
    public void setCoin(@Nullable BalanceCoin coin) {
        this.mCoin = coin;
    }

    @Nullable
    public BalanceCoin getCoin() {
        return mCoin;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is the whole rebind: neither variable is read
            // here.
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

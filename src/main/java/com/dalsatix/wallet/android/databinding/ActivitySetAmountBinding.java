/*
 * Binds the set-amount screen's view tree to typed fields for the confirm button, the amount
 * input, the top bar, the coin picker and the remaining-balance row. The constructor fills a
 * seven-slot array once through the static id table and casts each slot. The binding has no
 * variables and no observed fields, so a rebind only clears its dirty flag.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalsatix.wallet.android.features.common.CoinSelectViewNewV2;
import com.dalsatix.wallet.android.features.common.CommonBtn;
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop;
import com.mlb.wallet.android.R;

public class ActivitySetAmountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to array slots 2 to 6; slots 0 and 1 are the root frame and the content
     * layout, which mapBindings finds through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CommonBtn btnConfirm;
    @NonNull
    public final EditText etCoinAmount;
    @NonNull
    public final ViewTop topView;
    @NonNull
    public final CoinSelectViewNewV2 coinSelectView;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout remainLayout;
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Nonzero while a rebind is pending; read and written only under this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_coin_select, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_remain, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_coin_amount, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    public ActivitySetAmountBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Reserves zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, ActivitySetAmountBinding.sIncludes, ActivitySetAmountBinding.sViewsWithIds);
        this.btnConfirm = (CommonBtn)mapBindings[6];
        this.etCoinAmount = (EditText)mapBindings[5];
        this.topView = (ViewTop)mapBindings[2];
        this.coinSelectView = (CoinSelectViewNewV2)mapBindings[3];
        this.layoutContent = (LinearLayout)mapBindings[1];
        // Clears the tag used to locate this view, so the tag is free for other code.
        this.layoutContent.setTag(null);
        this.remainLayout = (RelativeLayout)mapBindings[4];
        this.rootFrame = (FrameLayout)mapBindings[0];
        this.rootFrame.setTag(null);
        super.setRootTag(root);
        // Called last, so the first rebind is scheduled only after every field is assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here because nothing else sets flags on this binding.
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

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; with no expressions to apply, clearing them
        // is all a rebind does, and it makes hasPendingBindings return false.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Every variable id is accepted and the value is discarded, because the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }
}

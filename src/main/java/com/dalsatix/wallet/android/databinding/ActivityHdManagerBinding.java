/*
 * Holds typed references to the views of the HD wallet management screen, including setting items
 * for the mnemonic and for importing a wallet. The constructor runs mapBindings once over the root
 * with a 10-slot array and casts each slot into a field. The FrameLayout root is kept private.
 * There are no variables or observed fields, so state is limited to mDirtyFlags, which is set by
 * invalidateAll and cleared by executeBindings under the object's lock.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewLineTop;
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop;
import com.dalsatix.wallet.android.widget.LSettingItem;
import com.mlb.wallet.android.R;

public class ActivityHdManagerBinding extends ViewDataBinding {

    /**
     * No included layouts, so null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All ones until invalidateAll sets 0x1L; both values count as pending in hasPendingBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LSettingItem itemImportWallet;
    @NonNull
    public final LSettingItem itemMnemonic;
    @NonNull
    public final LinearLayout layoutAnim;
    @NonNull
    public final ViewLineTop layoutBottomContentBg;
    @NonNull
    public final ViewTop layoutBottomEnableBg;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutEnable;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView txCeratePriceDiscount;
    @NonNull
    public final TextView txWalletTitle;

    static {
        sIncludes = null;
        // Nine ids map to slots 1 to 9. Slot 0 is the root, which is why mapBindings is asked for
        // 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_wallet_title, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_cerate_price_discount, 3);
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_anim, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_mnemonic, 6);
        sViewsWithIds.put(R.id.layout_enable, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_import_wallet, 8);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_bottom_content_bg, 9);
    }

    public ActivityHdManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.item_mnemonic is mapped to 6, so bindings[6] becomes itemMnemonic as
        // an LSettingItem. Changing a slot number in the table means changing the matching index
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemImportWallet = (LSettingItem) bindings[8];
        this.itemMnemonic = (LSettingItem) bindings[6];
        this.layoutAnim = (LinearLayout) bindings[5];
        this.layoutBottomContentBg = (ViewLineTop) bindings[9];
        this.layoutBottomEnableBg = (ViewTop) bindings[4];
        this.layoutContent = (CoordinatorLayout) bindings[1];
        this.layoutEnable = (RelativeLayout) bindings[7];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root, taken from slot 0, has the tag that mapBindings read cleared.
        this.rootLayout.setTag(null);
        this.txCeratePriceDiscount = (TextView) bindings[3];
        this.txWalletTitle = (TextView) bindings[2];
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the lock shared with executeBindings so the set and the clear cannot
                // interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so the value is dropped and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together ends the pending state begun by
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

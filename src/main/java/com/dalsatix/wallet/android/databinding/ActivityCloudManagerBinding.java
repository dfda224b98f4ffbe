/*
 * Holds typed references to the views of the cloud manager screen, all found in one mapBindings
 * pass over the root. No variables or observable fields are bound, so the dirty-flag cycle runs
 * but changes nothing on screen. invalidateAll sets bit 0x1, requestRebind schedules
 * executeBindings, and executeBindings only clears the flags. Callers work with the views directly
 * through the public fields.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.mlb.wallet.android.R;

public class ActivityCloudManagerBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the slot the constructor casts that view from. Slot 0, the root frame, is not
     * listed because it is found by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_wallet_title, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_cerate_price_discount, 3);
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_anim, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_cloud_account, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_authority, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_google_auth, 8);
        sViewsWithIds.put(R.id.layout_enable, 9);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_kyc_level, 10);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_bottom_content_bg, 11);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_exit, 12);
    }
    // views
    @NonNull
    public final com.dalsatix.wallet.android.features.common.CommonBtn btnExit;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem authorityItem;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem cloudAccountItem;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem googleAuthItem;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemKycLevel;
    @NonNull
    public final android.widget.LinearLayout animLayout;
    @NonNull
    public final com.dalsatix.wallet.android.features.main.wallet_b.view.ViewLineTop bottomContentBgLayout;
    @NonNull
    public final com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop topView;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final android.widget.RelativeLayout enableLayout;
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.TextView txCeratePriceDiscount;
    @NonNull
    public final android.widget.TextView txWalletTitle;

    public ActivityCloudManagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mDirtyFlags initializer sets every bit after this super call; the invalidateAll at
        // the end of the constructor then narrows the flags to 0x1.
        super(bindingComponent, root, 0);
        // 13 slots hold the root at 0 plus the 12 mapped ids numbered 1 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnExit = (com.dalsatix.wallet.android.features.common.CommonBtn) bindings[12];
        this.authorityItem = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[7];
        this.cloudAccountItem = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[6];
        this.googleAuthItem = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[8];
        this.itemKycLevel = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[10];
        this.animLayout = (android.widget.LinearLayout) bindings[5];
        this.bottomContentBgLayout = (com.dalsatix.wallet.android.features.main.wallet_b.view.ViewLineTop) bindings[11];
        // topView is the view with id layout_bottom_enable_bg at slot 4, so that layout element
        // must be a ViewTop or this cast fails.
        this.topView = (com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop) bindings[4];
        this.layoutContent = (CoordinatorLayout) bindings[1];
        this.enableLayout = (android.widget.RelativeLayout) bindings[9];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.txCeratePriceDiscount = (android.widget.TextView) bindings[3];
        this.txWalletTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any flags with 0x1, the only bit this binding sets, so
                // hasPendingBindings reports true until the next executeBindings.
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id without storing the value, because this class keeps no variable
     * fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    /**
     * Takes and clears the flags under the lock, so a concurrent invalidateAll is either consumed
     * now or left for the next pass; no view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Always false, which matches the zero observed fields passed to the super constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the views of the Google authenticator settings screen: two setting items for status and
 * switch, an enable section, and an exit control. One mapBindings pass fills a 10-slot array that
 * the constructor casts into typed fields. The root FrameLayout at slot 0 is kept private. No
 * variables or observed fields exist, so the dirty flag, set in invalidateAll and cleared in
 * executeBindings under the object's lock, is the only shared state.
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

public class ActivityGoogleSettingsBinding extends ViewDataBinding {

    /**
     * Null since the layout has no includes.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at first, so hasPendingBindings is true even before invalidateAll sets the
     * value to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView btnExit;
    @NonNull
    public final LSettingItem itemGoogleStatus;
    @NonNull
    public final LSettingItem itemGoogleSwitch;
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
    public final TextView txWalletTitle;

    static {
        sIncludes = null;
        // Nine ids occupy slots 1 to 9. Adding the root at slot 0 gives the count of 10 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_wallet_title, 2);
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_anim, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_google_status, 5);
        sViewsWithIds.put(R.id.layout_enable, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_google_switch, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_bottom_content_bg, 8);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_exit, 9);
    }

    public ActivityGoogleSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.item_google_status is mapped to 5, so bindings[5] is cast to
        // LSettingItem and kept as itemGoogleStatus.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnExit = (TextView) bindings[9];
        this.itemGoogleStatus = (LSettingItem) bindings[5];
        this.itemGoogleSwitch = (LSettingItem) bindings[7];
        this.layoutAnim = (LinearLayout) bindings[4];
        this.layoutBottomContentBg = (ViewLineTop) bindings[8];
        this.layoutBottomEnableBg = (ViewTop) bindings[3];
        this.layoutContent = (CoordinatorLayout) bindings[1];
        this.layoutEnable = (RelativeLayout) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to recognise slot 0.
        this.rootLayout.setTag(null);
        this.txWalletTitle = (TextView) bindings[2];
        // Makes the binding retrievable from root; this comes after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so it cannot race with executeBindings' reset.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; any id returns true without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch means no observable change ever requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags atomically; after this, hasPendingBindings is false
            // until invalidation.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

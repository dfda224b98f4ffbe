/*
 * Binds typed fields to the views of a receive layout, including a coin selector, an address row,
 * a QR image area and a save button, all resolved once at construction. mapBindings fills a
 * twelve-slot array, placing each view with an id at its slot from sViewsWithIds and the root at
 * slot 0 by its tag. Each slot is then cast into its field, the binding is linked to the root, and
 * a first rebind is queued. Without variables or observed fields, the rebind only resets
 * mDirtyFlags.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class ActivityReceiveBinding extends ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_share, 1);
        sViewsWithIds.put(R.id.layout_coin_select, 2);
        sViewsWithIds.put(R.id.layout_address, 3);
        sViewsWithIds.put(R.id.tv_coin_address_title, 4);
        sViewsWithIds.put(R.id.tv_coin_address, 5);
        sViewsWithIds.put(R.id.img_copy, 6);
        sViewsWithIds.put(R.id.fl_img, 7);
        sViewsWithIds.put(R.id.img_qr, 8);
        sViewsWithIds.put(R.id.img_qr_coin, 9);
        sViewsWithIds.put(R.id.save_code, 10);
        // Each of slots 1 to 11 is reached through this id map; slot 0, the root, is matched by
        // its tag.
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_tip, 11);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView btnShare;
    @NonNull
    public final android.widget.FrameLayout flImg;
    @NonNull
    public final android.widget.ImageView imgCopy;
    @NonNull
    public final android.widget.ImageView imgQr;
    @NonNull
    public final android.widget.ImageView imgQrCoin;
    @NonNull
    public final android.widget.RelativeLayout layoutAddress;
    @NonNull
    public final com.dalsatix.wallet.android.features.common.CoinSelectViewV2 layoutCoinSelect;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.dalsatix.wallet.android.features.common.CommonBtn saveCode;
    @NonNull
    public final android.widget.TextView tvCoinAddress;
    @NonNull
    public final android.widget.TextView tvCoinAddressTitle;
    @NonNull
    public final android.widget.TextView tvTip;

    public ActivityReceiveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover indexes 0 to 11. For example, layout_coin_select maps to slot 2,
        // which must hold a CoinSelectViewV2 or the cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnShare = (android.widget.ImageView) bindings[1];
        this.flImg = (android.widget.FrameLayout) bindings[7];
        this.imgCopy = (android.widget.ImageView) bindings[6];
        this.imgQr = (android.widget.ImageView) bindings[8];
        this.imgQrCoin = (android.widget.ImageView) bindings[9];
        this.layoutAddress = (android.widget.RelativeLayout) bindings[3];
        this.layoutCoinSelect = (com.dalsatix.wallet.android.features.common.CoinSelectViewV2) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once it has been matched to slot 0.
        this.rootLayout.setTag(null);
        this.saveCode = (com.dalsatix.wallet.android.features.common.CommonBtn) bindings[10];
        this.tvCoinAddress = (android.widget.TextView) bindings[5];
        this.tvCoinAddressTitle = (android.widget.TextView) bindings[4];
        this.tvTip = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as due; 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists to receive the value, yet every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared in the same locked step that reads them. No expressions
            // follow, so the views keep what callers set.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared 0 observed fields, so this returns false and never triggers a
        // rebind.
        return false;
    }

}

/*
 * Binds a layout of image, text, button and custom selector views with no bindable variables. One
 * walk of the view tree fills 13 slots, with slot 0 the root frame and slots 1 to 12 the views
 * listed by id, and the constructor copies each slot into a field. Because nothing is observed,
 * mDirtyFlags only tracks whether the pass requested by invalidateAll has run yet.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.features.common.CoinSelectViewV2;
import com.dalsatix.wallet.android.features.common.CommonBtn;

public class ActivityEosAcceptCenterBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView btnShare;
    @NonNull
    public final FrameLayout flImg;
    @NonNull
    public final ImageView imgCopy;
    @NonNull
    public final ImageView imgQr;
    @NonNull
    public final ImageView imgQrCoin;
    @NonNull
    public final RelativeLayout layoutAddress;
    @NonNull
    public final CoinSelectViewV2 layoutCoinSelect;
    @NonNull
    public final FrameLayout layoutEmpty;
    @NonNull
    public final CommonBtn saveCode;
    @NonNull
    public final TextView tvCoinAddress;
    @NonNull
    public final TextView tvNameTips;
    @NonNull
    public final TextView tvTip;
    /**
     * Stays nonzero until executeBindings first runs. invalidateAll replaces the initial -1 with
     * 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        // Slot numbers 1 to 12 fix where each view lands in the array the constructor reads. Slot
        // 0 is left to the root, which is found by its tag.
        sViewsWithIds.put(R.id.btn_share, 1);
        sViewsWithIds.put(R.id.layout_coin_select, 2);
        sViewsWithIds.put(R.id.layout_address, 3);
        sViewsWithIds.put(R.id.tv_name_tips, 4);
        sViewsWithIds.put(R.id.tv_coin_address, 5);
        sViewsWithIds.put(R.id.img_copy, 6);
        sViewsWithIds.put(R.id.fl_img, 7);
        sViewsWithIds.put(R.id.img_qr, 8);
        sViewsWithIds.put(R.id.img_qr_coin, 9);
        sViewsWithIds.put(R.id.save_code, 10);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.layout_empty, 12);
    }

    public ActivityEosAcceptCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares 0 local fields, which is why onFieldChange can return false for every call.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds);
        this.btnShare = (ImageView) bindings[1];
        this.flImg = (FrameLayout) bindings[7];
        this.imgCopy = (ImageView) bindings[6];
        this.imgQr = (ImageView) bindings[8];
        this.imgQrCoin = (ImageView) bindings[9];
        this.layoutAddress = (RelativeLayout) bindings[3];
        this.layoutCoinSelect = (CoinSelectViewV2) bindings[2];
        this.layoutEmpty = (FrameLayout) bindings[12];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root was found by its binding tag, so the tag is cleared here once the field holds
        // the view.
        this.rootLayout.setTag(null);
        this.saveCode = (CommonBtn) bindings[10];
        this.tvCoinAddress = (TextView) bindings[5];
        this.tvNameTips = (TextView) bindings[4];
        this.tvTip = (TextView) bindings[11];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there are no variables or fields to track separately.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // Reports pending work only between invalidateAll and the next executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flag under the lock. Nothing else follows, so no view values are
        // written.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any id and returns true without storing the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

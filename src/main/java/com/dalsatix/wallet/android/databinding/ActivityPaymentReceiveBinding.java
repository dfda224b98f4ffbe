/*
 * Provides typed fields for the views of a payment-receive layout, resolved once from the inflated
 * tree. The constructor has mapBindings fill a sixteen-slot array. sViewsWithIds gives the slot
 * for each view with an id, and binding tags give slots 0, 1 and 2. Each slot is then cast to its
 * field, the binding is linked to its root, and a first rebind is queued. No variables or
 * observable fields exist, so the rebind path only clears mDirtyFlags and leaves the views
 * untouched.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mlb.wallet.android.R;

public class ActivityPaymentReceiveBinding extends ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_share, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_address, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_name_tips, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_coin_address, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.img_copy, 8);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_coin_title, 9);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.fl_img, 10);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.img_qr, 11);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.img_qr_coin, 12);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.pay_item_settings, 13);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.pay_item_save_share, 14);
        // Slots 3 to 15 are assigned here. Slots 0 to 2 have no entry and come from the layout's
        // binding tags.
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.item_receive_list, 15);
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
    public final com.dalsatix.wallet.android.widget.LSettingItem itemReceiveList;
    @NonNull
    public final android.widget.RelativeLayout layoutAddress;
    @NonNull
    public final com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop layoutBottomEnableBg;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.TextView tvPaySaveShare;
    @NonNull
    public final android.widget.TextView payItemSettings;
    @NonNull
    public final android.widget.TextView tvCoinAddress;
    @NonNull
    public final android.widget.TextView tvCoinTitle;
    @NonNull
    public final android.widget.TextView tvNameTips;

    public ActivityPaymentReceiveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots span indexes 0 to 15. For example, the view with id img_qr is stored in
        // slot 11 and read back below as imgQr, while tv_coin_title goes to slot 9 and becomes
        // tvCoinTitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnShare = (android.widget.ImageView) bindings[4];
        this.flImg = (android.widget.FrameLayout) bindings[10];
        this.imgCopy = (android.widget.ImageView) bindings[8];
        this.imgQr = (android.widget.ImageView) bindings[11];
        this.imgQrCoin = (android.widget.ImageView) bindings[12];
        this.itemReceiveList = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[15];
        this.layoutAddress = (android.widget.RelativeLayout) bindings[5];
        this.layoutBottomEnableBg = (com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop) bindings[3];
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Slots 0, 1 and 2 were each found through a tag, so each tag is cleared right after its
        // view is captured.
        this.rootLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.tvPaySaveShare = (android.widget.TextView) bindings[14];
        this.payItemSettings = (android.widget.TextView) bindings[13];
        this.tvCoinAddress = (android.widget.TextView) bindings[7];
        this.tvCoinTitle = (android.widget.TextView) bindings[9];
        this.tvNameTips = (android.widget.TextView) bindings[6];
        // Attaches the binding to the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the single bit 0x1 rather than to the initial -1; hasPendingBindings
                // treats both the same, because only zero versus non-zero matters.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same monitor as invalidateAll and executeBindings, so the answer reflects
            // the flags either before or after a rebind, never a torn 64-bit read.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variable id, yet nothing is stored, because the class declares no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole rebind. The local copy is not read
            // afterwards, since there are no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local field observers, no observed change can arrive, so this always answers
        // false.
        return false;
    }

}

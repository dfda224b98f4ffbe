/*
 * Binds a layout holding price and resource text views, two rows that each have a name, a check
 * image and an underline, and a create button. mapBindings walks the tree once into 24 slots. Slot
 * 0 is the root frame, slot 1 is a LinearLayout found by its tag, and slots 2 to 23 are views
 * found by the ids below. The constructor casts each slot into its field and then calls
 * invalidateAll, which sets the single dirty bit that executeBindings later clears. The binding
 * has no variables and no observed fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.features.common.CommonBtn;

public class ActivityEosCreatePayBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CommonBtn btnCreate;
    @NonNull
    public final ImageView btnShare;
    @NonNull
    public final ImageView check;
    @NonNull
    public final ImageView checkCode;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final RelativeLayout contentCode;
    @NonNull
    public final LinearLayout layoutCommonRoot;
    @NonNull
    public final LinearLayout layoutAnimPayType;
    @NonNull
    public final FrameLayout layoutCommon;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameCode;
    @NonNull
    public final TextView tvNameCodeTips;
    @NonNull
    public final TextView txCerateManagerId;
    @NonNull
    public final TextView txCerateName;
    @NonNull
    public final TextView txCerateOwnerId;
    @NonNull
    public final TextView txCeratePrice;
    @NonNull
    public final TextView txCeratePriceDiscount;
    @NonNull
    public final TextView txCerateResCpu;
    @NonNull
    public final TextView txCerateResNetwork;
    @NonNull
    public final TextView txCerateResRaw;
    @NonNull
    public final View underline;
    @NonNull
    public final View underlineCode;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;

    static {
        // Each number is the index the constructor reads for that view. For example,
        // tx_cerate_owenr_id maps to slot 11, which becomes txCerateOwnerId, and btn_create maps
        // to slot 23, which becomes btnCreate.
        sViewsWithIds.put(R.id.btn_share, 2);
        sViewsWithIds.put(R.id.layout_common, 3);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_content, 4);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tx_cerate_price, 5);
        sViewsWithIds.put(R.id.tx_cerate_price_discount, 6);
        sViewsWithIds.put(R.id.tx_cerate_res_raw, 7);
        sViewsWithIds.put(R.id.tx_cerate_res_cpu, 8);
        sViewsWithIds.put(R.id.tx_cerate_res_network, 9);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tx_cerate_name, 10);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tx_cerate_owenr_id, 11);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tx_cerate_manager_id, 12);
        sViewsWithIds.put(R.id.layout_anim_pay_type, 13);
        sViewsWithIds.put(R.id.content, 14);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_name, 15);
        sViewsWithIds.put(R.id.check, 16);
        sViewsWithIds.put(R.id.underline, 17);
        sViewsWithIds.put(R.id.content_code, 18);
        sViewsWithIds.put(R.id.tv_name_code, 19);
        sViewsWithIds.put(R.id.check_code, 20);
        sViewsWithIds.put(R.id.underline_code, 21);
        sViewsWithIds.put(R.id.tv_name_code_tips, 22);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.btn_create, 23);
    }

    public ActivityEosCreatePayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 is the highest slot number, 23, plus one, so it must stay above every slot number in
        // the id table.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, sViewsWithIds);
        this.btnCreate = (CommonBtn) bindings[23];
        this.btnShare = (ImageView) bindings[2];
        this.check = (ImageView) bindings[16];
        this.checkCode = (ImageView) bindings[20];
        this.content = (RelativeLayout) bindings[14];
        this.contentCode = (RelativeLayout) bindings[18];
        this.layoutCommonRoot = (LinearLayout) bindings[1];
        // layoutCommonRoot and the root frame are the two views found by binding tag rather than
        // id, so only their tags are cleared.
        this.layoutCommonRoot.setTag(null);
        this.layoutAnimPayType = (LinearLayout) bindings[13];
        this.layoutCommon = (FrameLayout) bindings[3];
        this.layoutContent = (CoordinatorLayout) bindings[4];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvName = (TextView) bindings[15];
        this.tvNameCode = (TextView) bindings[19];
        this.tvNameCodeTips = (TextView) bindings[22];
        this.txCerateManagerId = (TextView) bindings[12];
        this.txCerateName = (TextView) bindings[10];
        this.txCerateOwnerId = (TextView) bindings[11];
        this.txCeratePrice = (TextView) bindings[5];
        this.txCeratePriceDiscount = (TextView) bindings[6];
        this.txCerateResCpu = (TextView) bindings[8];
        this.txCerateResNetwork = (TextView) bindings[9];
        this.txCerateResRaw = (TextView) bindings[7];
        this.underline = (View) bindings[17];
        this.underlineCode = (View) bindings[21];
        // Ties this binding to the root view so that it can be looked up from that view later.
        this.setRootTag(root);
        // Marks the binding dirty and schedules a pass, so work is pending as soon as the binding
        // is constructed.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for the whole layout, since nothing finer is tracked.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true between invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Resets the flag under the lock. An invalidateAll that arrives after this point sets
            // the flag again and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The base class was told of 0 local fields, so false is returned for every call.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and ignores the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

/*
 * Exposes typed handles to the views of a transaction-detail layout: TextViews grouped in
 * LinearLayout rows, several plain View slots, an image button and a header area. The constructor
 * lets mapBindings fill a thirty-one-slot array from the inflated tree, using sViewsWithIds for
 * slots 2 to 30 and binding tags for slots 0 and 1. It then casts each slot to a field and queues
 * the first rebind. The layout binds no variables and watches no fields, so executeBindings just
 * consumes mDirtyFlags, and hasPendingBindings reports whether that has happened yet.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class ActivityPaymentTransactionDetailBinding extends ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_accound, 2);
        sViewsWithIds.put(R.id.view_remark_no, 3);
        sViewsWithIds.put(R.id.view_accound, 4);
        sViewsWithIds.put(R.id.view_accound, 5);
        sViewsWithIds.put(R.id.view_send, 6);
        sViewsWithIds.put(R.id.view_to, 7);
        sViewsWithIds.put(R.id.view_remark, 8);
        sViewsWithIds.put(R.id.btn_share, 9);
        sViewsWithIds.put(R.id.tv_right_value, 10);
        sViewsWithIds.put(R.id.layout_common, 11);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_content, 12);
        sViewsWithIds.put(R.id.tx_wallet_title, 13);
        sViewsWithIds.put(R.id.tx_cerate_price_discount, 14);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_bottom_enable_bg, 15);
        sViewsWithIds.put(R.id.re_layout_status, 16);
        sViewsWithIds.put(R.id.tx_cerate_status, 17);
        sViewsWithIds.put(R.id.re_layout_type, 18);
        sViewsWithIds.put(R.id.tx_cerate_type, 19);
        sViewsWithIds.put(R.id.re_layout_time, 20);
        sViewsWithIds.put(R.id.tx_cerate_time, 21);
        sViewsWithIds.put(R.id.re_layout_accound, 22);
        sViewsWithIds.put(R.id.tx_cerate_id, 23);
        sViewsWithIds.put(R.id.re_layout_send, 24);
        sViewsWithIds.put(R.id.tx_send_name, 25);
        sViewsWithIds.put(R.id.tx_cerate_send_name, 26);
        sViewsWithIds.put(R.id.re_layout_fee, 27);
        sViewsWithIds.put(R.id.tx_fee, 28);
        sViewsWithIds.put(R.id.re_layout_remank, 29);
        // Slots 0 and 1 have no entry here. They are filled from binding tags on the root
        // FrameLayout and the inner LinearLayout.
        sViewsWithIds.put(R.id.tx_cerate_remark, 30);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView btnShare;
    @NonNull
    public final com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop layoutBottomEnableBg;
    @NonNull
    public final android.widget.FrameLayout layoutCommon;
    @NonNull
    public final android.widget.ScrollView layoutContent;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerRootLayout;
    @NonNull
    public final android.widget.LinearLayout reLayoutAccound;
    @NonNull
    public final android.widget.LinearLayout reLayoutFee;
    @NonNull
    public final android.widget.LinearLayout reLayoutRemark;
    @NonNull
    public final android.widget.LinearLayout reLayoutSend;
    @NonNull
    public final android.widget.LinearLayout reLayoutStatus;
    @NonNull
    public final android.widget.LinearLayout reLayoutTime;
    @NonNull
    public final android.widget.LinearLayout reLayoutType;
    @NonNull
    public final android.widget.TextView tvRightValue;
    @NonNull
    public final android.widget.TextView txCerateId;
    @NonNull
    public final android.widget.TextView txCeratePriceDiscount;
    @NonNull
    public final android.widget.TextView txCerateRemark;
    @NonNull
    public final android.widget.TextView txCerateSendName;
    @NonNull
    public final android.widget.TextView txCerateStatus;
    @NonNull
    public final android.widget.TextView txCerateTime;
    @NonNull
    public final android.widget.TextView txCerateType;
    @NonNull
    public final android.widget.TextView txFee;
    @NonNull
    public final android.widget.TextView txSendName;
    @NonNull
    public final android.widget.TextView txWalletTitle;
    @Nullable
    public final android.view.View viewAccound;
    @Nullable
    public final android.view.View viewAccoundAlt;
    @Nullable
    public final android.view.View viewAccoundAlt2;
    @Nullable
    public final android.view.View viewRemark;
    @Nullable
    public final android.view.View viewRemarkNo;
    @Nullable
    public final android.view.View viewSend;
    @Nullable
    public final android.view.View viewTo;

    public ActivityPaymentTransactionDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirty-one slots cover indexes 0 through 30. For example, the view with id tx_fee is
        // stored in slot 28 and becomes txFee, and re_layout_fee in slot 27 becomes reLayoutFee.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.btnShare = (android.widget.ImageView) bindings[9];
        this.layoutBottomEnableBg = (com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop) bindings[15];
        this.layoutCommon = (android.widget.FrameLayout) bindings[11];
        this.layoutContent = (android.widget.ScrollView) bindings[12];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Slot 0 was matched by its binding tag, so the tag is cleared once the root is captured.
        this.rootLayout.setTag(null);
        this.innerRootLayout = (android.widget.LinearLayout) bindings[1];
        // The inner LinearLayout in slot 1 was also matched by tag and is cleared the same way.
        // Views matched by id are left as found.
        this.innerRootLayout.setTag(null);
        this.reLayoutAccound = (android.widget.LinearLayout) bindings[22];
        this.reLayoutFee = (android.widget.LinearLayout) bindings[27];
        this.reLayoutRemark = (android.widget.LinearLayout) bindings[29];
        this.reLayoutSend = (android.widget.LinearLayout) bindings[24];
        this.reLayoutStatus = (android.widget.LinearLayout) bindings[16];
        this.reLayoutTime = (android.widget.LinearLayout) bindings[20];
        this.reLayoutType = (android.widget.LinearLayout) bindings[18];
        this.tvRightValue = (android.widget.TextView) bindings[10];
        this.txCerateId = (android.widget.TextView) bindings[23];
        this.txCeratePriceDiscount = (android.widget.TextView) bindings[14];
        this.txCerateRemark = (android.widget.TextView) bindings[30];
        this.txCerateSendName = (android.widget.TextView) bindings[26];
        this.txCerateStatus = (android.widget.TextView) bindings[17];
        this.txCerateTime = (android.widget.TextView) bindings[21];
        this.txCerateType = (android.widget.TextView) bindings[19];
        this.txFee = (android.widget.TextView) bindings[28];
        this.txSendName = (android.widget.TextView) bindings[25];
        this.txWalletTitle = (android.widget.TextView) bindings[13];
        this.viewAccound = (android.view.View) bindings[2];
        this.viewAccoundAlt = (android.view.View) bindings[4];
        this.viewAccoundAlt2 = (android.view.View) bindings[5];
        this.viewRemark = (android.view.View) bindings[8];
        this.viewRemarkNo = (android.view.View) bindings[3];
        this.viewSend = (android.view.View) bindings[6];
        this.viewTo = (android.view.View) bindings[7];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the first pending rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at -1, with all bits set. Here it drops to 0x1, which is
                // still non-zero, so the binding stays pending until executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, once the flag is already set, so the scheduled
        // executeBindings will see the pending bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; with a single flag in use, this is true exactly between an
            // invalidation and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, though nothing is kept, since no variables are
        // declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped to zero under the lock, so a later invalidateAll starts a
            // fresh pending state. Nothing else follows because there are no bound expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered 0 observable fields, so no notification maps to a local field
        // and none causes a rebind.
        return false;
    }

}

/*
 * Binds the send-payment screen's inflated view tree to typed fields, so the activity can reach
 * the amount and remark inputs, coin and user pickers, cost and balance texts and the confirm
 * button without lookups. The constructor walks the tree once with mapBindings, using the static
 * id-to-slot table and the one included empty/error layout, then casts each slot to its field. The
 * binding holds no variables of its own. Its only observed state is the nested empty/error
 * binding, whose changes set a dirty bit here. Invalidation, the pending check and execution all
 * forward to that nested binding, so it rebinds along with this one.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.features.common.CoinSelectViewNewV2;
import com.dalsatix.wallet.android.features.common.CommonBtn;
import com.dalsatix.wallet.android.features.common.UserSelectView;
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop;

public class ActivitySendPaymentBinding extends ViewDataBinding {
    /**
     * Describes the one include: inside the view at slot 1, the view_empty_error layout is bound
     * into slot 5 together with its layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots in the mapBindings array; for example the coin amount field's id
     * maps to 13, so mapBindings[13] becomes etCoinAmount.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CommonBtn btnConfirm;
    @NonNull
    public final EditText etCoinAmount;
    @NonNull
    public final EditText etRemaker;
    @Nullable
    public final ViewEmptyErrorBinding emptyErrorBinding;
    @Nullable
    public final View loadingView;
    @NonNull
    public final LinearLayout layoutUserTips;
    @NonNull
    public final UserSelectView userTypeView;
    @NonNull
    public final TextView tvCost;
    @NonNull
    public final TextView tvCostValue;
    @NonNull
    public final TextView tvRemainAmount;
    @NonNull
    public final TextView sendAllText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView valueTipsText;
    @NonNull
    public final TextView userStatusText;
    @NonNull
    public final RelativeLayout addressSumLayout;
    @NonNull
    public final ViewTop topView;
    @NonNull
    public final CoinSelectViewNewV2 coinSelectView;
    @NonNull
    public final ScrollView layoutContent;
    @NonNull
    public final FrameLayout emptyLayout;
    @NonNull
    public final RelativeLayout remainLayout;
    @NonNull
    public final LinearLayout sendLayout;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LinearLayout layoutMain;
    /**
     * Bit set of pending work, guarded by this object's lock; bit 0x1 comes from a change in the
     * nested empty/error binding, and any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    static {
        // 24 is the slot count, one more than the highest slot used, which is 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, new String[] {"view_empty_error"}, new int[] {5}, new int[] {R.layout.view_empty_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_loading, 4);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_bottom_enable_bg, 6);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_content, 7);
        sViewsWithIds.put(R.id.tx_user_status, 8);
        sViewsWithIds.put(R.id.layout_user_type, 9);
        sViewsWithIds.put(R.id.layout_coin_select, 10);
        sViewsWithIds.put(R.id.layout_remain, 11);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_remain_amount, 12);
        sViewsWithIds.put(R.id.et_coin_amount, 13);
        sViewsWithIds.put(R.id.tv_send_all, 14);
        sViewsWithIds.put(R.id.tv_value, 15);
        sViewsWithIds.put(R.id.tv_cost, 16);
        sViewsWithIds.put(R.id.et_remaker, 17);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_send, 18);
        sViewsWithIds.put(R.id.layout_address_sum, 19);
        sViewsWithIds.put(R.id.tv_value_tips, 20);
        sViewsWithIds.put(R.id.tv_cost_value, 21);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.btn_confirm, 22);
        sViewsWithIds.put(R.id.layout_empty, 23);
    }

    public ActivitySendPaymentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The last argument reserves one observed local field, the nested empty/error binding,
        // which reaches onFieldChange as id 0.
        super(bindingComponent, root, 1);
        // Starts with every bit set until invalidateAll at the end of the constructor replaces the
        // value.
        this.mDirtyFlags = -1L;
        // Slots 0 to 3 come from tagged views in the layout, slot 5 comes from the include, and
        // the rest come from the id table.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, ActivitySendPaymentBinding.sIncludes, ActivitySendPaymentBinding.sViewsWithIds);
        this.btnConfirm = (CommonBtn)mapBindings[22];
        this.etCoinAmount = (EditText)mapBindings[13];
        this.etRemaker = (EditText)mapBindings[17];
        this.addressSumLayout = (RelativeLayout)mapBindings[19];
        this.topView = (ViewTop)mapBindings[6];
        this.coinSelectView = (CoinSelectViewNewV2)mapBindings[10];
        this.layoutContent = (ScrollView)mapBindings[7];
        this.emptyLayout = (FrameLayout)mapBindings[23];
        this.emptyErrorBinding = (ViewEmptyErrorBinding)mapBindings[5];
        // Links the nested binding to this one, so its invalidations propagate up and trigger a
        // rebind here.
        super.setContainedBinding(this.emptyErrorBinding);
        this.loadingView = (View)mapBindings[4];
        this.remainLayout = (RelativeLayout)mapBindings[11];
        this.sendLayout = (LinearLayout)mapBindings[18];
        this.layoutUserTips = (LinearLayout)mapBindings[3];
        // Clears the tag that marked this view for mapBindings, so the view's tag is free for
        // other code.
        this.layoutUserTips.setTag(null);
        this.userTypeView = (UserSelectView)mapBindings[9];
        this.rootFrame = (FrameLayout)mapBindings[0];
        this.rootFrame.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout)mapBindings[1];
        this.coordinatorLayout.setTag(null);
        this.layoutMain = (LinearLayout)mapBindings[2];
        this.layoutMain.setTag(null);
        this.tvCost = (TextView)mapBindings[16];
        this.tvCostValue = (TextView)mapBindings[21];
        this.tvRemainAmount = (TextView)mapBindings[12];
        this.sendAllText = (TextView)mapBindings[14];
        this.valueText = (TextView)mapBindings[15];
        this.valueTipsText = (TextView)mapBindings[20];
        this.userStatusText = (TextView)mapBindings[8];
        // Stores this binding on the root view so it can be found again from that view.
        super.setRootTag(root);
        // Must come after every field is assigned, because invalidateAll dereferences
        // emptyErrorBinding.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The nested binding is invalidated too, so the whole screen rebinds together.
        this.emptyErrorBinding.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (this.emptyErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Local field id 0 is the nested empty/error binding; every other id is ignored and returns
     * false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onEmptyErrorBindingChanged((ViewEmptyErrorBinding)o, n2);
            }
        }
    }

    /**
     * Only property id 0, the whole-object change in the data binding library, marks bit 0x1 dirty
     * and returns true; notifications for single properties return false.
     */
    private boolean onEmptyErrorBindingChanged(final ViewEmptyErrorBinding viewEmptyErrorBinding, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives while bindings
            // run sets fresh bits and gets its own pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // This screen binds no expressions itself; the only work is running the nested binding's
        // pending bindings.
        ViewDataBinding.executeBindingsOn(this.emptyErrorBinding);
    }

    /**
     * No variables exist on this layout, so every id is reported as accepted and the value is
     * dropped.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }
}

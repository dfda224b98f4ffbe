/*
 * Binds the appeal order-info layout when the binding is built. The constructor pulls five
 * TextViews and the LinearLayout root out of the inflated tree by slot index. Callers then write
 * to the public fields directly. The dirty-flag methods keep the usual invalidate, rebind and
 * clear cycle, though there is nothing to bind.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The order facts of an appeal: number, total, amount, trade type and complainant.
 */
public class OtcAppealOrderInfoLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_no, 1);
        sViewsWithIds.put(R.id.tv_order_all, 2);
        sViewsWithIds.put(R.id.otc_order_num, 3);
        sViewsWithIds.put(R.id.otc_trade_type, 4);
        // The ids fill slots 1 to 5 in order: tv_order_no, tv_order_all, otc_order_num,
        // otc_trade_type and otc_complain_name. Slot 0 is the root, so 6 slots are needed.
        sViewsWithIds.put(R.id.otc_complain_name, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView otcComplainName;
    @NonNull
    public final android.widget.TextView otcOrderNum;
    @NonNull
    public final android.widget.TextView otcTradeType;
    @NonNull
    public final android.widget.TextView tvOrderAll;
    @NonNull
    public final android.widget.TextView tvOrderNo;

    public OtcAppealOrderInfoLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must stay one more than the highest slot in sViewsWithIds. Adding a view means
        // adding a slot, raising this number and adding a cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        // Each cast must match the view type the layout declares for that id, or construction
        // fails with a ClassCastException.
        this.tvOrderNo = (android.widget.TextView) bindings[1];
        this.tvOrderAll = (android.widget.TextView) bindings[2];
        this.otcOrderNum = (android.widget.TextView) bindings[3];
        this.otcTradeType = (android.widget.TextView) bindings[4];
        this.otcComplainName = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1, the only bit this binding uses, and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Always returns true, whatever the id, and keeps no value.
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags together under the lock, so no invalidateAll in between
            // is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

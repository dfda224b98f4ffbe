/*
 * Gathers typed references to a pay-type selection layout: three ListView sections, each with a
 * title TextView and a divider View, plus an empty-state area, a loading view, an add button and a
 * confirm button. The constructor asks mapBindings for a nineteen-slot array, placing each view
 * from sViewsWithIds at its slot and the root at slot 0 by its tag. It then casts every slot into
 * a field, links the binding to the root, and queues the first rebind. No variables or observed
 * fields are declared, so the rebind cycle only clears mDirtyFlags.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class ActivityPaytypeSelectBinding extends ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_loading, 1);
        sViewsWithIds.put(R.id.btn_add_address, 2);
        sViewsWithIds.put(R.id.rl_no_data, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.sv_list, 5);
        sViewsWithIds.put(R.id.rl_win, 6);
        sViewsWithIds.put(R.id.tv_title1, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.lv_list1, 9);
        sViewsWithIds.put(R.id.rl_alipay, 10);
        sViewsWithIds.put(R.id.tv_title2, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(R.id.lv_list2, 13);
        sViewsWithIds.put(R.id.rl_bank, 14);
        sViewsWithIds.put(R.id.tv_title3, 15);
        sViewsWithIds.put(R.id.line3, 16);
        sViewsWithIds.put(R.id.lv_list3, 17);
        // Slots 1 to 18 are assigned here. Only slot 0, the root RelativeLayout, is left to its
        // binding tag.
        sViewsWithIds.put(com.mlb.wallet.android.R.id.btn_confirm, 18);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView btnAddAddress;
    @NonNull
    public final com.dalsatix.wallet.android.features.common.CommonBtn btnConfirm;
    @NonNull
    public final android.widget.ImageView image;
    @Nullable
    public final android.view.View layoutLoading;
    @NonNull
    public final android.view.View firstLine;
    @NonNull
    public final android.view.View secondLine;
    @NonNull
    public final android.view.View thirdLine;
    @NonNull
    public final android.widget.ListView payTypeList1;
    @NonNull
    public final android.widget.ListView payTypeList2;
    @NonNull
    public final android.widget.ListView payTypeList3;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout alipayLayout;
    @NonNull
    public final android.widget.RelativeLayout bankLayout;
    @NonNull
    public final android.widget.RelativeLayout noDataLayout;
    @NonNull
    public final android.widget.RelativeLayout winLayout;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollList;
    @NonNull
    public final android.widget.TextView tvTitle1;
    @NonNull
    public final android.widget.TextView tvTitle2;
    @NonNull
    public final android.widget.TextView tvTitle3;

    public ActivityPaytypeSelectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots span 0 to 18. The three ListViews come from slots 9, 13 and 17, and the
        // divider views just before them from slots 8, 12 and 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnAddAddress = (android.widget.ImageView) bindings[2];
        this.btnConfirm = (com.dalsatix.wallet.android.features.common.CommonBtn) bindings[18];
        this.image = (android.widget.ImageView) bindings[4];
        this.layoutLoading = (android.view.View) bindings[1];
        this.firstLine = (android.view.View) bindings[8];
        this.secondLine = (android.view.View) bindings[12];
        this.thirdLine = (android.view.View) bindings[16];
        this.payTypeList1 = (android.widget.ListView) bindings[9];
        this.payTypeList2 = (android.widget.ListView) bindings[13];
        this.payTypeList3 = (android.widget.ListView) bindings[17];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root is the only tag-matched view here, so it is the only one whose tag is cleared.
        this.rootLayout.setTag(null);
        this.alipayLayout = (android.widget.RelativeLayout) bindings[10];
        this.bankLayout = (android.widget.RelativeLayout) bindings[14];
        this.noDataLayout = (android.widget.RelativeLayout) bindings[3];
        this.winLayout = (android.widget.RelativeLayout) bindings[6];
        this.scrollList = (android.support.v4.widget.NestedScrollView) bindings[5];
        this.tvTitle1 = (android.widget.TextView) bindings[7];
        this.tvTitle2 = (android.widget.TextView) bindings[11];
        this.tvTitle3 = (android.widget.TextView) bindings[15];
        setRootTag(root);
        // Queues the first rebind, so hasPendingBindings is true as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit under the lock; requestRebind then schedules executeBindings
                // through the base class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the lock so it never races with the clearing in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and the value and reports true for both, because there is nothing to
        // assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Consumes all pending flags at once. Several invalidateAll calls made before this
            // point collapse into this single pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field was registered, so no change can mark the binding
        // dirty.
        return false;
    }

}

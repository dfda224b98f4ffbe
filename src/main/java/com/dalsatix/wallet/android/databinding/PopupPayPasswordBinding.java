/*
 * Holds typed references to a layout with a RelativeLayout root: an ImageView, a plain View, a
 * PwdInputView and three TextViews (title, amount and tv_set_pw). The constructor collects seven
 * slots, assigns them by index, clears the root's tag, attaches itself to the root and marks the
 * binding dirty. There are no variables, so executeBindings only clears flags, and callers change
 * every view through the public fields.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mlb.wallet.android.R;

public class PopupPayPasswordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Compared with PopupOtcPasswordBinding, tv_num is absent, so et_password takes slot 5 and
        // tv_set_pw slot 6. The constructor's casts follow these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.title, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.line, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_amount, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_password, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_set_pw, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final com.dalsatix.wallet.android.widget.PwdInputView etPassword;
    @NonNull
    public final android.view.View lineView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvSetPw;
    @NonNull
    public final android.widget.TextView tvTitle;

    public PopupPayPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root plus six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.ImageView) bindings[1];
        this.etPassword = (com.dalsatix.wallet.android.widget.PwdInputView) bindings[5];
        this.lineView = (android.view.View) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[4];
        this.tvSetPw = (android.widget.TextView) bindings[6];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 under the lock keeps the write atomic with the read-and-clear in
                // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any id although nothing is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }


}

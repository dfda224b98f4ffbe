/*
 * Holds typed references to a layout with a RelativeLayout root that contains an ImageView, a
 * plain View, a PwdInputView and four TextViews (title, amount, num and tv_set_pw). The
 * constructor collects eight slots from the tree, assigns them by index, clears the root's tag,
 * attaches itself to the root and requests a rebind. With no variables or observable fields, each
 * rebind only clears the dirty flags, so callers set all view content through the public fields.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mlb.wallet.android.R;

public class PopupOtcPasswordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 7 in order, and the constructor casts each slot to its field's view
        // type, e.g. slot 6 to PwdInputView for etPassword. A renumbered id here must be matched
        // there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.title, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.line, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_amount, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_num, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_password, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_set_pw, 7);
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
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvSetPw;
    @NonNull
    public final android.widget.TextView tvTitle;

    public PopupOtcPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus the seven id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.ImageView) bindings[1];
        this.etPassword = (com.dalsatix.wallet.android.widget.PwdInputView) bindings[6];
        this.lineView = (android.view.View) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[4];
        this.tvNum = (android.widget.TextView) bindings[5];
        this.tvSetPw = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[2];
        // Attaching the binding to the root lets it be found again from the view.
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist, yet every id is reported as set.
        boolean variableSet = true;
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
        // Zero observable fields were passed to super, so nothing is watched.
        return false;
    }


}

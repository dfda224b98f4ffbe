/*
 * Holds typed references to the views of a layout with a RelativeLayout root: an ImageView, two
 * TextViews, a plain View and a PasswordView. The constructor fills six slots through mapBindings,
 * assigns each to its field by slot index, clears the root's tag, attaches the binding to the root
 * and marks it dirty. No variables or observable fields exist, so the binding never writes to
 * these views; callers drive them through the public fields.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mlb.wallet.android.R;

public class PopupEosPasswordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here are the indexes the constructor reads back: title is slot 2 and
        // goes to tvTitle, and et_password is slot 4 and goes to etPassword.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.title, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.line, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_password, 4);
        sViewsWithIds.put(R.id.tv_error_tip, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final com.dalsatix.wallet.android.widget.PasswordView etPassword;
    @NonNull
    public final android.view.View lineView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvErrorTip;
    @NonNull
    public final android.widget.TextView tvTitle;

    public PopupEosPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root in slot 0 plus five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.ImageView) bindings[1];
        this.etPassword = (com.dalsatix.wallet.android.widget.PasswordView) bindings[4];
        this.lineView = (android.view.View) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root for mapping.
        this.rootLayout.setTag(null);
        this.tvErrorTip = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1 is used; plain assignment rather than OR-ing is enough because there is
                // a single flag.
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
        return false;
    }


}

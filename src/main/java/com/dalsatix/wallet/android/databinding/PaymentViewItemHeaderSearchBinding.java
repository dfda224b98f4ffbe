/*
 * Holds a typed reference to the one EditText in a layout with a RelativeLayout root. mapBindings
 * fills two slots, the root and the text field. The constructor keeps both, clears the root's tag,
 * attaches the binding to the root view and requests a first rebind. The binding carries no
 * variables, so rebinding changes nothing on screen and callers read or change the text field
 * directly.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class PaymentViewItemHeaderSearchBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The EditText takes slot 1; the slot count of 2 in the constructor covers this slot and
        // the root.
        sViewsWithIds.put(R.id.edit_search, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.EditText editSearch;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PaymentViewItemHeaderSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.editSearch = (android.widget.EditText) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed, which makes hasPendingBindings false again; nothing
        // else follows.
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

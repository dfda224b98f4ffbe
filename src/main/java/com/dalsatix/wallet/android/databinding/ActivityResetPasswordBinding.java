/*
 * Maps the reset-password layout's views into public fields once, when the binding is built, and
 * changes nothing on later rebinds. The static table gives each view id its slot in the array that
 * mapBindings fills, and the constructor casts each slot to its widget type. The constructor then
 * tags the root with this binding. mDirtyFlags, guarded by the binding's own lock, is the only
 * state: invalidateAll sets it and executeBindings clears it, since no variable or observable
 * field feeds a view.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.features.common.CommonBtn;

/**
 * Binding for the reset password screen: the title, the phone number with its dialling code, the
 * SMS code with its send button, and the confirm button. No variables.
 */
public class ActivityResetPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends a view id to a slot in the bindings array. Slot 0 is the root, so the
        // seven ids take slots 1 to 7, and the size of 8 passed to mapBindings must stay one more
        // than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_nation_code, 3);
        sViewsWithIds.put(R.id.et_mobilephone, 4);
        sViewsWithIds.put(R.id.et_smscode, 5);
        sViewsWithIds.put(R.id.btn_get_smscode, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView btnGetSmscode;
    @NonNull
    public final CommonBtn btnLogin;
    @NonNull
    public final android.widget.EditText etMobilephone;
    @NonNull
    public final android.widget.EditText etSmscode;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvNationCode;

    public ActivityResetPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast must match the widget type in the layout, or construction throws
        // ClassCastException; for example, slot 7 must hold a CommonBtn.
        this.btnGetSmscode = (android.widget.TextView) bindings[6];
        this.btnLogin = (CommonBtn) bindings[7];
        this.etMobilephone = (android.widget.EditText) bindings[4];
        this.etSmscode = (android.widget.EditText) bindings[5];
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag puts this binding on it.
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.tvNationCode = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Queues the first rebind with the flag set to 0x1, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single full-rebind bit; any
                // non-zero value counts as pending.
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
        // The layout declares no variables, so no id is taken.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock as invalidateAll means a flag set on another
        // thread between the read and the reset cannot be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change needs a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

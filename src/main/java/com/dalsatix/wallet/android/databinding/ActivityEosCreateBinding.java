/*
 * Binds a layout with a password field, a text view, a coordinator layout and a button.
 * mapBindings fills six slots, with slot 0 the root frame, and the constructor casts each slot
 * into a field. There are no variables or observed fields, so mDirtyFlags only moves between 1
 * after invalidateAll and 0 after executeBindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.features.common.CommonBtn;
import com.dalsatix.wallet.android.widget.ClearEditText;
import com.mlb.wallet.android.R;

public class ActivityEosCreateBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CommonBtn btnCreate;
    @NonNull
    public final ClearEditText editPasswordInputCreate;
    @NonNull
    public final LinearLayout layoutAnim;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final TextView tvPrivateKeyDisc;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;

    static {
        // Slots 2 to 5 come from ids. Slot 1 (layoutAnim) has no id entry and is found by its
        // tag.
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.edit_password_input_create, 3);
        sViewsWithIds.put(R.id.tv_private_key_disc, 4);
        sViewsWithIds.put(R.id.btn_create, 5);
    }

    public ActivityEosCreateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the slot count, indices 0 to 5, so it must stay above the highest slot number used
        // in the table.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.btnCreate = (CommonBtn) bindings[5];
        this.editPasswordInputCreate = (ClearEditText) bindings[3];
        this.layoutAnim = (LinearLayout) bindings[1];
        // Slots 0 and 1 were located by binding tag, so their tags are cleared here once the
        // fields hold the views.
        this.layoutAnim.setTag(null);
        this.layoutContent = (CoordinatorLayout) bindings[2];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvPrivateKeyDisc = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings report work until the scheduled pass runs.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true only while the flag is nonzero.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flag under the lock. No view values are written afterwards.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Declares no local fields, so there is never a change to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id; nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

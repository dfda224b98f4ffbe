/*
 * Binds a layout of two password EditTexts, a ViewSwitcher, scan and copy images, a text view and
 * a button. Every view except the root frame in slot 0 is found by id, filling slots 1 to 10 of an
 * 11-slot array that the constructor copies into fields. The binding has no variables or observed
 * fields. mDirtyFlags only marks whether the pass requested by invalidateAll has run.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalsatix.wallet.android.features.common.CommonBtn;
import com.mlb.wallet.android.R;

public class ActivityEosImportBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CommonBtn btnCreate;
    @NonNull
    public final ImageView btnScan;
    @NonNull
    public final EditText editPasswordInputCreate;
    @NonNull
    public final EditText editPasswordInputCreateConfirm;
    @NonNull
    public final ImageView imgCopy;
    @NonNull
    public final RelativeLayout layoutAddress;
    @NonNull
    public final LinearLayout layoutAnim;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final ViewSwitcher switcherPassword;
    @NonNull
    public final TextView tvPrivateKeyDisc;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;

    static {
        // Every view here is matched by id, so none of them has its tag cleared in the
        // constructor. For example, layout_anim fills slot 4 and becomes layoutAnim.
        sViewsWithIds.put(R.id.btn_scan, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.tv_private_key_disc, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_anim, 4);
        sViewsWithIds.put(R.id.switcher_password, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_address, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.edit_password_input_create, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.img_copy, 8);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.edit_password_input_create_confirm, 9);
        sViewsWithIds.put(R.id.btn_create, 10);
    }

    public ActivityEosImportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots, indices 0 to 10, so the largest id slot, 10, still fits.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds);
        this.btnCreate = (CommonBtn) bindings[10];
        this.btnScan = (ImageView) bindings[1];
        this.editPasswordInputCreate = (EditText) bindings[7];
        this.editPasswordInputCreateConfirm = (EditText) bindings[9];
        this.imgCopy = (ImageView) bindings[8];
        this.layoutAddress = (RelativeLayout) bindings[6];
        this.layoutAnim = (LinearLayout) bindings[4];
        this.layoutContent = (CoordinatorLayout) bindings[2];
        this.rootFrame = (FrameLayout) bindings[0];
        // Only the root was found by tag, so it alone has its tag cleared.
        this.rootFrame.setTag(null);
        this.switcherPassword = (ViewSwitcher) bindings[5];
        this.tvPrivateKeyDisc = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the single pending pass. The initial -1 already counted as pending before
            // this.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a requested pass has not yet run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flag under the lock. No view values are written afterwards.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The base class was told of 0 local fields, so false is returned for every call.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id, and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

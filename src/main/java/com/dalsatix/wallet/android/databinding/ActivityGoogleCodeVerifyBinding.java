/*
 * Exposes the views of a screen that asks for an SMS code and a Google authenticator code, each
 * with its own request control, plus a login button. The constructor resolves all views in one
 * mapBindings pass over the root, which yields a 14-slot array, and casts each slot to its field
 * type. invalidateAll and executeBindings pass a single dirty-flag value back and forth under the
 * object's lock; there are no variables or observed fields to bind.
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
import android.widget.TextView;

import com.dalsatix.wallet.android.features.common.CommonBtn;
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop;
import com.mlb.wallet.android.R;

public class ActivityGoogleCodeVerifyBinding extends ViewDataBinding {

    /**
     * No included layouts, hence null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Initialised to all ones so the object is pending before invalidateAll first sets it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView btnGetGoogleCode;
    @NonNull
    public final TextView btnGetSmscode;
    @NonNull
    public final CommonBtn btnLogin;
    @NonNull
    public final EditText etGoogleCode;
    @NonNull
    public final EditText etSmscode;
    @NonNull
    public final LinearLayout layoutAnim;
    @NonNull
    public final ViewTop layoutBottomEnableBg;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutGetCode;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView txGetCodeTips;
    @NonNull
    public final TextView txGoogleTips;
    @NonNull
    public final TextView txUpdateTips;
    @NonNull
    public final TextView txWalletTitle;

    static {
        sIncludes = null;
        // Thirteen ids map to slots 1 to 13. Slot 0 goes to the root, giving the array size of 14
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_wallet_title, 2);
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_anim, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_get_code_tips, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_get_code, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_smscode, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_get_smscode, 8);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_google_tips, 9);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_google_code, 10);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_get_google_code, 11);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_update_tips, 12);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_login, 13);
    }

    public ActivityGoogleCodeVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.et_smscode is mapped to 7, so bindings[7] is cast to EditText and
        // stored as etSmscode. Each index below must agree with this table.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnGetGoogleCode = (TextView) bindings[11];
        this.btnGetSmscode = (TextView) bindings[8];
        this.btnLogin = (CommonBtn) bindings[13];
        this.etGoogleCode = (EditText) bindings[10];
        this.etSmscode = (EditText) bindings[7];
        this.layoutAnim = (LinearLayout) bindings[4];
        this.layoutBottomEnableBg = (ViewTop) bindings[3];
        this.layoutContent = (CoordinatorLayout) bindings[1];
        this.layoutGetCode = (RelativeLayout) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        // The FrameLayout root comes from slot 0; clearing its tag removes the marker mapBindings
        // read.
        this.rootLayout.setTag(null);
        this.txGetCodeTips = (TextView) bindings[5];
        this.txGoogleTips = (TextView) bindings[9];
        this.txUpdateTips = (TextView) bindings[12];
        this.txWalletTitle = (TextView) bindings[2];
        // Links root back to this binding so later lookups from the view find it.
        setRootTag(root);
        // Runs after all fields are set, because the rebind it schedules may touch this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock that executeBindings uses to read and reset the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests a deferred executeBindings pass.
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
        // With no declared variables, the id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every call returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means hasPendingBindings turns false until the
            // next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

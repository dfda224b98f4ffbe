/*
 * Binds the views of the login screen: a tab layout, phone and email input sections, SMS and
 * invite code fields, a code request control, and a login button. The constructor maps the tree
 * into a 17-slot array, where the root is the CoordinatorLayout layoutContent rather than a
 * separate root field. Unlike a binding with no variables, this one accepts one variable:
 * setVariable routes id 1 to setLoginActivity, which stores a LoginActivity reference. Dirty-flag
 * handling under the object's lock works as in the other bindings, but invalidateAll writes 0x2L.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.features.center.login.LoginActivity;
import com.dalsatix.wallet.android.features.common.CommonBtn;
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop;
import com.flyco.tablayout.CommonTabLayout;

public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Sixteen ids fill slots 1 to 16 in the table filled below, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set from the start. invalidateAll replaces this with 0x2L, and executeBindings
     * resets it to zero.
     */
    private long mDirtyFlags = -1L;
    /**
     * Stays null until setVariable or setLoginActivity supplies a value. No other method here
     * reads it.
     */
    @Nullable
    private LoginActivity mLoginActivity;
    @NonNull
    public final TextView btnGetSmscode;
    @NonNull
    public final CommonBtn btnLogin;
    @NonNull
    public final RelativeLayout editEmail;
    @NonNull
    public final LinearLayout editPhone;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etInviteCode;
    @NonNull
    public final EditText etMobilephone;
    @NonNull
    public final EditText etSmscode;
    @NonNull
    public final ImageView ivFinish;
    @NonNull
    public final ViewTop layoutBottomEnableBg;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final LinearLayout layoutTips;
    @NonNull
    public final LinearLayout showLayout;
    @NonNull
    public final CommonTabLayout toolbarTab;
    @NonNull
    public final TextView tvNationCode;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTip2;

    static {
        sIncludes = null;
        // For example, R.id.show is mapped to 3, so the constructor stores bindings[3] in
        // showLayout. The field name differs from the id, so look up by the id when tracing the
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_finish, 1);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_bottom_enable_bg, 2);
        sViewsWithIds.put(R.id.show, 3);
        sViewsWithIds.put(R.id.toolbar_tab, 4);
        sViewsWithIds.put(R.id.edit_phone, 5);
        sViewsWithIds.put(R.id.tv_nation_code, 6);
        sViewsWithIds.put(R.id.et_mobilephone, 7);
        sViewsWithIds.put(R.id.edit_email, 8);
        sViewsWithIds.put(R.id.et_email, 9);
        sViewsWithIds.put(R.id.et_smscode, 10);
        sViewsWithIds.put(R.id.btn_get_smscode, 11);
        sViewsWithIds.put(R.id.et_invite_code, 12);
        sViewsWithIds.put(R.id.btn_login, 13);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_tips, 14);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_tip, 15);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_tip2, 16);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sizes the array to 17, one slot per mapped id plus slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnGetSmscode = (TextView) bindings[11];
        this.btnLogin = (CommonBtn) bindings[13];
        this.editEmail = (RelativeLayout) bindings[8];
        this.editPhone = (LinearLayout) bindings[5];
        this.etEmail = (EditText) bindings[9];
        this.etInviteCode = (EditText) bindings[12];
        this.etMobilephone = (EditText) bindings[7];
        this.etSmscode = (EditText) bindings[10];
        this.ivFinish = (ImageView) bindings[1];
        this.layoutBottomEnableBg = (ViewTop) bindings[2];
        this.layoutContent = (CoordinatorLayout) bindings[0];
        // The root is layoutContent at slot 0, cast to CoordinatorLayout; its tag is cleared after
        // mapping.
        this.layoutContent.setTag(null);
        this.layoutTips = (LinearLayout) bindings[14];
        this.showLayout = (LinearLayout) bindings[3];
        this.toolbarTab = (CommonTabLayout) bindings[4];
        this.tvNationCode = (TextView) bindings[6];
        this.tvTip = (TextView) bindings[15];
        this.tvTip2 = (TextView) bindings[16];
        // Lets the binding be found from root once all fields are assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding writes 0x2L rather than 0x1L. Any nonzero value still makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; its value is cast to LoginActivity, so passing another
        // type throws ClassCastException.
        if (1 == variableId) {
            setLoginActivity((LoginActivity) variable);
        }
        else {
            // Any other id returns false to tell the caller that this binding does not hold that
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; mDirtyFlags is left as it is and no rebind is requested.
     */
    public void setLoginActivity(@Nullable LoginActivity LoginActivity) {
        this.mLoginActivity = LoginActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so the method returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, ending the pending state until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

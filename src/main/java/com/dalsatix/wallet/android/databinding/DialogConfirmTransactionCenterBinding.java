/*
 * Gives typed access to the views of a transaction-confirmation dialog that adds a code input
 * section to the password step: close and confirm buttons, a button to request a code, password
 * and code inputs, and funds, fee, address and remark texts. No variables or expressions are
 * bound. The static table maps fifteen layout ids to slots, and the constructor casts each slot
 * into a public field. executeBindings only clears the dirty flags, so callers set view contents
 * themselves.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsatix.wallet.android.features.common.CommonBtn;
import com.dalsatix.wallet.android.widget.PwdInputView;
import com.mlb.wallet.android.R;

public class DialogConfirmTransactionCenterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final CommonBtn confirmButton;
    @NonNull
    public final TextView getGoogleCodeButton;
    @NonNull
    public final PwdInputView passwordInput;
    @NonNull
    public final EditText googleCodeInput;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final RelativeLayout googleAuthLayout;
    @NonNull
    public final RelativeLayout remarkLayout;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView addressDescText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView feeDescText;
    @NonNull
    public final TextView fundsText;
    @NonNull
    public final TextView fundsDescText;
    @NonNull
    public final TextView remarkText;

    static {
        // Ids map to slots 1 to 15, and each number must match the index cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_funds, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_funds_desc, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_fee, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_fee_desc, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_address, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_address_desc, 8);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_remark, 9);
        sViewsWithIds.put(R.id.tv_remark, 10);
        sViewsWithIds.put(R.id.edit_password, 11);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_google_auth, 12);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_google_code, 13);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_get_google_code, 14);
        sViewsWithIds.put(R.id.btn_confirm, 15);
    }

    public DialogConfirmTransactionCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root at 0 plus the fifteen id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[1];
        this.confirmButton = (CommonBtn) bindings[15];
        this.getGoogleCodeButton = (TextView) bindings[14];
        this.passwordInput = (PwdInputView) bindings[11];
        this.googleCodeInput = (EditText) bindings[13];
        this.contentScroll = (ScrollView) bindings[2];
        this.googleAuthLayout = (RelativeLayout) bindings[12];
        this.remarkLayout = (RelativeLayout) bindings[9];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared before setRootTag ties the binding to it.
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressDescText = (TextView) bindings[8];
        this.feeText = (TextView) bindings[5];
        this.feeDescText = (TextView) bindings[6];
        this.fundsText = (TextView) bindings[3];
        this.fundsDescText = (TextView) bindings[4];
        this.remarkText = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 0x1, marks a pending pass for hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; with no bound values there is nothing to write to the views.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

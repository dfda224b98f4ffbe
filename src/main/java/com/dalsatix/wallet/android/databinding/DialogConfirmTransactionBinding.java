/*
 * Gives typed access to the views of a transaction-confirmation dialog: close button, scrolling
 * content, funds, fee, fee tip, address and remark texts, and a password input. There are no bound
 * variables or expressions. The static id table tells mapBindings which slot each view fills, and
 * the constructor casts those slots into public fields. executeBindings only resets the dirty
 * flags, so callers fill these views directly through the fields.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsatix.wallet.android.widget.PwdInputView;
import com.mlb.wallet.android.R;

public class DialogConfirmTransactionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final PwdInputView passwordInput;
    @NonNull
    public final ScrollView contentScroll;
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
    public final TextView feeTipText;
    @NonNull
    public final TextView fundsText;
    @NonNull
    public final TextView fundsDescText;
    @NonNull
    public final TextView remarkText;

    static {
        sIncludes = null;
        // Each layout id maps to the array slot that the constructor reads. Changing a number here
        // means changing the matching cast, or the wrong view is assigned.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_funds, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_funds_desc, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_fee, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_fee_desc, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_fee_tip, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_address, 8);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_address_desc, 9);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_remark, 10);
        sViewsWithIds.put(R.id.tv_remark, 11);
        sViewsWithIds.put(R.id.edit_password, 12);
    }

    public DialogConfirmTransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 is the root and 1 to 12 come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[1];
        this.passwordInput = (PwdInputView) bindings[12];
        this.contentScroll = (ScrollView) bindings[2];
        this.remarkLayout = (RelativeLayout) bindings[10];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared here; setRootTag then ties this binding to it.
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[8];
        this.addressDescText = (TextView) bindings[9];
        this.feeText = (TextView) bindings[5];
        this.feeDescText = (TextView) bindings[6];
        this.feeTipText = (TextView) bindings[7];
        this.fundsText = (TextView) bindings[3];
        this.fundsDescText = (TextView) bindings[4];
        this.remarkText = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it keeps hasPendingBindings true until the next
            // executeBindings.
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
        // Clears the flags so hasPendingBindings turns false. No view is written, because the
        // layout binds no values.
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

/*
 * Maps the add pay address layout's root and its ten id'd views onto typed fields once, when the
 * binding is built, so screen code reads the views directly instead of looking them up. No values
 * flow into the views: the dirty flag only records whether a rebind is due, and a rebind just
 * clears it.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * Binding for the add pay address layout: the form for a new payment method (its type, name,
 * account, bank names, QR image and the add button); the root is found by its tag. It declares no
 * variables.
 */
public class ActivityAddPayAddressBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns; slot 0 is
        // kept for the root, so the slots here run from 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_pay_type, 1);
        sViewsWithIds.put(R.id.rb_alipay, 2);
        sViewsWithIds.put(R.id.rb_wechat, 3);
        sViewsWithIds.put(R.id.rb_bank, 4);
        sViewsWithIds.put(R.id.et_real_name, 5);
        sViewsWithIds.put(R.id.et_pay_account, 6);
        sViewsWithIds.put(R.id.et_bank_name, 7);
        sViewsWithIds.put(R.id.et_sub_bank_name, 8);
        sViewsWithIds.put(R.id.iv_qrcode, 9);
        sViewsWithIds.put(R.id.btn_add, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioGroup rgPayType;
    @NonNull
    public final android.widget.RadioButton rbAlipay;
    @NonNull
    public final android.widget.RadioButton rbWechat;
    @NonNull
    public final android.widget.RadioButton rbBank;
    @NonNull
    public final android.widget.EditText etRealName;
    @NonNull
    public final android.widget.EditText etPayAccount;
    @NonNull
    public final android.widget.EditText etBankName;
    @NonNull
    public final android.widget.EditText etSubBankName;
    @NonNull
    public final android.widget.ImageView ivQrcode;
    @NonNull
    public final android.widget.Button btnAdd;

    public ActivityAddPayAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 11 is the root plus the ten ids above; each cast below must match the view
        // type the layout has at that slot, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.rgPayType = (android.widget.RadioGroup) bindings[1];
        this.rbAlipay = (android.widget.RadioButton) bindings[2];
        this.rbWechat = (android.widget.RadioButton) bindings[3];
        this.rbBank = (android.widget.RadioButton) bindings[4];
        this.etRealName = (android.widget.EditText) bindings[5];
        this.etPayAccount = (android.widget.EditText) bindings[6];
        this.etBankName = (android.widget.EditText) bindings[7];
        this.etSubBankName = (android.widget.EditText) bindings[8];
        this.ivQrcode = (android.widget.ImageView) bindings[9];
        this.btnAdd = (android.widget.Button) bindings[10];
        // Clearing the root's layout tag and then calling setRootTag stores this binding on the
        // root, so the binding can later be fetched back from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind; this replaces the all-ones start value
        // that the field initializer gives mDirtyFlags right after super returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed because there are no variables; once it is set,
                // hasPendingBindings reports true until executeBindings runs.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock that invalidateAll uses; no view is
            // updated here, so a rebind only makes hasPendingBindings return false again.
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

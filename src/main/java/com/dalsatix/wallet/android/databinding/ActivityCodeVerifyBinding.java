/*
 * Holds typed references to the views of a code verification screen: the et_smscode and et_ga_code
 * inputs, their buttons and the tip texts. One mapBindings pass in the constructor fills every
 * field. There are no bound variables, so executeBindings only clears the dirty flags, and the
 * screen's behavior comes from callers using these fields directly. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object lock.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.mlb.wallet.android.R;

public class ActivityCodeVerifyBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The value is the bindings slot each field is cast from. Slot 0, the root frame, is found by
     * its tag and is not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_wallet_title, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_cerate_price_discount, 3);
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_anim, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_smscode, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_get_smscode, 7);
        sViewsWithIds.put(R.id.rl_input_ga, 8);
        sViewsWithIds.put(R.id.et_ga_code, 9);
        sViewsWithIds.put(R.id.btn_paste, 10);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_update_tips, 11);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_login, 12);
        sViewsWithIds.put(R.id.ll_ga_tip, 13);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_ga_tips, 14);
    }
    // views
    @NonNull
    public final android.widget.TextView btnGetSmscode;
    @NonNull
    public final com.dalsatix.wallet.android.features.common.CommonBtn btnLogin;
    @NonNull
    public final android.widget.TextView pasteButtonText;
    @NonNull
    public final android.widget.EditText etGaCode;
    @NonNull
    public final android.widget.EditText etSmscode;
    @NonNull
    public final android.widget.LinearLayout animLayout;
    @NonNull
    public final com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop topView;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final android.widget.LinearLayout gaTipLayout;
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.RelativeLayout gaInputLayout;
    @NonNull
    public final android.widget.TextView txCeratePriceDiscount;
    @NonNull
    public final android.widget.TextView gaTipsText;
    @NonNull
    public final android.widget.TextView txUpdateTips;
    @NonNull
    public final android.widget.TextView txWalletTitle;

    public ActivityCodeVerifyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mDirtyFlags initializer sets all bits after this super call; the constructor's
        // closing invalidateAll narrows them to 0x1.
        super(bindingComponent, root, 0);
        // 15 slots hold the root at 0 plus the 14 ids mapped to 1 through 14, so adding an id
        // above 14 means raising this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnGetSmscode = (android.widget.TextView) bindings[7];
        this.btnLogin = (com.dalsatix.wallet.android.features.common.CommonBtn) bindings[12];
        // pasteButtonText reads slot 10, the btn_paste view, which must be a TextView in the
        // layout for this cast to succeed.
        this.pasteButtonText = (android.widget.TextView) bindings[10];
        this.etGaCode = (android.widget.EditText) bindings[9];
        this.etSmscode = (android.widget.EditText) bindings[6];
        this.animLayout = (android.widget.LinearLayout) bindings[5];
        // topView reads slot 4, the layout_bottom_enable_bg view, and casts it to ViewTop.
        this.topView = (com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop) bindings[4];
        this.layoutContent = (CoordinatorLayout) bindings[1];
        this.gaTipLayout = (android.widget.LinearLayout) bindings[13];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.gaInputLayout = (android.widget.RelativeLayout) bindings[8];
        this.txCeratePriceDiscount = (android.widget.TextView) bindings[3];
        this.gaTipsText = (android.widget.TextView) bindings[14];
        this.txUpdateTips = (android.widget.TextView) bindings[11];
        this.txWalletTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1. No bit is ever tested, so any nonzero value simply means a
                // bind is pending.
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

    /**
     * Accepts every id and ignores the value, because this class has no variable setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    /**
     * Clears the flags under the lock and updates no views, so hasPendingBindings stays false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * There are no observed fields, so no change ever arrives here to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

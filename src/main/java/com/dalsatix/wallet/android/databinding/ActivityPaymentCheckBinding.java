/*
 * Gives typed access to the views of a payment-check layout, resolved once from the inflated tree.
 * The constructor lets mapBindings fill a twenty-slot array. Views listed in sViewsWithIds go to
 * their given slots, and tagged views go to the slot named in their binding tag. Every slot is
 * then cast into a field, setRootTag links the binding to its root, and invalidateAll schedules
 * the first rebind. With no variables or observable fields, the rebind cycle only moves
 * mDirtyFlags from set to zero, and the views are changed only through the public fields.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class ActivityPaymentCheckBinding extends ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_list, 2);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_bottom_enable_bg, 3);
        sViewsWithIds.put(R.id.layout_anim_pay_type, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_name, 6);
        sViewsWithIds.put(R.id.check, 7);
        sViewsWithIds.put(R.id.underline, 8);
        sViewsWithIds.put(R.id.content_code, 9);
        sViewsWithIds.put(R.id.tv_name_code, 10);
        sViewsWithIds.put(R.id.check_code, 11);
        sViewsWithIds.put(R.id.tv_coin_title, 12);
        sViewsWithIds.put(R.id.edit_phone, 13);
        sViewsWithIds.put(R.id.tv_nation_code, 14);
        sViewsWithIds.put(R.id.et_mobilephone, 15);
        sViewsWithIds.put(R.id.ic_contacts, 16);
        sViewsWithIds.put(R.id.edit_email, 17);
        sViewsWithIds.put(R.id.et_email, 18);
        // Slots 2 to 19 come from this id map. Slots 0 and 1 have no entry, so they are filled
        // from the views' binding tags instead.
        sViewsWithIds.put(R.id.btn_next, 19);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView btnList;
    @NonNull
    public final com.dalsatix.wallet.android.features.common.CommonBtn btnNext;
    @NonNull
    public final android.widget.ImageView check;
    @NonNull
    public final android.widget.ImageView checkCode;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.RelativeLayout contentCodeLayout;
    @NonNull
    public final android.widget.RelativeLayout editEmail;
    @NonNull
    public final android.widget.LinearLayout editPhone;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etMobilephone;
    @NonNull
    public final android.widget.ImageView icContacts;
    @NonNull
    public final android.widget.LinearLayout layoutAnimPayType;
    @NonNull
    public final com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop layoutBottomEnableBg;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCoinTitle;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNameCode;
    @NonNull
    public final android.widget.TextView tvNationCode;
    @NonNull
    public final android.view.View underline;

    public ActivityPaymentCheckBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty slots cover indexes 0 through 19. Each cast below must match the view class in
        // the layout, or the constructor throws ClassCastException; for instance slot 19 must hold
        // a CommonBtn and slot 3 a ViewTop.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnList = (android.widget.ImageView) bindings[2];
        this.btnNext = (com.dalsatix.wallet.android.features.common.CommonBtn) bindings[19];
        this.check = (android.widget.ImageView) bindings[7];
        this.checkCode = (android.widget.ImageView) bindings[11];
        this.contentLayout = (android.widget.RelativeLayout) bindings[5];
        this.contentCodeLayout = (android.widget.RelativeLayout) bindings[9];
        this.editEmail = (android.widget.RelativeLayout) bindings[17];
        this.editPhone = (android.widget.LinearLayout) bindings[13];
        this.etEmail = (android.widget.EditText) bindings[18];
        this.etMobilephone = (android.widget.EditText) bindings[15];
        this.icContacts = (android.widget.ImageView) bindings[16];
        this.layoutAnimPayType = (android.widget.LinearLayout) bindings[4];
        this.layoutBottomEnableBg = (com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop) bindings[3];
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        // Slot 1 was matched by its tag, so the tag is cleared after capture. The views matched by
        // id keep whatever tag they had.
        this.layoutContent.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCoinTitle = (android.widget.TextView) bindings[12];
        this.tvName = (android.widget.TextView) bindings[6];
        this.tvNameCode = (android.widget.TextView) bindings[10];
        this.tvNationCode = (android.widget.TextView) bindings[14];
        this.underline = (android.view.View) bindings[8];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind. hasPendingBindings therefore reports true
        // from the end of construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written before requestRebind, so a rebind that runs at once still
                // finds a non-zero value to consume.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the instance lock because a Java long read outside synchronization may
            // see a half-written value from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and any value, including null, without storing it, and always
        // reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a concurrent invalidateAll
            // either lands before and is consumed here, or lands after and leaves the flags set
            // for another pass. No binding expressions follow, so nothing is written to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passes 0 to super), so this never
        // reports a change and never triggers a rebind.
        return false;
    }

}

/*
 * Binds the set-password screen's view tree to typed fields, including the PIN entry field, the
 * password view, the animated layout and the title texts. The constructor fills an eight-slot
 * array once from the static id table and casts each slot. The layout's only variable is the
 * owning activity, which setVariable routes to setActivity under id 1. The activity is stored, but
 * executeBindings never reads it and only clears the dirty flags.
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

import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity;
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop;
import com.dalsatix.wallet.android.widget.PasswordView;
import com.dalsatix.wallet.android.widget.PinEntryEditText;
import com.mlb.wallet.android.R;

public class ActivitySetPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 7 come from this id table; for example the PIN field's id maps to 6, so
     * mapBindings[6] becomes etPassword. Slot 0 is the root frame.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PasswordView passwordView;
    @NonNull
    public final PinEntryEditText etPassword;
    @NonNull
    public final LinearLayout animLayout;
    @NonNull
    public final ViewTop topView;
    @NonNull
    public final CoordinatorLayout layoutContent;
    /**
     * Owning activity supplied through setVariable or setActivity; null until one of them is
     * called.
     */
    @Nullable
    private SetPasswordActivity activity;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final TextView tvPasswordTitle;
    @NonNull
    public final TextView walletTitleText;
    /**
     * Nonzero while a rebind is pending; read and written only under this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_wallet_title, 2);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tv_password_title, 3);
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_anim, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_password, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.edit_password_input_create, 7);
    }

    public ActivitySetPasswordBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Reserves no observed local fields, so field-change callbacks never mark anything dirty.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ActivitySetPasswordBinding.sIncludes, ActivitySetPasswordBinding.sViewsWithIds);
        this.passwordView = (PasswordView)mapBindings[7];
        this.etPassword = (PinEntryEditText)mapBindings[6];
        this.animLayout = (LinearLayout)mapBindings[5];
        this.topView = (ViewTop)mapBindings[4];
        this.layoutContent = (CoordinatorLayout)mapBindings[1];
        this.rootFrame = (FrameLayout)mapBindings[0];
        // Only the root frame had a binding tag to clear; the other views were located by id.
        this.rootFrame.setTag(null);
        this.tvPasswordTitle = (TextView)mapBindings[3];
        this.walletTitleText = (TextView)mapBindings[2];
        super.setRootTag(root);
        // Schedules the first pass once every field is in place.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    /**
     * Variable id 1 is the activity: the value is cast and stored and true is returned. Any other
     * id returns false, telling the caller it was not handled. A value of another type fails the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setActivity((SetPasswordActivity)o);
        }
        else {
            b = false;
        }
        return b;
    }

    /**
     * Only stores the reference; it neither marks a flag nor requests a rebind.
     */
    public void setActivity(@Nullable final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock, which is the whole pass, because no expression reads
        // the activity.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}

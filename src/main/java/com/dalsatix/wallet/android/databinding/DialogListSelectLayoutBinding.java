/*
 * Binds the list dialog's header from one FragmentDialogInfo: the title text and the close
 * button's click listener both come from it, while recyclerView is only exposed for the caller to
 * fill. setInfo stores the info, marks bit 0x1 and requests a rebind. executeBindings then reads
 * the title and listener once and applies both.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * Binds the list dialog from a FragmentDialogInfo: the title and the close button. The dialog
 * fills the list itself.
 */
public class DialogListSelectLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.features.dialog.custom.FragmentDialogInfo mInfo;

    public DialogListSelectLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, and tv_title, iv_close and recyclerView at 1 to 3, as mapped
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.ivClose = (android.widget.ImageView) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2, which the 0x3 mask in executeBindings also
                // covers, so the first pass sets the title and listener even with no info.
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
        // Only id 11, the info variable, is accepted; every other id returns false.
        if (11 == variableId) {
            setInfo((com.dalsatix.wallet.android.features.dialog.custom.FragmentDialogInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.dalsatix.wallet.android.features.dialog.custom.FragmentDialogInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.features.dialog.custom.FragmentDialogInfo getInfo() {
        return mInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before info is read, so a setInfo arriving
            // afterwards sets its bit anew and causes another pass.
            mDirtyFlags = 0;
        }
        final com.dalsatix.wallet.android.features.dialog.custom.FragmentDialogInfo info = mInfo;
        // 0x3: any variable or a full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            String title = null;
            View.OnClickListener closeListener = null;
            // With a null info both values stay null, so the title is cleared and any earlier
            // close listener is removed rather than left in place.
            if (info != null) {
                title = info.getTitle();
                // The listener is taken from info on each pass, so an info carrying a different
                // listener takes effect at the next rebind.
                closeListener = info.getCloseListener();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
            this.ivClose.setOnClickListener(closeListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 to super, so field
        // changes never trigger a rebind here.
        return false;
    }

    // 0x1: info, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

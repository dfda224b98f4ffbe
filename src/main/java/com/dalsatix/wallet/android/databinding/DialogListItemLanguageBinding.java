/*
 * Binds one SupportLanguage row: tvName shows the item's description, and ivCheck is visible only
 * when the item equals the selected language. setItem and setSelected each store a field, set
 * their own dirty bit and request a rebind. executeBindings then snapshots and clears the bits
 * under the lock and rewrites the text and the check mark from both fields together.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * One language row of the list dialog: its description, and a check mark when it is the
 * selected language.
 */
public class DialogListItemLanguageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_check, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivCheck;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvName;
    // variables
    @Nullable
    private com.dalsatix.wallet.base.utils.SupportLanguage mItem;
    @Nullable
    private com.dalsatix.wallet.base.utils.SupportLanguage mSelected;

    public DialogListItemLanguageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root, and slots 1 and 2 hold tv_name and iv_check, as mapped in
        // sViewsWithIds. A view type that no longer matches its cast throws ClassCastException
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.ivCheck = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        // Leaves only bit 0x4 set, which the 0x7 mask in executeBindings covers, so the views are
        // written once even if no variable ever arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable id 12 is the row item and 16 is the selected language. Other ids return false
        // without touching either field.
        if (12 == variableId) {
            setItem((com.dalsatix.wallet.base.utils.SupportLanguage) variable);
        }
        else if (16 == variableId) {
            setSelected((com.dalsatix.wallet.base.utils.SupportLanguage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dalsatix.wallet.base.utils.SupportLanguage Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is set only after mItem is assigned, so a rebind triggered by it reads the
            // new language.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.base.utils.SupportLanguage getItem() {
        return mItem;
    }
    public void setSelected(@Nullable com.dalsatix.wallet.base.utils.SupportLanguage Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.base.utils.SupportLanguage getSelected() {
        return mSelected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are zeroed in the same lock that reads them. A later setter therefore
            // re-marks its bit and schedules another pass rather than being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.dalsatix.wallet.base.utils.SupportLanguage item = mItem;
        final com.dalsatix.wallet.base.utils.SupportLanguage selected = mSelected;
        // 0x7: any variable or a full rebind
        if ((dirtyFlags & 0x7L) != 0) {
            // the check mark shows on the row equal to the selected item
            boolean isSelected = item != null && item.equals(selected);
            // With a null item the text is cleared and the mark hidden. INVISIBLE rather than GONE
            // keeps the row's layout the same whether or not it is selected. Example: item English
            // and selected English gives VISIBLE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, item != null ? item.getDesc() : null);
            this.ivCheck.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor registers no observable fields (0 is passed to super), so
        // nothing here reacts to field changes.
        return false;
    }

    // 0x1: item, 0x2: selected, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

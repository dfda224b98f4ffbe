/*
 * Fills one message row from a single Message: the title and date texts, the visibility of the
 * reply area and the reply text. setItem stores the message, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets only the full-rebind bit 0x2. executeBindings takes and clears
 * the flags under the lock, and any bit under mask 0x3 makes it read all four values from the
 * stored message.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * One message row: title, date, and the reply area that only replied messages show.
 */
public class AdpaterMessageItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.layout_reply, 3);
        sViewsWithIds.put(R.id.tv_reply, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutReply;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvReply;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.data.model.MessageCenter.Message mItem;

    public AdpaterMessageItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 5 gives slots 0 to 4: the root at 0 and the four ids at the indexes
        // sViewsWithIds assigns them, which the casts below read back.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTime = (android.widget.TextView) bindings[2];
        this.layoutReply = (android.widget.LinearLayout) bindings[3];
        this.tvReply = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs the flags, because the full-rebind bit alone already passes
                // the 0x3 test in executeBindings and so covers any pending item bit.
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
        // Only this id is accepted, and any other id returns false and leaves mItem untouched. A
        // value of another type fails the cast with a ClassCastException.
        if (12 == variableId) {
            setItem((com.dalsatix.wallet.android.data.model.MessageCenter.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dalsatix.wallet.android.data.model.MessageCenter.Message Item) {
        this.mItem = Item;
        synchronized(this) {
            // Worked example: if the first rebind has not run yet, the flags go from 0x2 to 0x2 |
            // 0x1 = 0x3; if it has, they go from 0 to 0x1. Either way a single pass clears them.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable matches.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.data.model.MessageCenter.Message getItem() {
        return mItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.dalsatix.wallet.android.data.model.MessageCenter.Message item = mItem;
        // 0x3: any variable or a full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item skips every setter, so the four views keep whatever they last showed.
            if (item != null) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, item.getShowTitle());
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, item.getCreatedate());
                // The getter's result goes straight to setVisibility, so it must be a View
                // visibility constant such as View.VISIBLE or View.GONE.
                this.layoutReply.setVisibility(item.getCanMessageinVisible());
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReply, item.getShowMessage());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: item, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

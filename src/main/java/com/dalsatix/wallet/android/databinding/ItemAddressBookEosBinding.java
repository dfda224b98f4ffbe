/*
 * Binds an EOS address book row: slot 0 is the EasySwipeMenuLayout root and slots 1 to 7 hold
 * seven views looked up by id, among them a LinearLayout at slot 5 and the memo TextView at slot
 * 6. The constructor casts each slot to its field's type, tags the root and calls invalidateAll to
 * schedule a first pass. With no variables or expressions, executeBindings only swaps the dirty
 * flags to zero under the lock.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * One EOS address book row with a swipe-out delete button; the adapter fills every view.
 */
public class ItemAddressBookEosBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with a slot; R.id.memo goes to slot 6, read back as the memo
        // TextView. The slot numbers must match the constructor's casts or a ClassCastException
        // follows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.iv_coin, 2);
        sViewsWithIds.put(R.id.account, 3);
        sViewsWithIds.put(R.id.remark, 4);
        sViewsWithIds.put(R.id.ly_memo, 5);
        sViewsWithIds.put(R.id.memo, 6);
        sViewsWithIds.put(R.id.right, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView account;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout es;
    @NonNull
    public final android.widget.ImageView ivCoin;
    @NonNull
    public final android.widget.LinearLayout lyMemo;
    @NonNull
    public final android.widget.TextView memo;
    @NonNull
    public final android.widget.TextView remark;
    @NonNull
    public final android.widget.TextView right;

    public ItemAddressBookEosBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.es = (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0];
        // Clears the root tag that mapBindings used to recognise it.
        this.es.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.ivCoin = (android.widget.ImageView) bindings[2];
        this.account = (android.widget.TextView) bindings[3];
        this.remark = (android.widget.TextView) bindings[4];
        this.lyMemo = (android.widget.LinearLayout) bindings[5];
        this.memo = (android.widget.TextView) bindings[6];
        this.right = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x1; any non-zero value counts as
                // pending.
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
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the clear happen in one locked block, so an invalidateAll on another
            // thread lands either before both or after both.
            dirtyFlags = mDirtyFlags;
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

/*
 * Holds the root LinearLayout and three views found by id: the grid of selected words, the error
 * text and the grid of shuffled words. No variable is bound, so mDirtyFlags carries only the
 * full-rebind bit 0x1. invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it in between; all three work under the object lock.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The mnemonic confirm page: the slots of the picked words, the shuffled words to pick from,
 * and the error text.
 */
public class FragmentMnemonicConfirmBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 follow slot 0 for the root, and the constructor casts from these same
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_selected_words, 1);
        sViewsWithIds.put(R.id.tv_confirm_error, 2);
        sViewsWithIds.put(R.id.layout_shuffle_words, 3);
    }
    // views
    @NonNull
    public final android.widget.GridLayout layoutSelectedWords;
    @NonNull
    public final android.widget.GridLayout layoutShuffleWords;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvConfirmError;

    public FragmentMnemonicConfirmBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids, so layoutShuffleWords comes from bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutSelectedWords = (android.widget.GridLayout) bindings[1];
        this.tvConfirmError = (android.widget.TextView) bindings[2];
        this.layoutShuffleWords = (android.widget.GridLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means an invalidateAll racing with this pass is either taken
            // now or left set for the next pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so nothing can mark the binding dirty from here.
        return false;
    }

    // 0x1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

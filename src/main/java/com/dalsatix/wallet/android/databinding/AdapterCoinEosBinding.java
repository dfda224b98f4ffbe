/*
 * Holds direct references to the coin row's four id views and its root, resolved once when the
 * binding is built. The constructor maps the view tree into slots and stores each view. It then
 * calls invalidateAll, which sets the dirty flag and schedules a rebind. With no variables to
 * copy, executeBindings only clears that flag, so the row's views are filled from outside through
 * the public fields.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * One coin row of the payment coin picker: icon, symbol, name and check mark, all filled by
 * the adapter.
 */
public class AdapterCoinEosBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to its slot in the array that mapBindings returns. Slot 0 is the
        // root, so these four ids take slots 1 to 4, and the constructor casts each slot to the
        // matching view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_coin, 1);
        sViewsWithIds.put(R.id.tv_coin_symbol, 2);
        sViewsWithIds.put(R.id.tv_coin_name, 3);
        sViewsWithIds.put(R.id.img_checkbox, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView imgCheckbox;
    @NonNull
    public final android.widget.ImageView imgCoin;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvCoinName;
    @NonNull
    public final android.widget.TextView tvCoinSymbol;

    public AdapterCoinEosBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 is the root plus the four id views, one more than the highest slot put into
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgCoin = (android.widget.ImageView) bindings[1];
        this.tvCoinSymbol = (android.widget.TextView) bindings[2];
        this.tvCoinName = (android.widget.TextView) bindings[3];
        this.imgCheckbox = (android.widget.ImageView) bindings[4];
        // Stores this binding on the root view so the binding can be found from the view later.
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

    /**
     * Accepts every id and stores nothing, since this binding has no variable field to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that invalidateAll and
        // hasPendingBindings use, so once a rebind has run, hasPendingBindings reports false.
        synchronized(this) {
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

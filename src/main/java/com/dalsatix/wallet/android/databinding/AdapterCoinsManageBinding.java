/*
 * Copies a BalanceCoin's symbol and name into a coin-manage row. The row's other views, two
 * images, a switch and a delete text, are exposed as public fields for outside code to drive.
 * setCoinManage stores the coin, sets dirty bit 0x1, notifies observers and schedules a rebind,
 * and invalidateAll sets bit 0x2. executeBindings swaps out the flags under the lock and writes
 * both texts if either bit is set.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * One coin row of the coin manager, bound to its BalanceCoin: symbol and name. The adapter
 * handles the icon, the switch and the delete button.
 */
public class AdapterCoinsManageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The six id views fill slots 1 to 6 in this order after the root in slot 0. The
        // constructor reads them back by the same slots and asks mapBindings for 7.
        sViewsWithIds.put(R.id.img_left, 1);
        sViewsWithIds.put(R.id.img_coin, 2);
        sViewsWithIds.put(R.id.tv_coin_symbol, 3);
        sViewsWithIds.put(R.id.tv_coin_name, 4);
        sViewsWithIds.put(R.id.switcher, 5);
        sViewsWithIds.put(R.id.btn_delete, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView btnDelete;
    @NonNull
    public final android.widget.ImageView imgCoin;
    @NonNull
    public final android.widget.ImageView imgLeft;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.SwitchCompat switcher;
    @NonNull
    public final android.widget.TextView tvCoinName;
    @NonNull
    public final android.widget.TextView tvCoinSymbol;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.data.model.BalanceCoin mCoinManage;

    public AdapterCoinsManageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgLeft = (android.widget.ImageView) bindings[1];
        this.imgCoin = (android.widget.ImageView) bindings[2];
        this.tvCoinSymbol = (android.widget.TextView) bindings[3];
        this.tvCoinName = (android.widget.TextView) bindings[4];
        // The view in slot 5 must be a SwitchCompat, or this cast throws ClassCastException while
        // the binding is built.
        this.switcher = (android.support.v7.widget.SwitchCompat) bindings[5];
        this.btnDelete = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x2 alone, replacing the all-ones value the field
                // starts with.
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
        // Only this id selects the coin; other ids return false and change nothing.
        if (8 == variableId) {
            setCoinManage((com.dalsatix.wallet.android.data.model.BalanceCoin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoinManage(@Nullable com.dalsatix.wallet.android.data.model.BalanceCoin CoinManage) {
        this.mCoinManage = CoinManage;
        synchronized(this) {
            // ORing keeps any pending full rebind: 0x2 becomes 0x3, which still passes the 0x3
            // test.
            mDirtyFlags |= 0x1L;
        }
        // Property observers receive the same id that setVariable matches for the coin.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.data.model.BalanceCoin getCoinManage() {
        return mCoinManage;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the field means both texts come from the same coin object.
        final com.dalsatix.wallet.android.data.model.BalanceCoin coinManage = mCoinManage;
        // 0x3: any variable or a full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null coin both the symbol and the name are set to null, clearing whatever the
            // row showed before.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoinSymbol, coinManage != null ? coinManage.getSymbol() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoinName, coinManage != null ? coinManage.getName() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: coinManage, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

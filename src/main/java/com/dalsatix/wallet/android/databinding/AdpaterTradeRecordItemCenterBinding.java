/*
 * Binds a trade summary row to one TradeListData.Trade, writing date, status, type and balance
 * text plus a balance color. Two more views, a type layout and a divider, are located by id only
 * so callers can reach them through public fields. setTrade stores the trade, sets a dirty bit and
 * requests a rebind, and executeBindings takes the bits and rewrites all four texts. With one
 * variable, any change redraws the whole row.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.TradeListData;

public class AdpaterTradeRecordItemCenterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout typeLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView balanceText;
    @Nullable
    private TradeListData.Trade mTrade;

    static {
        // Maps two layout ids to binding slots 5 and 6, so mapBindings also fills those slots even
        // though no expression binds them. Their tags are left as they are in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_type, 5);
        sViewsWithIds.put(R.id.devider, 6);
    }

    public AdpaterTradeRecordItemCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root, 1 to 4 are the bound texts, and 5 and 6 are the id-only
        // views from the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[6];
        this.typeLayout = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.typeText = (TextView) bindings[2];
        this.typeText.setTag(null);
        this.balanceText = (TextView) bindings[3];
        this.balanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. It passes the 0x3 mask, so every view is rewritten on
            // the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is known here and goes to setTrade; any other id returns false.
        if (12 == variableId) {
            setTrade((TradeListData.Trade) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTrade(@Nullable TradeListData.Trade Trade) {
        this.mTrade = Trade;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setTrade call made during the pass
        // schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TradeListData.Trade trade = mTrade;
        String typeStr = null;
        String balance = null;
        int valueColor = 0;
        String tradeDate = null;
        int statusStr = 0;

        // 0x3 is the trade bit or the full-rebind bit. With a single variable, every pending
        // change passes this mask.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null trade leaves the strings null and the ints 0.
                if (trade != null) {
                    // read trade.getTypeStr()
                    typeStr = trade.getTypeStr();
                    // read trade.getBalance()
                    balance = trade.getBalance();
                    // read trade.getValueColor()
                    valueColor = trade.getValueColor();
                    // read trade.getTradeDate()
                    tradeDate = trade.getTradeDate();
                    // read trade.getStatusStr()
                    statusStr = trade.getStatusStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, tradeDate);
            // statusStr is an int, so this calls the setText(int) overload, which looks up a
            // string resource by that id.
            this.statusText.setText(statusStr);
            TextViewBindingAdapter.setText(this.typeText, typeStr);
            TextViewBindingAdapter.setText(this.balanceText, balance);
            // valueColor is used as a color int directly. It is 0 when the trade is null, which is
            // fully transparent.
            this.balanceText.setTextColor(valueColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: trade, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

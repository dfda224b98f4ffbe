/*
 * Binds a trade-record list item to a TradeRecords.Record and a BalanceCoin, filling an icon,
 * address, address prefix, status, date, description and amount into eight mapped views. Each
 * setter stores its variable, sets a dirty bit under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits and redraws only the views whose inputs
 * changed. The amount is the one value that reads both variables, so it is redrawn when either
 * changes, while every other view depends on the record alone.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.data.model.BalanceCoin;
import com.dalsatix.wallet.android.data.model.TradeRecords;

public class AdpaterTradeRecordItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView tradeIconView;
    @NonNull
    private final TextView amountText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView addressPrefixText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descText;
    @Nullable
    private TradeRecords.Record mRecord;
    @Nullable
    private BalanceCoin mBalanceCoin;

    public AdpaterTradeRecordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has eight slots, one per bound view, and index 0 is the root. With no id
        // table, only views the layout marks for binding are filled, and each cast below assumes
        // that slot holds that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.tradeIconView = (ImageView) bindings[1];
        // Each mapped view's binding tag has done its job once the array is built, so it is
        // cleared.
        this.tradeIconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.addressText = (TextView) bindings[6];
        this.addressText.setTag(null);
        this.addressPrefixText = (TextView) bindings[5];
        this.addressPrefixText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.dateText = (TextView) bindings[7];
        this.dateText.setTag(null);
        this.descText = (TextView) bindings[2];
        this.descText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even if no variable has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It passes both the 0x5 and 0x7 masks in executeBindings,
            // so this one bit redraws every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll call until executeBindings takes the flags.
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
        if (12 == variableId) {
            setRecord((TradeRecords.Record) variable);
        }
        else if (4 == variableId) {
            setBalanceCoin((BalanceCoin) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(@Nullable TradeRecords.Record Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks that id 12 changed. requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setBalanceCoin(@Nullable BalanceCoin BalanceCoin) {
        this.mBalanceCoin = BalanceCoin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for another pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TradeRecords.Record record = mRecord;
        final BalanceCoin balanceCoin = mBalanceCoin;
        int statusDesc = 0;
        String tradeAddress = null;
        Drawable tradeIcon = null;
        Drawable confirmIcon = null;
        String tradeDate = null;
        String tradeAddressPrefix = null;
        int tradeDesc = 0;
        String tradeAmt = null;

        // 0x5 is the record bit (0x1) or the full-rebind bit (0x4). After setBalanceCoin alone,
        // dirtyFlags is 0x2 and 0x2 & 0x5 = 0, so these reads and the matching view writes are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null record the locals stay null or 0, so the views below are cleared.
                if (record != null) {
                    // read record.getStatusDesc()
                    statusDesc = record.getStatusDesc();
                    // read record.tradeAddress()
                    tradeAddress = record.tradeAddress();
                    // read record.getTradeIcon()
                    tradeIcon = record.getTradeIcon();
                    // read record.getConfirmIcon()
                    confirmIcon = record.getConfirmIcon();
                    // read record.getTradeDate()
                    tradeDate = record.getTradeDate();
                    // read record.tradeAddressPrefix()
                    tradeAddressPrefix = record.tradeAddressPrefix();
                    // read record.getTradeDesc()
                    tradeDesc = record.getTradeDesc();
                }
        }
        // 0x7 also includes the balanceCoin bit because getTradeAmt takes balanceCoin; for example
        // 0x2 & 0x7 = 2 recomputes the amount. balanceCoin may be passed as null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (record != null) {
                    // read record.getTradeAmt(balanceCoin)
                    tradeAmt = record.getTradeAmt(balanceCoin);
                }
        }
        // Uses the same mask as the reads, so views are touched only when their values were just
        // recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.tradeIconView, tradeIcon);
            TextViewBindingAdapter.setText(this.addressText, tradeAddress);
            TextViewBindingAdapter.setText(this.addressPrefixText, tradeAddressPrefix);
            // The confirm icon is drawn at the left edge of the status text.
            TextViewBindingAdapter.setDrawableLeft(this.statusText, confirmIcon);
            // statusDesc and tradeDesc are string resource ids, not text; 0 means no text.
            this.statusText.setText(statusDesc != 0 ? this.statusText.getContext().getText(statusDesc) : null);
            TextViewBindingAdapter.setText(this.dateText, tradeDate);
            this.descText.setText(tradeDesc != 0 ? this.descText.getContext().getText(tradeDesc) : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null record tradeAmt stays null, which clears the amount text.
            TextViewBindingAdapter.setText(this.amountText, tradeAmt);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: record, 0x2: balanceCoin, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

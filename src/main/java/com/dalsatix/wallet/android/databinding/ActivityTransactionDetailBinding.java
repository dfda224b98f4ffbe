/*
 * Binds the transaction detail screen's view tree to typed fields: the share button, the status
 * image and text, the coin icon and name, the amount and value, the send and receive address rows,
 * the miner fee texts, the hash and the time. The constructor fills a sixteen-slot array once. It
 * locates slots 1 to 15 through the static id table and takes the root frame as slot 0. No
 * variables or observed fields exist, so a rebind only clears the dirty flag.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;

public class ActivityTransactionDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers follow this table; for example the miner-fee tip id maps to 13, so
     * mapBindings[13] becomes minerFeeTipText. The size 16 passed to mapBindings is one past the
     * highest slot, 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView transactionStatusImage;
    @NonNull
    public final ImageView coinIconImage;
    @NonNull
    public final FrameLayout commonLayout;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final LinearLayout receiveAddressLayout;
    @NonNull
    public final LinearLayout sendAddressLayout;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView coinNameText;
    @NonNull
    public final TextView minerFeeText;
    @NonNull
    public final TextView minerFeeTipText;
    @NonNull
    public final TextView transactionHashText;
    @NonNull
    public final TextView transactionStatusText;
    @NonNull
    public final TextView transactionTimeText;
    @NonNull
    public final TextView valueText;
    /**
     * Nonzero while a rebind is pending; read and written only under this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_share, 1);
        sViewsWithIds.put(R.id.layout_common, 2);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_content, 3);
        sViewsWithIds.put(R.id.img_transaction_status, 4);
        sViewsWithIds.put(R.id.tv_transaction_status, 5);
        sViewsWithIds.put(R.id.iv_coin_icon, 6);
        sViewsWithIds.put(R.id.tv_coin_name, 7);
        sViewsWithIds.put(R.id.tv_amount, 8);
        sViewsWithIds.put(R.id.tv_value, 9);
        sViewsWithIds.put(R.id.layout_send_address, 10);
        sViewsWithIds.put(R.id.layout_receive_address, 11);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_miner_fee, 12);
        sViewsWithIds.put(R.id.tv_miner_fee_tip, 13);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_transaction_hash, 14);
        sViewsWithIds.put(R.id.tv_transaction_time, 15);
    }

    public ActivityTransactionDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Reserves zero observed local fields, which is why onFieldChange returns false for every
        // id.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, ActivityTransactionDetailBinding.sIncludes, ActivityTransactionDetailBinding.sViewsWithIds);
        this.shareButton = (ImageView)mapBindings[1];
        this.transactionStatusImage = (ImageView)mapBindings[4];
        this.coinIconImage = (ImageView)mapBindings[6];
        this.commonLayout = (FrameLayout)mapBindings[2];
        this.contentScroll = (ScrollView)mapBindings[3];
        this.receiveAddressLayout = (LinearLayout)mapBindings[11];
        this.sendAddressLayout = (LinearLayout)mapBindings[10];
        this.rootFrame = (FrameLayout)mapBindings[0];
        // Only the root carried a binding tag to clear; the other fifteen views were matched by
        // id.
        this.rootFrame.setTag(null);
        this.amountText = (TextView)mapBindings[8];
        this.coinNameText = (TextView)mapBindings[7];
        this.minerFeeText = (TextView)mapBindings[12];
        this.minerFeeTipText = (TextView)mapBindings[13];
        this.transactionHashText = (TextView)mapBindings[14];
        this.transactionStatusText = (TextView)mapBindings[5];
        this.transactionTimeText = (TextView)mapBindings[15];
        this.valueText = (TextView)mapBindings[9];
        super.setRootTag(root);
        // Marks the binding dirty and schedules the first pass after every field has been
        // assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings clears
            // it.
            this.mDirtyFlags = 1L;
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
     * No variables are declared, so every id is accepted and the value is discarded.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared together under the lock, so a concurrent invalidateAll is not
        // lost; with no expressions, that is the whole pass.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}

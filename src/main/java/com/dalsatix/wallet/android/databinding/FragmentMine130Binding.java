/*
 * Binds the "me" page layout: the root plus eleven views found by id (a title text, a banner and
 * nine setting items), and one UserStatus variable. setVariable routes id 19 to setUserStatus,
 * which stores the value, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears both bits under the object lock, then reads the current status
 * into a local. hasPendingBindings is true while either bit is set.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The "me" page: the banner, the title, and one setting item per entry. The userStatus
 * variable is held for the page.
 */
public class FragmentMine130Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these ids take slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.convenient_banner, 2);
        sViewsWithIds.put(R.id.item_switch_currency, 3);
        sViewsWithIds.put(R.id.item_contacts_addresses, 4);
        sViewsWithIds.put(R.id.item_cold_wallet, 5);
        sViewsWithIds.put(R.id.item_invite, 6);
        sViewsWithIds.put(R.id.item_help_center, 7);
        sViewsWithIds.put(R.id.item_feedback, 8);
        sViewsWithIds.put(R.id.item_sys_setting, 9);
        sViewsWithIds.put(R.id.item_about, 10);
        sViewsWithIds.put(R.id.item_debug, 11);
    }
    // views
    @NonNull
    public final com.bigkoo.convenientbanner.ConvenientBanner convenientBanner;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemAbout;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemColdWallet;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemContactsAddresses;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemDebug;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemFeedback;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemHelpCenter;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemInvite;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemSwitchCurrency;
    @NonNull
    public final com.dalsatix.wallet.android.widget.LSettingItem itemSysSetting;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.features.main.mine.UserStatus mUserStatus;

    public FragmentMine130Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast reads the slot given in the static table: R.id.item_feedback was put at 8, so
        // itemFeedback comes from bindings[8].
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.convenientBanner = (com.bigkoo.convenientbanner.ConvenientBanner) bindings[2];
        this.itemSwitchCurrency = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[3];
        this.itemContactsAddresses = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[4];
        this.itemColdWallet = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[5];
        this.itemInvite = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[6];
        this.itemHelpCenter = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[7];
        this.itemFeedback = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[8];
        this.itemSysSetting = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[9];
        this.itemAbout = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[10];
        this.itemDebug = (com.dalsatix.wallet.android.widget.LSettingItem) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the full-rebind bit, replacing any pending 0x1 since a full pass
                // covers the variable too.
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
        // 19 is the id this binding answers to for userStatus, the same one setUserStatus
        // notifies; any other id leaves the state untouched and returns false.
        if (19 == variableId) {
            // The cast throws ClassCastException if the value passed for id 19 is not a
            // UserStatus; null passes through and is stored.
            setUserStatus((com.dalsatix.wallet.android.features.main.mine.UserStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserStatus(@Nullable com.dalsatix.wallet.android.features.main.mine.UserStatus UserStatus) {
        this.mUserStatus = UserStatus;
        synchronized(this) {
            // OR keeps a pending 0x2: invalidateAll followed by setUserStatus leaves the flags at
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for property 19 hear of the change before the rebind is requested.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.features.main.mine.UserStatus getUserStatus() {
        return mUserStatus;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the 0x1 and 0x2 bits together and zeroes them, so hasPendingBindings returns
            // false until the next setter call or invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so it holds whatever status was stored at the time of
        // the pass.
        final com.dalsatix.wallet.android.features.main.mine.UserStatus userStatus = mUserStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change event never marks this binding dirty.
        return false;
    }

    // 0x1: userStatus, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the system settings screen to typed fields: a header view and five setting items for PIN,
 * update check, language, currency unit and fingerprint login. The constructor fills a seven-slot
 * array once from the static id table. The owning settings activity is the layout's single
 * variable. It is set through setVariable under id 1 and can be read back through getActivity.
 * Nothing binds to it, so a rebind only clears the dirty flags.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.features.common.ChainHeaderView;
import com.dalsatix.wallet.android.features.setting.SysSettingActivity;
import com.dalsatix.wallet.android.widget.LSettingItem;

public class ActivitySysSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The header maps to slot 1 and each setting item's id to its own slot from 2 to 6; for
     * example setting_finger_login maps to 6, giving fingerLoginItem.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ChainHeaderView headerView;
    /**
     * Null until setVariable or setActivity supplies it, so getActivity returns null before then.
     */
    @Nullable
    private SysSettingActivity activity;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LSettingItem checkUpdateItem;
    @NonNull
    public final LSettingItem currencyUnitItem;
    @NonNull
    public final LSettingItem fingerLoginItem;
    @NonNull
    public final LSettingItem pinItem;
    @NonNull
    public final LSettingItem switchLanguageItem;
    /**
     * Nonzero while a rebind is pending; guarded by this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerview, 1);
        sViewsWithIds.put(R.id.setting_pin, 2);
        sViewsWithIds.put(R.id.setting_check_update, 3);
        sViewsWithIds.put(R.id.setting_switch_language, 4);
        sViewsWithIds.put(R.id.setting_currency_unit, 5);
        sViewsWithIds.put(R.id.setting_finger_login, 6);
    }

    public ActivitySysSettingsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, ActivitySysSettingsBinding.sIncludes, ActivitySysSettingsBinding.sViewsWithIds);
        this.headerView = (ChainHeaderView)mapBindings[1];
        this.rootLayout = (LinearLayout)mapBindings[0];
        // Clears the root's binding tag once the root has been located.
        this.rootLayout.setTag(null);
        this.checkUpdateItem = (LSettingItem)mapBindings[3];
        this.currencyUnitItem = (LSettingItem)mapBindings[5];
        this.fingerLoginItem = (LSettingItem)mapBindings[6];
        this.pinItem = (LSettingItem)mapBindings[2];
        this.switchLanguageItem = (LSettingItem)mapBindings[4];
        super.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
     * Routes id 1 to setActivity and returns true; any other id returns false, telling the caller
     * the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setActivity((SysSettingActivity)o);
        }
        else {
            b = false;
        }
        return b;
    }

    /**
     * Stores the reference only; no rebind is requested.
     */
    public void setActivity(@Nullable final SysSettingActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public SysSettingActivity getActivity() {
        return this.activity;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, because no view reads the activity.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}

/*
 * Binds the discover screen layout. A single tree walk fills 17 slots with the screen's views and
 * with four included sub-layout bindings, and the constructor copies each slot into a public
 * field. A long bit set, mDirtyFlags, guarded by this object's lock, records what needs rebinding.
 * invalidateAll and the mark methods set bits, hasPendingBindings reads them, and executeBindings
 * clears them before passing the rebind on to each included binding. onFieldChange takes a change
 * reported on one of the four included bindings and routes it to that binding's mark method.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.widget.SwipeRefreshLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityDiscoverBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBarLayout;
    @Nullable
    public final LayoutBannerHomeBinding bannerHomeBinding;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final TextView editSearch;
    @Nullable
    public final View layoutError;
    @NonNull
    public final LinearLayout layoutContainer;
    @Nullable
    public final LayoutDisItemBinding disItemBinding;
    @Nullable
    public final LayoutDisDefaultBinding disDefaultBinding;
    @Nullable
    public final LayoutDisMeBinding disMeBinding;
    @Nullable
    public final View layoutLoading;
    @NonNull
    public final ViewPager mainVpContainer;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CommonTabLayout toolbarTab;
    @NonNull
    public final SlidingTabLayout toolbarTabItem;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 16.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;

    static {
        // The slots run from 0 to 16. Slots 0, 1 and 2 have no id entry below, so mapBindings
        // finds those views by their binding tags.
        includes = new ViewDataBinding.IncludedLayouts(17);
        // The view in slot 1 (appBarLayout) holds the layout_dis_default include, whose binding
        // lands in slot 8. The next line puts three includes inside slot 2 (layoutContainer) at
        // slots 5, 6 and 7, which matches the casts in the constructor.
        includes.setIncludes(1, new String[]{"layout_dis_default"}, new int[]{8}, new int[]{R.layout.layout_dis_default});
        includes.setIncludes(2, new String[]{"layout_banner_home", "layout_dis_me", "layout_dis_item"}, new int[]{5, 6, 7}, new int[]{R.layout.layout_banner_home, R.layout.layout_dis_me, R.layout.layout_dis_item});
        // Maps each view id to the slot the constructor reads for that view. For example,
        // R.id.toolbar goes to slot 13, which becomes the toolbar field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_loading, 3);
        sViewsWithIds.put(R.id.layout_error, 4);
        sViewsWithIds.put(R.id.swipeLayout, 9);
        sViewsWithIds.put(R.id.root_layout, 10);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 11);
        sViewsWithIds.put(R.id.edit_search, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.toolbar_tab, 14);
        sViewsWithIds.put(R.id.toolbar_tab_item, 15);
        sViewsWithIds.put(R.id.main_vp_container, 16);
    }

    public ActivityDiscoverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the count of local field ids that onFieldChange handles, 0 to 3.
        super(bindingComponent, root, 4);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        // mapBindings found this view by its binding tag rather than an id, so the tag is cleared
        // once the field holds the view. The same applies to layoutContainer and rootFrame.
        this.appBarLayout.setTag(null);
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[11];
        this.editSearch = (TextView) bindings[12];
        this.layoutContainer = (LinearLayout) bindings[2];
        this.layoutContainer.setTag(null);
        this.bannerHomeBinding = (LayoutBannerHomeBinding) bindings[5];
        // Marks the included binding as contained by this one, so its rebinds are driven from this
        // binding's executeBindings rather than scheduled on their own.
        this.setContainedBinding(this.bannerHomeBinding);
        this.disItemBinding = (LayoutDisItemBinding) bindings[7];
        this.setContainedBinding(this.disItemBinding);
        this.disDefaultBinding = (LayoutDisDefaultBinding) bindings[8];
        this.setContainedBinding(this.disDefaultBinding);
        this.disMeBinding = (LayoutDisMeBinding) bindings[6];
        this.setContainedBinding(this.disMeBinding);
        this.layoutError = (View) bindings[4];
        this.layoutLoading = (View) bindings[3];
        this.mainVpContainer = (ViewPager) bindings[16];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[10];
        this.swipeLayout = (SwipeRefreshLayout) bindings[9];
        this.toolbar = (Toolbar) bindings[13];
        this.toolbarTab = (CommonTabLayout) bindings[14];
        this.toolbarTabItem = (SlidingTabLayout) bindings[15];
        this.setRootTag(root);
        // Marks everything dirty and schedules the first pass, so work is pending as soon as the
        // binding exists.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4, above the four bits 1, 2, 4 and 8 that the mark methods use, so a full
            // invalidation stays distinct from a change in one include. Each include is then
            // invalidated as well, before requestRebind schedules one pass for the whole tree.
            this.mDirtyFlags = 16;
        }
        this.bannerHomeBinding.invalidateAll();
        this.disMeBinding.invalidateAll();
        this.disItemBinding.invalidateAll();
        this.disDefaultBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // Returns true if this binding's own bits are set or if any of the four includes has work
        // pending. The lock is released before the includes are asked, so their locks are never
        // taken while this one is held.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.bannerHomeBinding.hasPendingBindings()) {
            return true;
        } else if (this.disMeBinding.hasPendingBindings()) {
            return true;
        } else if (this.disItemBinding.hasPendingBindings()) {
            return true;
        } else if (this.disDefaultBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to the include it watches: 0 is item, 1 is me, 2 is default and 3
        // is banner. Any other id returns false, which means no rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.markItemDirty((LayoutDisItemBinding) object, fieldId);
            case 1:
                return this.markMeDirty((LayoutDisMeBinding) object, fieldId);
            case 2:
                return this.markDefaultDirty((LayoutDisDefaultBinding) object, fieldId);
            case 3:
                return this.markBannerDirty((LayoutBannerHomeBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 1 for the item include. If markBannerDirty has also run, the flags read 1 | 8 = 9
     * until executeBindings clears them.
     */
    private boolean markItemDirty(LayoutDisItemBinding object, int fieldId) {
        // Only field id 0 marks the include dirty. Any other field id returns false and leaves the
        // flags untouched; the other three mark methods apply the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    private boolean markMeDirty(LayoutDisMeBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    private boolean markDefaultDirty(LayoutDisDefaultBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
            return true;
        }
    }

    private boolean markBannerDirty(LayoutBannerHomeBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the flags under the lock. A mark made while the includes
        // rebind then sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in a fixed order: banner, me, item, then default.
        this.executeBindingsOn(this.bannerHomeBinding);
        this.executeBindingsOn(this.disMeBinding);
        this.executeBindingsOn(this.disItemBinding);
        this.executeBindingsOn(this.disDefaultBinding);
    }

    /**
     * Accepts every variable id and returns true, but stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

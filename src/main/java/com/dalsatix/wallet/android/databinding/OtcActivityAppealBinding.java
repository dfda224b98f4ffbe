/*
 * Binds the appeal screen: a FrameLayout root holding a ScrollView, a LinearLayout with two
 * included layouts, a Button and a ProgressBar. Each included layout has its own binding, which
 * this one holds and drives: invalidateAll, hasPendingBindings and executeBindings each handle
 * their own dirty flags, then pass through to both children. The constructor fills seven slots and
 * links each child as a contained binding before the first invalidateAll, so both children are set
 * when it forwards to them.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The appeal page: order info and evidence in a scroll view, the commit button, and the loading
 * view.
 */
public class OtcActivityAppealBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; slots 0 and 2, the root and the LinearLayout, have no id entry and
        // stay private.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // Both layouts are included inside the view at slot 2, and their bindings land in slots 5
        // and 6 in the order of the name array: order info first, evidence second.
        sIncludes.setIncludes(2, new String[] {"otc_appeal_order_info_layout", "otc_appeal_evidence_layout"}, new int[] {5, 6}, new int[] {R.layout.otc_appeal_order_info_layout, R.layout.otc_appeal_evidence_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_content, 1);
        sViewsWithIds.put(R.id.btn_appeal_commit, 3);
        sViewsWithIds.put(R.id.base_view_loading, 4);
    }
    // views
    @Nullable
    public final OtcAppealOrderInfoLayoutBinding appealOrderInfoLayout;
    @NonNull
    public final android.widget.ProgressBar baseViewLoading;
    @NonNull
    public final android.widget.Button btnAppealCommit;
    @Nullable
    public final OtcAppealEvidenceLayoutBinding evidenceLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.ScrollView svContent;

    public OtcActivityAppealBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Returns the seven slots, with bindings for the two included layouts already created at
        // slots 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.svContent = (android.widget.ScrollView) bindings[1];
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.btnAppealCommit = (android.widget.Button) bindings[3];
        this.baseViewLoading = (android.widget.ProgressBar) bindings[4];
        this.appealOrderInfoLayout = (OtcAppealOrderInfoLayoutBinding) bindings[5];
        // Makes this binding the container of the child, so a rebind the child requests is routed
        // through this one.
        setContainedBinding(this.appealOrderInfoLayout);
        this.evidenceLayout = (OtcAppealEvidenceLayoutBinding) bindings[6];
        setContainedBinding(this.evidenceLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Forwards the invalidation so both included layouts also rebind on the next pass.
        appealOrderInfoLayout.invalidateAll();
        evidenceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here too.
        if (appealOrderInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (evidenceLayout.hasPendingBindings()) {
            return true;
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
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included layouts in this same pass, order info first.
        executeBindingsOn(appealOrderInfoLayout);
        executeBindingsOn(evidenceLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

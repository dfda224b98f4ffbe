/*
 * Binds one evidence-upload cell with a FrameLayout root. The constructor hands out four views:
 * the uploaded image, its delete mark, the fale TextView and the loading ProgressBar. Callers
 * drive these fields directly, while the flag methods run one bit through invalidate, rebind and
 * clear.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * One evidence image cell: the image, its delete mark, and the upload failure and progress marks.
 */
public class OtcItemUploadBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_upload_appeal, 1);
        sViewsWithIds.put(R.id.img_del, 2);
        sViewsWithIds.put(R.id.fale, 3);
        // Ids take slots 1 to 4 in the order img_upload_appeal, img_del, fale and loading. Slot 0
        // is the root, giving 5 slots.
        sViewsWithIds.put(R.id.loading, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView fale;
    @NonNull
    public final android.widget.ImageView imgDel;
    @NonNull
    public final android.widget.ImageView imgUploadAppeal;
    @NonNull
    public final android.widget.ProgressBar loading;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public OtcItemUploadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // This count has to be one more than the highest slot above. A fifth child view would need
        // slot 5 and a count of 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The root is cast to FrameLayout here, unlike the LinearLayout roots of the other
        // bindings, so the layout's root element must stay a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links it to this binding.
        this.mboundView0.setTag(null);
        this.imgUploadAppeal = (android.widget.ImageView) bindings[1];
        this.imgDel = (android.widget.ImageView) bindings[2];
        // The cast types must match the layout: TextView for fale and ProgressBar for loading. A
        // mismatch throws ClassCastException at construction.
        this.fale = (android.widget.TextView) bindings[3];
        this.loading = (android.widget.ProgressBar) bindings[4];
        setRootTag(root);
        // Replaces the all-ones start value with the single full-rebind bit and schedules the
        // rebind.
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
            // Pending from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step.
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

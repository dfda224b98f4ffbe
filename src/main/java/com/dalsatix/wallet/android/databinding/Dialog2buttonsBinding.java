/*
 * Shows a BaseDialogInfo in a dialog with a title, a content text and two buttons. setInfo stores
 * the info, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets the full-rebind bit
 * 0x2. executeBindings takes and clears the flags under the lock. When any bit under 0x3 is set,
 * it pushes the title, the content, both button texts and both click listeners. A null info is not
 * skipped: every text and listener is then set to null and the title is hidden.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * Binds the two-button dialog from a BaseDialogInfo: the title (hidden when empty), the top
 * text, and the positive and negative buttons with their texts and click actions.
 */
public class Dialog2buttonsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.positive_button, 3);
        sViewsWithIds.put(R.id.negative_button, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView negativeButton;
    @NonNull
    public final android.widget.TextView positiveButton;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo mInfo;

    public Dialog2buttonsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 5 gives slots 0 to 4: the root at 0 and the four views at the slots
        // sViewsWithIds gives them, which the casts below read back.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.contentText = (android.widget.TextView) bindings[2];
        this.positiveButton = (android.widget.TextView) bindings[3];
        this.negativeButton = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs the flags, because the full-rebind bit alone passes the 0x3
                // test and so covers a pending info bit.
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
        // Only this id is accepted, and any other id returns false and leaves mInfo as it was. A
        // value of another type fails the cast with a ClassCastException.
        if (11 == variableId) {
            setInfo((com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Worked example: before the first rebind the flags go from 0x2 to 0x3, and after it
            // they go from 0 to 0x1. Either way a single executeBindings pass clears them.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable matches.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo getInfo() {
        return mInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo info = mInfo;
        // 0x3: any variable or a full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // These locals start null, so a null info clears every text and passes null to
            // setOnClickListener, which removes the positive listener.
            String titleText = null;
            String topText = null;
            String positiveText = null;
            View.OnClickListener positiveAction = null;
            if (info != null) {
                titleText = info.getTitleText();
                topText = info.getTopText();
                positiveText = info.getPositiveText();
                positiveAction = info.getPositiveAction();
            }
            // hide the title when it has no text
            this.titleText.setVisibility(android.text.TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
            // The visibility above comes from the same string. TextUtils.isEmpty is true for null
            // and for an empty string, so either hides the title, while any other text, even a
            // single space, shows it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, topText);
            this.positiveButton.setOnClickListener(positiveAction);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, positiveText);
            // Uses its own null guard apart from the block above, so a null info also removes the
            // negative listener and clears that button's text.
            View.OnClickListener negativeAction = info != null ? info.getNegativeAction() : null;
            this.negativeButton.setOnClickListener(negativeAction);
            // The negative button shows getBottomText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, info != null ? info.getBottomText() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: info, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

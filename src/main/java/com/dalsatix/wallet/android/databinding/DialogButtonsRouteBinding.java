/*
 * Binds a two-button dialog layout to a BaseDialogInfo, filling a title, one content text, and the
 * labels and click listeners of a positive and a negative button. setDialogInfo stores the info,
 * sets a dirty bit under the lock and requests a rebind. executeBindings reads all values from the
 * info at once and writes them to the five views, hiding the title when its text is empty. The
 * view fields are private, so callers change the dialog only through the info object.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo;

public class DialogButtonsRouteBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final TextView positiveButton;
    @NonNull
    private final TextView negativeButton;
    @Nullable
    private BaseDialogInfo mDialogInfo;

    public DialogButtonsRouteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, then title, content and the two buttons, all bound by
        // expressions.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.positiveButton = (TextView) bindings[3];
        this.positiveButton.setTag(null);
        this.negativeButton = (TextView) bindings[4];
        this.negativeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and passes the 0x3 mask, so every view is rewritten.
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
        // Id 11 is the only variable here; the method returns false for any other id.
        if (11 == variableId) {
            setDialogInfo((BaseDialogInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialogInfo(@Nullable BaseDialogInfo DialogInfo) {
        this.mDialogInfo = DialogInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks for id 11, then schedules executeBindings rather than
        // writing views now.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a concurrent setDialogInfo from being
        // lost: its bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BaseDialogInfo dialogInfo = mDialogInfo;
        boolean titleEmpty = false;
        int titleVisibility = 0;
        String dialogInfoBottomText = null;
        View.OnClickListener dialogInfoNegativeAction = null;
        String dialogInfoPositiveText = null;
        View.OnClickListener dialogInfoPositiveAction = null;
        String dialogInfoTopText = null;
        String dialogInfoTitleText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null dialogInfo leaves every text and listener null, so the views are cleared
                // and the buttons stop reacting to clicks.
                if (dialogInfo != null) {
                    dialogInfoPositiveAction = dialogInfo.getPositiveAction();
                    dialogInfoNegativeAction = dialogInfo.getNegativeAction();
                    dialogInfoPositiveText = dialogInfo.getPositiveText();
                    dialogInfoTopText = dialogInfo.getTopText();
                    dialogInfoBottomText = dialogInfo.getBottomText();
                    dialogInfoTitleText = dialogInfo.getTitleText();
                }

                // TextUtils.isEmpty treats null and "" alike, so a missing title hides the title
                // view.
                titleEmpty = TextUtils.isEmpty(dialogInfoTitleText);
            if((dirtyFlags & 0x3L) != 0) {
                if(titleEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // hide the title when it has no text
                titleVisibility = ((titleEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dialogInfoTitleText);
            this.titleText.setVisibility(titleVisibility);
            // Unlike the edit variant, the top text goes only to this single content view.
            TextViewBindingAdapter.setText(this.contentText, dialogInfoTopText);
            // Passing null clears any click handler set by an earlier bind.
            this.positiveButton.setOnClickListener(dialogInfoPositiveAction);
            TextViewBindingAdapter.setText(this.positiveButton, dialogInfoPositiveText);
            this.negativeButton.setOnClickListener(dialogInfoNegativeAction);
            // The negative button shows the info's bottom text.
            TextViewBindingAdapter.setText(this.negativeButton, dialogInfoBottomText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x1: dialogInfo, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

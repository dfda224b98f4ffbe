/*
 * Binds a two-button dialog layout with an edit box to a BaseDialogInfo. It fills a title, three
 * copies of the top text, and the labels and click listeners of a positive and a negative button.
 * setDialogInfo stores the info, sets a dirty bit and requests a rebind. executeBindings reads
 * every value from the info in one pass and hides the title when it is empty. None of the seven
 * views is exposed, so the dialog info is the only way to change them.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo;

public class DialogButtonsEditBinding extends ViewDataBinding {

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
    private final EditText etInput;
    @NonNull
    private final TextView contentCopyText;
    @NonNull
    private final TextView positiveButton;
    @NonNull
    private final TextView negativeButton;
    @Nullable
    private BaseDialogInfo mDialogInfo;

    public DialogButtonsEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, all views with bound expressions; no id-only views are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.etInput = (EditText) bindings[3];
        this.etInput.setTag(null);
        this.contentCopyText = (TextView) bindings[4];
        this.contentCopyText.setTag(null);
        this.positiveButton = (TextView) bindings[5];
        this.positiveButton.setTag(null);
        this.negativeButton = (TextView) bindings[6];
        this.negativeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; with bit 0x1 it makes up the 0x3 mask tested in
            // executeBindings.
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
        // Only id 11 is known here and goes to setDialogInfo; other ids return false. A value that
        // is not a BaseDialogInfo fails the cast.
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
        // Notifies property callbacks for id 11. requestRebind then defers the view writes to
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during the pass sets
        // bits for a later pass.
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

                // With a null dialogInfo, every text and listener stays null, so the views are
                // emptied and both buttons lose their listeners.
                if (dialogInfo != null) {
                    dialogInfoPositiveAction = dialogInfo.getPositiveAction();
                    dialogInfoNegativeAction = dialogInfo.getNegativeAction();
                    dialogInfoPositiveText = dialogInfo.getPositiveText();
                    dialogInfoTopText = dialogInfo.getTopText();
                    dialogInfoBottomText = dialogInfo.getBottomText();
                    dialogInfoTitleText = dialogInfo.getTitleText();
                }

                // isEmpty is true for both null and "", so a null dialogInfo also hides the title.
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
            // The title text is written even when the title is hidden, so showing it later needs
            // no extra step.
            TextViewBindingAdapter.setText(this.titleText, dialogInfoTitleText);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.contentText, dialogInfoTopText);
            // The same top text goes into the static content view, the editable input and a third
            // text view. Any text typed into etInput is replaced on every rebind of the dialog
            // info.
            TextViewBindingAdapter.setText(this.etInput, dialogInfoTopText);
            TextViewBindingAdapter.setText(this.contentCopyText, dialogInfoTopText);
            // A null listener removes any earlier click handler from the button.
            this.positiveButton.setOnClickListener(dialogInfoPositiveAction);
            TextViewBindingAdapter.setText(this.positiveButton, dialogInfoPositiveText);
            this.negativeButton.setOnClickListener(dialogInfoNegativeAction);
            // The negative button's label comes from the info's bottom text, not from a separate
            // negative-text value.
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

package com.dalsatix.wallet.android.features.dialog.custom

import android.view.View

/**
 * What a button dialog (dialog_2buttons, dialog_buttons_route, dialog_buttons_edit,
 * dialog_introduce_coin) shows: a title (hidden when empty), the content, and two buttons with
 * their texts and listeners. A null holder gets a fresh one.
 */
class BaseDialogInfo(
    holder: CustomDialog.DialogBinder? = null,
    var title: String? = null,
    var content: String? = null,
    var contentClickListener: View.OnClickListener? = null,
    var subContent: String? = null,
    var hint: String? = null,
    var positive: String? = null,
    var negative: String? = null,
    var neutral: String? = null,
    var negativeAction: View.OnClickListener? = null,
    var positiveAction: View.OnClickListener? = null
) : CustomDialog.IDialogInfo {

    override val dialogRef: CustomDialog.DialogBinder = holder ?: CustomDialog.DialogBinder()

    // The names the dialog layouts bind.
    val titleText get() = title
    val topText get() = content
    val positiveText get() = positive
    val bottomText get() = negative

    fun setPositiveListener(listener: View.OnClickListener?) {
        positiveAction = listener
    }

    fun setNegativeListener(listener: View.OnClickListener?) {
        negativeAction = listener
    }

    /** Closes the dialog this info is shown in, if any. */
    fun dismiss() {
        dialogRef.dialog?.dismiss()
    }
}

package com.dalsatix.wallet.android.features.dialog.custom

import android.view.View

/**
 * What the list dialog layout (dialog_list_select_layout) binds: its title and the listener of its
 * close button.
 */
class FragmentDialogInfo : CustomDialog.IDialogInfo {

    var title: String? = null

    var closeListener: View.OnClickListener? = null

    override val dialogRef = CustomDialog.DialogBinder()
}

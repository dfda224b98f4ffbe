package com.dalsatix.wallet.android.features.dialog.custom

import android.view.View

/**
 * A click on a row of a list dialog. Returning true consumes it: the dialog then leaves its
 * selection as it is.
 */
interface DialogOnItemClickListener<T> {
    fun onItemClick(dialog: CustomDialog, v: View, item: T): Boolean
}

package com.dalsatix.wallet.android.features.dialog.custom

import android.view.View

/**
 * A click on a row of a list fragment dialog. Returning true consumes it: the dialog then leaves
 * its selection as it is.
 */
interface FragmentDialogOnItemClickListener<T> {
    fun onItemClick(fragmentDialog: CustomFragmentDialog, v: View, item: T): Boolean
}

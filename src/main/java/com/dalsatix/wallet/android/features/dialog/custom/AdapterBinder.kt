package com.dalsatix.wallet.android.features.dialog.custom

import com.dalsatix.wallet.android.features.base.DBViewHolder

/**
 * Binds one row of a list dialog; selected is the dialog's selected item, if any.
 */
interface AdapterBinder<T> {
    fun bindItem(holder: DBViewHolder, item: T, selected: T?)
}

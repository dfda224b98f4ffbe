/*
 * Closes the given SimpleDialog when the view this listener is attached to is clicked.
 */
package com.dalsatix.wallet.android.features.otc.advert

import android.view.View
import com.dalsatix.wallet.android.features.dialog.SimpleDialog

class DismissDialogClickListener(private val dialog: SimpleDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}

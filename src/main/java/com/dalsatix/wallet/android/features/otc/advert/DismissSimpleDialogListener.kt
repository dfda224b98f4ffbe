/*
 * Closes the given SimpleDialog on any click, whichever view was tapped.
 */
package com.dalsatix.wallet.android.features.otc.advert

import android.view.View

import com.dalsatix.wallet.android.features.dialog.SimpleDialog

class DismissSimpleDialogListener(private val dialog: SimpleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

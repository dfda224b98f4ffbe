/*
 * A text-and-button dialog on the dialog_simple layout. Each setter writes straight to its view. A
 * click runs whatever listener setOnConfirmClickListener last set.
 */
package com.dalsatix.wallet.android.features.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dalsatix.wallet.android.R

/**
 * A text with one button. The button does nothing until a listener is set.
 */
class SimpleDialog(context: Context) : Dialog(context, R.style.BaseChainDialogStyle) {

    init {
        setContentView(R.layout.dialog_simple)
    }

    fun setContent(content: String?) {
        findViewById<TextView>(R.id.tv_simple_dialog_content).text = content
    }

    fun setConfirmText(text: String) {
        findViewById<Button>(R.id.btn_simple_dialog).text = text
    }

    /**
     * The listener replaces any earlier one and does not close the dialog by itself; it must call
     * dismiss if the dialog should close.
     */
    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        findViewById<Button>(R.id.btn_simple_dialog).setOnClickListener(listener)
    }
}

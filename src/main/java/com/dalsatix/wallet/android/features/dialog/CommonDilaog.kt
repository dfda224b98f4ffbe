/*
 * A one-button notice built with chained setters. Each setter writes straight to a view of the
 * dialog_common layout and returns the dialog. The button's click handler, set once in init, reads
 * the listener field at click time, so the listener can be set or replaced at any point before the
 * click.
 */
package com.dalsatix.wallet.android.features.dialog

import android.app.Activity
import android.app.Dialog
import android.support.annotation.DrawableRes
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.android.R

/**
 * A notice with an icon (none for 0), a title, a text (hidden when empty) and one button. The
 * button closes the dialog, then calls the listener. Set its parts after show().
 */
class CommonDilaog(activity: Activity) : Dialog(activity, R.style.BaseChainDialogStyle) {

    private var listener: View.OnClickListener? = null

    init {
        setContentView(R.layout.dialog_common)
        // Back presses and outside taps do not close the dialog, so the button is the user's only
        // way out.
        setCancelable(false)
        findViewById<Button>(R.id.btn_common_dialog).setOnClickListener {
            // The dialog closes before the listener runs, so the listener may open another dialog
            // or finish the activity. With no listener set, a click only closes the dialog.
            dismiss()
            listener?.onClick(it)
        }
    }

    fun setTitle(title: String): CommonDilaog {
        findViewById<TextView>(R.id.tv_common_dialog_title).text = title
        return this
    }

    fun setIcon(@DrawableRes icon: Int): CommonDilaog {
        val image = findViewById<ImageView>(R.id.iv_common_dialog_icon)
        // An icon of 0 means no image: no resource is loaded and the view is hidden.
        if (icon != 0) image.setImageResource(icon)
        image.visibility = if (icon != 0) View.VISIBLE else View.GONE
        return this
    }

    fun setContent(content: String?): CommonDilaog {
        val text = findViewById<TextView>(R.id.tv_common_dialog_content)
        text.text = content
        // Both null and "" hide the text view, so no empty gap is left in the layout.
        text.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setButton(text: String): CommonDilaog {
        findViewById<Button>(R.id.btn_common_dialog).text = text
        return this
    }

    fun setListener(listener: View.OnClickListener): CommonDilaog {
        this.listener = listener
        return this
    }
}

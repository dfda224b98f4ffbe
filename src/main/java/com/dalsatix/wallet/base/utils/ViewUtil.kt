/*
 * View helpers: converting dp to pixels with the system display density, and building a styled top
 * snackbar that is already shown when returned.
 */
package com.dalsatix.wallet.base.utils

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.androidadvance.topsnackbar.R
import com.androidadvance.topsnackbar.TSnackbar

object ViewUtil {

    //根据dp,获取标准px数值
    fun dpToPx(dp: Float): Int {
        val r = Resources.getSystem()
        val px = dp * r.displayMetrics.density

        // Adding 0.5 before truncating rounds to nearest, e.g. 10dp at density 2.75 gives 27.5 and
        // then 28px.
        return (px + 0.5f).toInt()
    }

    fun makeSnackbar(view: View, content: String, duration: Int): TSnackbar {
        val snackbar = TSnackbar.make(view, content, duration)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.argb(220, 0xF5, 0x62, 0x62))
        // The text view id comes from the snackbar library's own resources; the lines after it
        // centre the text and set it to 16sp white.
        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)//字号
        textView.setTextColor(Color.WHITE)
        snackbar.show()
        return snackbar
    }
}

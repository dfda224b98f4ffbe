package com.dalsatix.wallet.android.util.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.ViewUtil

/**
 * Set view visible
 */
fun setVisible(view: View?) {
    view?.visibility = View.VISIBLE
}
/**
 * Set view invisible
 */
fun setInvisible(view: View?) {
    view?.visibility = View.INVISIBLE
}
/**
 * Set view gone
 */
fun setGone(view: View?) {
    view?.visibility = View.GONE
}

fun getTextString(text: EditText?): String {
    // A null EditText yields an empty string.
    return text?.text?.toString() ?: ""
}

fun copyText(textView: TextView?, view: View)
{
    val clipboard = ChainApp.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText(null, textView?.text)
    clipboard.setPrimaryClip(clipData)
    // The success snackbar appears whatever the TextView holds.
    ViewUtil.showSuccessSnackbar(view, CtxUtil.getString2(R.string.copy_success), -1)
}

fun EditText.pasteText()
{
    val clipboard = ChainApp.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = clipboard.primaryClip
    // Does nothing when the clipboard is empty or its first item holds no text.
    if (clipData == null || clipData.itemCount == 0) return
    val clipText = clipData.getItemAt(0).text ?: return
    this.setText(clipText.toString())
}

/**
 * Kept in view tags so each view has its own state. Unset reads as 0, so the first click always
 * passes.
 */
private var <T : View> T.lastClickTime: Long
    get() = if (this.getTag(R.id.last_click_time) != null) this.getTag(R.id.last_click_time) as Long else 0
    set(value) = setTag(R.id.last_click_time, value)

private val <T : View> T.clickInterval: Long
    get() = if (this.getTag(R.id.click_interval) != null) this.getTag(R.id.click_interval) as Long else -1

private fun <T : View> T.setClickInterval(value: Long) = setTag(R.id.click_interval, value)
/**
 * Click listener method with throttle detection
 * @param clickInterval Click interval, optional configuration, default value is 600 milliseconds
 * @param block Click listener callback
 */
fun <T : View> T.setThrottledClickListener(clickInterval: Long = 600L, block: (T) -> Unit) {
    // Calling again on the same view replaces the stored interval.
    setClickInterval(clickInterval)
    setOnClickListener {
        if (checkAndUpdateClickTime()) {
            block(it as T)
        }
    }
}
/**
 * Checking click timer
 * Return Boolean value：（current time - last click time）>= click interval
 */
private fun <T : View> T.checkAndUpdateClickTime(): Boolean {
    val now = System.currentTimeMillis()
    val last = this.lastClickTime
    // Obtain click time interval configuration
    val clickInterval = this.clickInterval
    // With interval 600, clicks at 1000 and 1400 give 400, so the second is dropped.
    val shouldClick = ((now - last) >= clickInterval)
    // Record current click time
    this.lastClickTime = now
    return shouldClick
}

/*
 * Small helpers that forward to the shared extensions: hide sets a view gone, and showToast skips
 * null text.
 */
package com.dalsatix.wallet.common

import android.app.Activity
import android.view.View
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.showToast

fun View.hide() = setGone(this)

/**
 * A null text shows nothing.
 */
fun Activity.showToast(text: String?) {
    text?.let { showToast(it) }
}

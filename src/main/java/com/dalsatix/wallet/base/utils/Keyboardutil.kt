/*
 * Activity extension that asks the input method manager to hide the soft keyboard for the window's
 * decor view token.
 */
package com.dalsatix.wallet.base.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
}

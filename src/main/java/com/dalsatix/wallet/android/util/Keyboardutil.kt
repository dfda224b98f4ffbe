/*
 * Extension helpers that hide or show the soft keyboard for an Activity or Dialog.
 * listenKeyboardChange focuses an input and reopens the keyboard whenever it closes before exactly
 * six characters are entered, until the keyboard is first seen open.
 */
package com.dalsatix.wallet.android.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.just.agentweb.LogUtils

fun Activity.hideKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The decor view's window token identifies the window to hide the keyboard from. Flags 0
    // requests no special hide behaviour.
    imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
}
fun Dialog.hideKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
}

fun Activity.showKeyboard(view: View) {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.listenKeyboardChange(etView: EditText) {
    // The field must hold focus before showKeyboard can attach the keyboard to it.
    etView.isFocusable = true
    etView.isFocusableInTouchMode = true
    etView.requestFocus()

    etView.viewTreeObserver.addOnGlobalLayoutListener(object : KeyBoardChangeOnGlobalLayoutListener(this) {
        override fun onKeyboardChanged(isShowing: Boolean, keyboardHeight: Int) {
            LogUtils.e("LogUtils", "onKeyboardChangeOnGlobalLayout $isShowing")
            // For example, if the keyboard closes with four digits typed, it is opened again. With
            // exactly six it stays closed.
            if (!isShowing) {
                // 未输满 6 位时重新弹出键盘
                if (etView.text == null || etView.text.length != 6)
                    showKeyboard(etView)
            } else {
                // The listener removes itself on the first "shown" event, so any hide after that
                // is no longer caught.
                etView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        }
    })

}

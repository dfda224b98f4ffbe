package com.dalsatix.wallet.android.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the window's visible height on each layout pass and reports when the soft keyboard
 * opens or closes. A hidden strip over a quarter of the screen counts as the keyboard.
 */
abstract class KeyBoardChangeOnGlobalLayoutListener(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var lastShowing: Boolean? = null

    abstract fun onKeyboardChanged(isShowing: Boolean, keyboardHeight: Int)

    override fun onGlobalLayout() {
        val decor = activity.window.decorView
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        val screenHeight = decor.rootView.height
        val keyboardHeight = screenHeight - rect.bottom
        val showing = keyboardHeight > screenHeight / 4
        if (showing != lastShowing) {
            lastShowing = showing
            onKeyboardChanged(showing, if (showing) keyboardHeight else 0)
        }
    }
}

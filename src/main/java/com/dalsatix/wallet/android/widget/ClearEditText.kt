/*
 * The clear mark is the end compound drawable. updateClearMark adds or removes it after each text
 * change, on each focus change and once at creation. onTouchEvent treats a finger lift over the
 * mark's strip at the right edge as a clear. Clearing fires the text watcher again, which hides
 * the mark.
 */
package com.dalsatix.wallet.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * An EditText with a clear mark at its end, shown while it has focus and text. Tapping the mark
 * empties the field.
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /**
     * The platform close icon is scaled to half its intrinsic size. Bounds must be set here
     * because setCompoundDrawables draws a drawable with its own bounds.
     */
    private val clearDrawable: Drawable =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)!!.also {
            it.setBounds(0, 0, it.intrinsicWidth / 2, it.intrinsicHeight / 2)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateClearMark()

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // At creation the field has no focus, so this first call leaves the mark hidden.
        updateClearMark()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearMark()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This acts only on finger lift and only while the end slot holds the mark. For example,
        // with width 300, paddingRight 20 and a mark 24 wide, any x of 256 or more clears the
        // field.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null &&
            event.x >= width - paddingRight - clearDrawable.bounds.width()
        ) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun updateClearMark() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawables
        // Only the right slot is replaced; the left, top and bottom drawables stay as they were
        // set.
        setCompoundDrawables(drawables[0], drawables[1], if (show) clearDrawable else null, drawables[3])
    }
}

/*
 * A numeric password EditText whose length comes from android:maxLength and is held by a
 * LengthFilter; onTextChanged clears the red error colour when digits are typed and calls the
 * listener once the text reaches that length.
 */
package com.dalsatix.wallet.android.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.AppCompatEditText
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet

/**
 * A numeric PIN field. Once as many digits as its length (android:maxLength, else 6) are typed,
 * the listener gets them. setError(true) shows the digits in red until the next one is typed.
 */
class PinEntryEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    interface OnPinEnteredListener {
        fun onPinEntered(sequence: CharSequence)
    }

    private val pinLength = attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", 6) ?: 6
    private val normalColors = textColors
    private var listener: OnPinEnteredListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
    }

    fun setOnPinEnteredListener(listener: OnPinEnteredListener?) {
        this.listener = listener
    }

    fun setError(hasError: Boolean) {
        if (hasError) setTextColor(Color.RED) else setTextColor(normalColors)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // TextView's constructor can call onTextChanged before this class's fields are set, while
        // normalColors is still null and pinLength is 0; lengthAfter > 0 means digits were added,
        // so a delete keeps the red.
        if (lengthAfter > 0 && normalColors != null) setError(false)
        // Fires each time the length reaches pinLength, e.g. on the sixth digit of six, and again
        // after a delete and a retype.
        if (text != null && pinLength > 0 && text.length == pinLength) listener?.onPinEntered(text)
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}

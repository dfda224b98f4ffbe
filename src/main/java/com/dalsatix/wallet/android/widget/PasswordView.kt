/*
 * Input is limited to numeric password text and capped at LENGTH characters, so the watcher never
 * sees more than six. Each edit calls passwordChange first, then keyEnterPress. forgetPassword is
 * never called from this class.
 */
package com.dalsatix.wallet.android.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * Entry of a six-digit password. Each change is told to the listener (passwordChange) together
 * with the text so far and whether all six digits are in (keyEnterPress).
 */
class PasswordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    interface PasswordListener {
        fun keyEnterPress(password: String?, complete: Boolean)

        fun forgetPassword()

        fun passwordChange(s: String)
    }

    private var listener: PasswordListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Assigning filters replaces any filters set earlier, such as those from layout
        // attributes.
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                listener?.passwordChange(s.toString())
                // complete is true only at exactly six characters: "12345" gives false, and typing
                // a sixth digit to make "123456" gives true.
                listener?.keyEnterPress(s.toString(), s.length == LENGTH)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    fun setPasswordListener(listener: PasswordListener?) {
        this.listener = listener
    }

    fun clearPassword() {
        // Clearing also runs the watcher, so the listener hears "" with complete false.
        setText("")
    }

    private companion object {
        const val LENGTH = 6
    }
}

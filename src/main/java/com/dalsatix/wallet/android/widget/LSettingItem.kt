package com.dalsatix.wallet.android.widget

import android.content.Context
import android.support.v7.widget.SwitchCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R

/**
 * One row of a settings list: a title on the left, a value on the right and, for an on/off
 * setting (attribute lsi_showSwitch), a switch. A tap calls the listener with the state the user
 * asks for; the switch itself changes only through setSwitchStatus, once the caller accepts it.
 */
class LSettingItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnLSettingItemClick {
        fun onClick(isChecked: Boolean)
    }

    val leftTextView = TextView(context)
    val rightTextView = TextView(context)
    private val switch = SwitchCompat(context)
    private var listener: OnLSettingItemClick? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, resources.displayMetrics).toInt()
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, 0, padding, 0)
        val a = context.obtainStyledAttributes(attrs, R.styleable.LSettingItem)
        leftTextView.text = a.getString(R.styleable.LSettingItem_lsi_leftText)
        val showSwitch = a.getBoolean(R.styleable.LSettingItem_lsi_showSwitch, false)
        a.recycle()
        leftTextView.textSize = 15f
        rightTextView.textSize = 14f
        addView(leftTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        switch.visibility = if (showSwitch) VISIBLE else GONE
        switch.isClickable = false
        setOnClickListener {
            listener?.onClick(if (switch.visibility == VISIBLE) !switch.isChecked else false)
        }
    }

    fun setOnLSettingItemClick(listener: OnLSettingItemClick) {
        this.listener = listener
    }

    fun setLeftText(text: String?) {
        leftTextView.text = text
    }

    fun setRightText(text: String?) {
        rightTextView.text = text
    }

    fun setSwitchStatus(checked: Boolean) {
        switch.isChecked = checked
    }
}

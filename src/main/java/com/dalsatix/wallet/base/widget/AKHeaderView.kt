/*
 * Builds the header in code inside a FrameLayout from three TextViews added in init. The title and
 * right text are set through resource-id properties, whose setters push each value to its view at
 * once. Back and right taps go to the lambdas set by titleBackListener and titleRightListener.
 */
package com.dalsatix.wallet.base.widget

import android.content.Context
import android.support.annotation.ColorInt
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The header of a screen built in code: a back mark at the start, the title in the middle and an
 * optional text action at the end. Each calls its listener when tapped.
 */
class AKHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val backView = TextView(context)
    private val titleView = TextView(context)
    private val rightView = TextView(context)

    @StringRes
    var titleResource: Int = 0
        set(value) {
            field = value
            titleView.setText(value)
        }

    @StringRes
    var rightResource: Int = 0
        set(value) {
            field = value
            rightView.setText(value)
        }

    @ColorInt
    var rightColor: Int = 0
        set(value) {
            field = value
            rightView.setTextColor(value)
        }

    init {
        // 48dp in pixels sets the back mark's square, the right text's height and the minimum
        // header height; e.g. at density 2.0 this is 96 px and the padding is 32 px.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        val padding = height / 3
        backView.text = "<"
        backView.gravity = Gravity.CENTER
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        addView(backView, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        // Centred in the whole frame, not in the space between the side views.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rightView.setPadding(padding, 0, padding, 0)
        rightView.gravity = Gravity.CENTER
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END or Gravity.CENTER_VERTICAL))
        minimumHeight = height
    }

    fun titleBackListener(listener: () -> Unit) {
        backView.setOnClickListener { listener() }
    }

    /**
     * Each call replaces the previous listener; the lambda gets no view argument.
     */
    fun titleRightListener(listener: () -> Unit) {
        rightView.setOnClickListener { listener() }
    }
}

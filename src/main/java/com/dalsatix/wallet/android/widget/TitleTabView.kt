package com.dalsatix.wallet.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of titles of which one is selected, like the buy / sell switch of the advert screen. A
 * click on a title that is not selected selects it and tells the listener its position.
 */
class TitleTabView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : LinearLayout(ctx, attrs) {

    private var listener: ((Int) -> Unit)? = null

    var selectedPosition = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    /** Shows one title per entry; the first one is selected. */
    fun setTitles(titles: List<String>) {
        removeAllViews()
        titles.forEachIndexed { position, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(24, 0, 24, 0)
                setOnClickListener { select(position) }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        selectedPosition = 0
        updateTitles()
    }

    fun setOnSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun select(position: Int) {
        if (position == selectedPosition) return
        selectedPosition = position
        updateTitles()
        listener?.invoke(position)
    }

    private fun updateTitles() {
        for (i in 0 until childCount) {
            val title = getChildAt(i) as TextView
            title.isSelected = i == selectedPosition
            title.setTextColor(if (i == selectedPosition) Color.BLACK else Color.GRAY)
        }
    }
}

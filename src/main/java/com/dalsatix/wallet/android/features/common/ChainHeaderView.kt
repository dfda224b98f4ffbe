package com.dalsatix.wallet.android.features.common

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.android.R

/**
 * The header of a screen: a back arrow that closes the hosting activity and, centred, the
 * activity's title.
 */
class ChainHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val titleView = TextView(context)

    init {
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        val back = ImageView(context)
        back.setImageResource(R.mipmap.base_ic_back)
        back.scaleType = ImageView.ScaleType.CENTER
        back.setOnClickListener { (context as? Activity)?.finish() }
        addView(back, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.text = (context as? Activity)?.title
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = height
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}

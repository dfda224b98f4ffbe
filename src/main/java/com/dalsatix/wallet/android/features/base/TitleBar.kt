package com.dalsatix.wallet.android.features.base

import android.app.Activity
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The screen's title bar, shown in the action bar by BaseActivity: a back image on the left, then
 * the title with the subtitle under it. A tap on the image runs the back-press listener, which by
 * default presses back.
 */
class TitleBar(context: Context) : LinearLayout(context) {
    private val leftImg = AppCompatImageView(context)
    private val titleView = AppCompatTextView(context)
    private val subtitleView = AppCompatTextView(context)
    private var backPressListener: (() -> Unit)? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        val size = (48 * resources.displayMetrics.density).toInt()
        leftImg.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material)
        leftImg.scaleType = ImageView.ScaleType.CENTER
        leftImg.setOnClickListener { backPressListener?.invoke() ?: (context as? Activity)?.onBackPressed() }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.setSingleLine()
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        subtitleView.setSingleLine()
        subtitleView.visibility = View.GONE
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(titleView)
        texts.addView(subtitleView)
        addView(leftImg, LayoutParams(size, size))
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(resId: Int) = titleView.setText(resId)

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitle(): CharSequence = titleView.text

    /** An empty subtitle hides the line. */
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setLeftImg(resId: Int) = leftImg.setImageResource(resId)

    fun setOnBackPressListener(listener: () -> Unit) {
        backPressListener = listener
    }
}

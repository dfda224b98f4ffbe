/*
 * Draws a button with a left-to-right gradient background, rounded corners, white centred text and
 * no forced capitals. When disabled, it switches to a flat disabled colour. The colours and corner
 * radius are read once from styled attributes in the constructor and kept in fields. setEnabled
 * rebuilds the background from these fields each time the button is enabled again.
 */
package com.dalsatix.wallet.android.features.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.Button
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.ViewUtil

/**
 * @description 通用渐变按钮
 */
class CommonBtn : Button {

    private var startColor: Int = 0
    private var endColor: Int = 0
    private var cornerRadius: Float = 0f
    private lateinit var context: Context

    /**
     * When the button is created from code with only a context, that context is wrapped in the
     * button_no_shadow_style theme. The two-argument constructor, which XML inflation calls, does
     * not apply this wrapper.
     */
    constructor(ctx: Context) : this( ContextThemeWrapper(ctx, R.style.button_no_shadow_style), null)

    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set) {
        this.context = ctx

        gravity = Gravity.CENTER

        // Defaults apply when an attribute is absent; for example, the radius defaults to 24dp
        // converted to pixels.
        val typedArray = context.obtainStyledAttributes(set, R.styleable.chain_common_btn)
        startColor = typedArray.getColor(R.styleable.chain_common_btn_chainBtnColorFrom, ContextCompat.getColor(ctx,R.color.chain))
        endColor = typedArray.getColor(R.styleable.chain_common_btn_chainBtnColorTo, ContextCompat.getColor(ctx,R.color.color_chain_create_six))
        cornerRadius = typedArray.getDimension(R.styleable.chain_common_btn_chainBtnRadius, ViewUtil.dpToPx(24f).toFloat())
        typedArray.recycle()

        // startColor appears at the left edge and endColor at the right. For example, when neither
        // attribute is set, the chain colour fades into color_chain_create_six.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                startColor, endColor)
        )
        gradientDrawable.cornerRadius = cornerRadius
        background = gradientDrawable

        setTextColor(Color.WHITE)
        isAllCaps = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    startColor, endColor)
            )
            gradientDrawable.cornerRadius = cornerRadius
            background = gradientDrawable
        } else {
            // A disabled button gets a single solid chain_disable colour with the same corner
            // radius, so the shape stays the same in both states.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = cornerRadius
            gradientDrawable.setColor(CtxUtil.getColor(R.color.chain_disable))
            background = gradientDrawable
        }
    }



}

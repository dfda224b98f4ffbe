/*
 * Groups view helpers: unit conversion from the system display metrics, keyboard hiding, a shake
 * animation, styled TSnackbar messages, span builders, a circular indicator dot and clipboard
 * copy. The TabLayout helper posts ReflexRunnable, which runs after layout, reads hidden fields by
 * reflection and fits the second tab's background to its text width. That helper depends on the
 * private field names slidingTabIndicator and textView. The object keeps no state, and every
 * helper works only on the views and context passed in.
 */
package com.dalsatix.wallet.android.util

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.support.design.widget.TabLayout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.androidadvance.topsnackbar.TSnackbar
import com.dalsatix.wallet.android.R

object ViewUtil {
    /**
     * Divides by the ratio of the screen dpi to the 160 baseline, so 90px at 480 dpi gives 90 / 3
     * = 30dp. It uses the system metrics rather than any activity's configuration.
     */
    fun pxToDp(px: Float): Float {
        return px / (Resources.getSystem().displayMetrics.densityDpi / 160f)
    }

    fun dpToPx(dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Using the decor view's token hides the keyboard whichever view currently holds focus.
        val windowToken = activity.window.decorView.windowToken
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * 抖动效果
     */
    fun shake(v: View) {
        // Each cycle moves the view 20px right, back to the start, 20px left and back again, so
        // the view ends where it began.
        val translationAnim = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.25f, 20f),
            Keyframe.ofFloat(0.5f, 0f),
            Keyframe.ofFloat(0.75f, -20f),
            Keyframe.ofFloat(1f, 0f))

        val anim = ObjectAnimator.ofPropertyValuesHolder(v, translationAnim)
        anim.duration = 200
        // Three repeats make four 200ms cycles, about 800ms in all.
        anim.repeatCount = 3
        anim.start()
    }


    /**
     * 显示错误的snackbar信息
     */
    fun showErrorSnackbar(v: View, str: String, length: Int): TSnackbar {
        val snackbar = TSnackbar.make(v, str, length)
        val view = snackbar.view
        view.setBackgroundColor(Color.argb(220, 245, 98, 98))
        // The message TextView inside the snackbar layout is restyled as centred, 16sp, white
        // text.
        val textView = view.findViewById<View>(R.id.snackbar_text) as TextView
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setTextColor(Color.WHITE)
        // The snackbar is already showing when it is returned, so callers can keep it to dismiss
        // it early.
        snackbar.show()
        return snackbar
    }


    /**
     * 显示成功信息的snackbar
     */
    fun showSuccessSnackbar(v: View, str: String, length: Int): TSnackbar {
        val snackbar = TSnackbar.make(v, str, length)
        val view = snackbar.view
        // Same styling as the error snackbar, except that the background comes from the market_up
        // colour.
        view.setBackgroundColor(CtxUtil.getColor(R.color.market_up))
        val textView = view.findViewById<View>(R.id.snackbar_text) as TextView
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setTextColor(Color.WHITE)
        snackbar.show()
        return snackbar
    }

    /**
     * 设置字颜色和大小
     *
     * @param color 字体的颜色
     * @param size  字体的大小，单位为dp
     */
    fun colorSpan(content: CharSequence, start: Int, end: Int, color: Int, size: Int): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder(content)
        // With EXCLUSIVE_INCLUSIVE, text inserted later at the end of the range takes on the
        // colour and size, while text inserted at its start does not.
        spannableStringBuilder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // The true flag makes the size count in dip rather than pixels.
        spannableStringBuilder.setSpan(AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * 分段字体颜色设置：从0到start为第一种颜色，从start到end为另一种颜色并加粗显示
     */
    fun boldColorSpan(content: CharSequence, start: Int, end: Int, firstColor: Int, secondColor: Int): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder(content)
        // With start 3 and end 7, characters 0 to 2 get firstColor and characters 3 to 6 are bold
        // in secondColor. Text after end keeps the default style.
        spannableStringBuilder.setSpan(ForegroundColorSpan(firstColor), 0, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        val foregroundSpan = ForegroundColorSpan(secondColor)
        spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableStringBuilder.setSpan(foregroundSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        return spannableStringBuilder
    }

    /**
     * 代码生成指示器小圆点
     */
    fun createCircleIndicator(context: Context, selectColor: Int, normalColor: Int, width: Int, margin: Int): ImageView {
        val imageView = ImageView(context)
        //创建一个StateListDrawable对象，它可以表示一个有状态变化的drawable
        val stateListDrawable = StateListDrawable()
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(selectColor)
        //当界面处于选中状态时显示的drawable
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), drawable)
        val drawable2 = GradientDrawable()
        drawable2.shape = GradientDrawable.OVAL
        drawable2.setColor(normalColor)
        //当界面处于非选中状态时显示的drawable
        stateListDrawable.addState(intArrayOf(0), drawable2)
        imageView.setImageDrawable(stateListDrawable)
        // Passing width for both sides makes the oval render as a circle, with equal margins on
        // the left and right.
        val lp = LinearLayout.LayoutParams(width, width)
        lp.leftMargin = margin
        lp.rightMargin = margin
        imageView.layoutParams = lp
        return imageView
    }


    /**
     * TabLayout隐藏了它的属性，需要利用反射获取
     */
    fun reflex(tabLayout: TabLayout) {
        // Posting defers the work until after layout, when the tab widths have been measured.
        tabLayout.post(ReflexRunnable(tabLayout))
    }

    /**
     * 布局完成后通过反射获取标签文字宽度
     */
    private class ReflexRunnable(private val tabLayout: TabLayout) : Runnable {

        override fun run() {
            try {
                val field = tabLayout.javaClass.getDeclaredField("slidingTabIndicator")
                field.isAccessible = true
                val mTabStrip = field.get(tabLayout) as LinearLayout
                // Only the second tab is adjusted, and only when at least two tabs exist.
                if (mTabStrip.childCount > 1) {
                    val childAt = mTabStrip.getChildAt(1)
                    val widthField = childAt.javaClass.getDeclaredField("textView")
                    widthField.isAccessible = true
                    var mTextView = widthField.get(childAt) as TextView
                    val tabWidth = mTextView!!.width
                    childAt.post {
                        // Centres the text width inside the tab and shifts it 8px left. A 200px
                        // tab with 80px of text gives left 52 and right 132, drawn in the bottom
                        // 8px of the tab.
                        var left = (childAt.width - tabWidth) / 2 - 8
                        var right = left + tabWidth
                        val mDrawableClip = childAt.background as GradientDrawable
                        mDrawableClip.setBounds(left, childAt.height - 8, right, childAt.height)
                    }
                }
            } catch (e: NoSuchFieldException) {
                // A missing field only logs the stack trace and leaves the tab unchanged.
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 复制文本到剪粘板
     */
    fun copyToClipboard(str: String, context: Context) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Leading and trailing whitespace is trimmed before the text is stored on the clipboard.
        cmb.text = str.trim()
    }
}

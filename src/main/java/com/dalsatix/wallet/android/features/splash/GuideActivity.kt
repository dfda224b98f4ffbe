/*
 * Shows a three-page image walkthrough with a dot indicator and a full-width button, all built in
 * code with the Anko DSL inside one FrameLayout. IndicatorViewPager ties the pager to the
 * indicator, and its adapter supplies both the page images and the tab dots. Tapping the button or
 * leaving through finishPage sets RESULT_OK before finishing, and that result is what the caller
 * waits for.
 */
package com.dalsatix.wallet.android.features.splash

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.common.CommonBtn
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.indicator.IndicatorViewPager
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.support.v4.viewPager
import org.jetbrains.anko.wrapContent

class GuideActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        frameLayout {
            // The 60dp bottom margin keeps the pages clear of the button. The button is 44dp tall
            // with a 16dp bottom margin, so it spans from 16dp to 60dp above the bottom edge.
            val pager = viewPager().lparams(width = matchParent, height = matchParent) {
                bottomMargin = dip(60)
            }
            FixedIndicatorView(context).also {
                addView(it)
                it.layoutParams = FrameLayout.LayoutParams(
                    wrapContent, wrapContent
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    // At 100dp from the bottom, the dots sit above the button and over the lower
                    // part of the pager.
                    bottomMargin = it.dip(100)
                }
            }.let {
                IndicatorViewPager(it, pager).run {
                    adapter = object : IndicatorViewPager.IndicatorViewPagerAdapter() {
                        // A new ImageView is made for every page and convertView is not reused.
                        // Positions 0 and 1 get their own images, and any other position falls
                        // through to ic_guide_2.
                        override fun getViewForPage(position: Int, convertView: View?, container: ViewGroup?): View {
                            val imageView = ImageView(context)
                            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            imageView.setImageResource(when (position) {
                                0 -> R.mipmap.ic_guide_0
                                1 -> R.mipmap.ic_guide_1
                                else -> R.mipmap.ic_guide_2
                            })
                            return imageView
                        }

                        override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
                            // Each tab gets one circle view from ViewUtil, built from the chain
                            // colour and its transparent variant with 8dp and 6dp sizes.
                            return ViewUtil.createCircleIndicator(context, CtxUtil.getColor(R.color.chain), CtxUtil.getColor(R.color.chain_transparent), ViewUtil.dpToPx(8f), ViewUtil.dpToPx(6f))
                        }

                        // This count must match the images chosen in getViewForPage, because any
                        // larger count would keep repeating ic_guide_2.
                        override fun getCount(): Int {
                            return 3
                        }
                    }
                }
            }
            CommonBtn(context).also {
                addView(it)
                it.setText(R.string.guide_btn_ok)
                it.isAllCaps = false
                it.textSize = 16f
                it.layoutParams = FrameLayout.LayoutParams(matchParent, it.dip(44)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    bottomMargin = it.dip(16)
                    leftMargin = it.dip(16)
                    rightMargin = it.dip(16)
                }
                // RESULT_OK here is what lets the splash screen's result filter pass and move on
                // to the main flow.
                it.onClick {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        }

    }

    /**
     * This ends with the same RESULT_OK as the button, so the caller treats leaving this way the
     * same as tapping it.
     */
    override fun finishPage() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}

/*
 * Shows a list of notices in a ViewFlipper that rotates between two TextViews. setData resets the
 * state. It hides the view for a null or empty list, shows a single notice without flipping, or
 * preloads the first two notices and starts flipping. Each time the outgoing animation ends, the
 * listener refills the view that just left with the next notice, so the hidden view always holds
 * the upcoming one. Taps go through createClickListener, which decides from the notice's fields
 * which screen to open.
 */
package com.dalsatix.wallet.android.features.common

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.Notice
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.features.mnemonic.address.AuthGenAddressActivity
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible

class NotificationView @JvmOverloads constructor(private val ctx: Context, attrs: AttributeSet? = null) :
    FrameLayout(ctx, attrs) {
    private val flipper: ViewFlipper
    //只有两个 现在没有复用
    private val tvNotification1: TextView
    private val tvNotification2: TextView

    //当前在显示的textView
    private var currentTextView: TextView? = null

    //跳转的公告
    private var notices: List<Notice>? = null
    //在列表中当前显示的公告位置
    private var currentIndex = 1


    /**
     * Both animations are set before the listener is attached, because the listener is registered
     * on the out-animation object itself. Calling setOutAnimation again later would drop the
     * rotation logic.
     */
    init {
        LayoutInflater.from(ctx).inflate(R.layout.view_notification, this)
        flipper = findViewById(com.mlb.wallet.android.R.id.flipper)
        tvNotification1 = findViewById(R.id.tv_notification1)
        tvNotification2 = findViewById(R.id.tv_notification2)
        //轮播间隔
        (findViewById<ViewFlipper>(R.id.flipper)).flipInterval = 3500
        flipper.setInAnimation(getContext(), R.anim.enter_from_bottom)
        flipper.setOutAnimation(getContext(), R.anim.exit_from_top)
        flipper.outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationRepeat(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                // Notices can be null or empty here after setData(null) or setData(emptyList()).
                if (notices.isNullOrEmpty()) return
                // The view that just animated out becomes the spare and is refilled here, so the
                // next flip brings in the following notice.
                currentTextView =
                    if (currentTextView == tvNotification1) tvNotification2 else tvNotification1
                // The index wraps by the list size. With three notices it goes 1 → 2 → 0 → 1. With
                // two notices it alternates between 0 and 1.
                currentIndex++
                currentIndex %= notices!!.size
                currentTextView!!.text = Html.fromHtml(notices!![currentIndex].content)
                currentTextView!!.setOnClickListener(createClickListener(notices!![currentIndex]))
            }
        })
    }

    /**
     * Cancels any animation running on either text view, then rebuilds the display from the new
     * list. A single notice stops any running flip so the same text stays in place.
     */
    fun setData(notices: List<Notice>?) {
        tvNotification1.clearAnimation()
        tvNotification2.clearAnimation()
        this.notices = notices
        if (notices == null || notices.isEmpty()) visibility = GONE
        else {
            if (notices.size == 1) {
                visibility = VISIBLE
                tvNotification1.setVisible()
                tvNotification2.setGone()
                tvNotification1.text = Html.fromHtml(notices[0].content)
                tvNotification1.setOnClickListener(createClickListener(notices[0]))
                findViewById<ViewFlipper>(R.id.flipper).stopFlipping()

            } else {
                visibility = VISIBLE
                tvNotification2.visibility = GONE
                tvNotification1.visibility = VISIBLE
                findViewById<ViewFlipper>(R.id.flipper).startFlipping()
                tvNotification1.text = Html.fromHtml(notices[0].content)
                tvNotification1.setOnClickListener(createClickListener(notices[0]))
                tvNotification2.text = Html.fromHtml(notices[1].content)
                tvNotification2.setOnClickListener(createClickListener(notices[1]))
                // Restarts the rotation counter to match the two preloaded views, so the first
                // out-animation loads index 2, or wraps to 0 when there are only two notices.
                currentIndex = 1
                currentTextView = tvNotification2
            }
        }
    }

    /**
     * Picks one action per tap, in this order. A non-empty jump_url opens a web page titled with
     * the notice title. Otherwise a type of "backup" or "regist" opens the matching screen. A null
     * notice or any other type does nothing.
     */
    fun createClickListener(notice: Notice?): OnClickListener = object : OnClickListener {
        override fun onClick(p0: View?) {
            if (notice != null) {
                if (!TextUtils.isEmpty(notice.jump_url)) {
                    CommonWebActivity.open(context, notice.jump_url, notice.title)
                } else if (notice.type == "backup") {
                    ctx.startActivity(
                        Intent(ctx, BackupMnemonicActivity::class.java)
                            .putExtra("extra_type", 3)
                    )
                } else if (notice.type == "regist") {
                    ctx.startActivity(Intent(ctx, AuthGenAddressActivity::class.java))
                }
            }

        }
    }
}

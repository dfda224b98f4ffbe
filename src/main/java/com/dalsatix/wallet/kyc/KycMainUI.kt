/*
 * Builds the verification screen in code and keeps references to the views that change later.
 * createView must run first: it assigns the lateinit fields and fills photos, which showInfo and
 * KycMainActivity then read. Clicks go back to the owning KycMainActivity (pickPhoto,
 * commitPhotos) or open other screens. showInfo turns each level's status number into a state text
 * and into whether its button is enabled.
 */
package com.dalsatix.wallet.kyc

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.base.CtxUtil
import com.dalsatix.wallet.base.widget.AKHeaderView
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class KycMainUI : AnkoComponent<KycMainActivity> {

    /**
     * Assigned once in createView; reading any of these before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvStatus: TextView
    lateinit var tvLevelOneLimit: TextView
    lateinit var tvLevelOneState: TextView
    lateinit var btnLevelOne: Button
    lateinit var tvLevelTwoLimit: TextView
    lateinit var tvLevelTwoState: TextView
    lateinit var tvPhotoPrompt: TextView
    lateinit var btnLevelTwo: Button
    /**
     * Filled by createView with one image view per CardType; KycMainActivity looks views up here
     * to show thumbnails.
     */
    val photos = HashMap<CardType, ImageView>()

    /**
     * with(ui) makes the vertical layout, which is the last expression, the returned root view.
     */
    override fun createView(ui: AnkoContext<KycMainActivity>) = with(ui) {
        verticalLayout {
            backgroundColorResource = R.color.base_bg_activity

            ankoView({ AKHeaderView(it) }, theme = 0) {
                titleResource = R.string.kyc_main_title
                titleBackListener {
                    // ui.owner is the KycMainActivity this component was set on, so the back arrow
                    // finishes that screen.
                    ui.owner.finish()
                }
                rightResource = R.string.kyc_show_example
                rightColor = ContextCompat.getColor(context, R.color.base_blue)
                titleRightListener {
                    context.startActivity<KycFaceExampleActivity>()
                }
            }

            // Shows kyc_status_none until showInfo receives the first KYCInfo.
            tvStatus = textView(R.string.kyc_status_none) {
                gravity = Gravity.CENTER
                textSize = 18f
                textColor = CtxUtil.getColor(R.color.base_text_primary)
            }.lparams(width = matchParent, height = dip(55))

            //一级认证
            textView(R.string.kyc_level1_title) {
                textSize = 16f
                textColor = CtxUtil.getColor(R.color.base_text_primary)
            }.lparams(width = matchParent, height = wrapContent) {
                setMargins(dip(15), dip(10), dip(15), 0)
            }
            tvLevelOneLimit = levelLine()
            tvLevelOneState = levelLine()
            // Clickable from the start; showInfo later enables it only while level 1 has status 0
            // or 3.
            btnLevelOne = button(R.string.kyc_go_verify) {
                textSize = 16f
                textColor = ContextCompat.getColor(context, R.color.base_text_white)
                setBackgroundResource(R.drawable.base_btn_blue_radius5)
                onClick {
                    IdentityInfoActivity.start(ui.owner)
                }
            }.lparams(width = matchParent, height = dip(40)) {
                setMargins(dip(15), dip(10), dip(15), 0)
            }

            //二级认证
            textView(R.string.kyc_level2_title) {
                textSize = 16f
                textColor = CtxUtil.getColor(R.color.base_text_primary)
            }.lparams(width = matchParent, height = wrapContent) {
                setMargins(dip(15), dip(20), dip(15), 0)
            }
            tvLevelTwoLimit = levelLine()
            tvLevelTwoState = levelLine()
            linearLayout {
                // One column per CardType, in declaration order. Each click listener captures its
                // own loop value, so each image picks its own type.
                for (type in CardType.values()) {
                    verticalLayout {
                        photos[type] = imageView {
                            backgroundColorResource = R.color.base_line
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            onClick {
                                ui.owner.pickPhoto(type)
                            }
                        }.lparams(width = matchParent, height = dip(70))
                        textView(photoLabel(type)) {
                            gravity = Gravity.CENTER
                            textSize = 12f
                        }.lparams(width = matchParent, height = wrapContent)
                    }.lparams(width = 0, height = wrapContent) {
                        // Width 0 with equal weights splits the row evenly, a third each for the
                        // three card types.
                        weight = 1f
                        setMargins(dip(5), 0, dip(5), 0)
                    }
                }
            }.lparams(width = matchParent, height = wrapContent) {
                setMargins(dip(10), dip(10), dip(10), 0)
            }
            // KycMainActivity swaps this prompt to kyc_photos_ready once every card has an
            // uploaded url.
            tvPhotoPrompt = textView(R.string.kyc_photos_prompt) {
                gravity = Gravity.CENTER
                textSize = 12f
            }.lparams(width = matchParent, height = wrapContent) {
                setMargins(dip(15), dip(10), dip(15), 0)
            }
            btnLevelTwo = button(R.string.base_commit) {
                textSize = 16f
                textColor = ContextCompat.getColor(context, R.color.base_text_white)
                setBackgroundResource(R.drawable.base_btn_blue_radius5)
                onClick {
                    ui.owner.commitPhotos()
                }
            }.lparams(width = matchParent, height = dip(40)) {
                setMargins(dip(15), dip(10), dip(15), dip(15))
            }
        }
    }

    /**
     * The when has no else branch, so a new CardType fails to compile until it gets a label here.
     */
    private fun photoLabel(type: CardType): Int = when (type) {
        CardType.FRONT -> R.string.kyc_photo_front
        CardType.BACK -> R.string.kyc_photo_back
        CardType.HEAD -> R.string.kyc_photo_head
    }

    /** Level 1 is open while not submitted or rejected; level 2 likewise, once level 1 has passed. */
    fun showInfo(info: KYCInfo) {
        // Example: a list with level 1 at status 1 and level 2 at 3 gives the level 1 headline and
        // a rejected line with the remarks for level 2. It also turns level 1's button off and
        // level 2's on.
        val one = status(info, 1)
        val two = status(info, 2)
        tvStatus.setText(
            when {
                // Level 2 is checked first so that a passed level 2 wins over a passed level 1.
                two == 1 -> R.string.kyc_status_level2
                one == 1 -> R.string.kyc_status_level1
                else -> R.string.kyc_status_none
            }
        )
        tvLevelOneLimit.text = info.kycOneLimit
        tvLevelTwoLimit.text = info.kycTwoLimit
        tvLevelOneState.text = stateText(one, info.kyc1Remarks)
        tvLevelTwoState.text = stateText(two, info.kyc2Remarks)
        // Only statuses 0 and 3 allow a new submission; 1 and 2 disable the button.
        btnLevelOne.isEnabled = one == 0 || one == 3
        // Level 2 also needs level 1 at status 1, so while level 1 is at 0, 2 or 3 this button
        // stays off.
        btnLevelTwo.isEnabled = one == 1 && (two == 0 || two == 3)
    }

    /** A level's limit or state line. */
    private fun _LinearLayout.levelLine() = textView {
        // Empty until showInfo sets the limit or state text.
        textSize = 14f
    }.lparams(width = matchParent, height = wrapContent) {
        setMargins(dip(15), dip(5), dip(15), 0)
    }

    /** A level's status as KYCAuthStatus holds it; a level missing from the list is not submitted. */
    private fun status(info: KYCInfo, level: Int): Int =
        info.kycInfoList?.firstOrNull { it.kycLevel == level }?.status ?: 0

    /**
     * Any status other than 1, 2 or 3, including the 0 given for a missing level, falls to the
     * kyc_state_none text.
     */
    private fun stateText(status: Int, remarks: String?): String = when (status) {
        1 -> CtxUtil.getString3(R.string.kyc_state_passed)
        2 -> CtxUtil.getString3(R.string.kyc_state_review)
        // The rejected text is a format string that takes the remarks; null remarks are filled in
        // as an empty string.
        3 -> String.format(CtxUtil.getString3(R.string.kyc_state_rejected), remarks ?: "")
        else -> CtxUtil.getString3(R.string.kyc_state_none)
    }
}

/*
 * Builds, with the Anko DSL, the identity-information form for IdentityInfoActivity: a header, a
 * prompt, a region row, name and ID-number inputs, and a submit button. createView creates every
 * view and stores the ones later code needs in lateinit fields, so updateIdLabels and the
 * validation helpers may run only after it. Text changes in either input are debounced and passed
 * to isInputValid, which sets the button's enabled state. A click checks that both fields are
 * non-empty before handing them to the owner's commitIdInfo. isChineseId picks between a strict
 * ID-number pattern and accepting any non-empty number, and updateIdLabels swaps the ID row's
 * label and hint to match.
 */
package com.dalsatix.wallet.kyc

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.androidadvance.topsnackbar.TSnackbar
import com.dalsatix.wallet.base.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.widget.AKHeaderView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.rengwuxian.materialedittext.MaterialEditText
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class IdentityInfoUI : AnkoComponent<IdentityInfoActivity> {

    /**
     * Public so callers can read or set the region text; it is assigned inside createView.
     */
    lateinit var etRegion: TextView
    /**
     * Defaults to true, so a new form validates with the 15/18-character ID pattern until a caller
     * sets it to false.
     */
    var isChineseId: Boolean = true

    /**
     * Every lateinit field below is assigned here, and reading one before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun createView(ui: AnkoContext<IdentityInfoActivity>) = with(ui) {


        verticalLayout {

            backgroundColorResource = R.color.base_bg_activity

            // The back action closes the owning activity, and the right-side action opens the
            // example screen without closing this one.
            headerView = ankoView({ AKHeaderView(it) }, theme = 0) {
                titleResource = R.string.kyc_auth_title_info

                titleBackListener {
                    ui.owner.finish()
                }
                rightResource = R.string.kyc_show_example
                rightColor = ContextCompat.getColor(context, R.color.base_blue)
                titleRightListener {
                    context.startActivity<KycFaceExampleActivity>()
                }
            }

            tvPrompt = textView(R.string.kyc_auth_prompt_info) {
                gravity = Gravity.CENTER
                textSize = 14f
                textColor = CtxUtil.getColor( R.color.base_text_primary)
                compoundDrawablePadding = dip(5)
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.kyc_ic_title1, 0, 0, 0)
            }.lparams {
                width = wrapContent
                height = dip(55)
                gravity = Gravity.CENTER
            }

            //国家
            linearLayout {
                gravity = Gravity.BOTTOM
                textView(R.string.kyc_auth_country) {
                    gravity = Gravity.RIGHT
                    textSize = 16f
                    textColor = CtxUtil.getColor( R.color.base_text_primary)
                }.lparams(width = 0, height = wrapContent){
                    // Label and input share the row by weight, 1.5 to 4, so the label gets 1.5 /
                    // 5.5 ≈ 27% of the width after margins.
                    weight = 1.5.toFloat()
                }

                relativeLayout() {
                    gravity = Gravity.CENTER_HORIZONTAL
                    etRegion = textView {
                        gravity = Gravity.LEFT
                        text = context.getString(R.string.kyc_auth_hint_name)
                        textSize = 16f
                        ellipsize = TextUtils.TruncateAt.END
                        singleLine = true
                        // Tapping the region text navigates through ARouter to the "/base/area"
                        // route using the owner's context.
                        onClick {
                            ARouter.getInstance().build("/base/area").navigation(ui.ctx)
                        }
                    }.lparams(width = matchParent, height = matchParent) {
                        leftMargin = dip(5)
                        bottomMargin = dip(10)
                    }
                    imageView(R.mipmap.kyc_ic_arrow_down).lparams {
                        width = wrapContent
                        height = wrapContent
                        topMargin = dip(10)
                        alignParentRight()
                    }
                    view {
                        backgroundColorResource = R.color.base_line
                    }.lparams {
                        width = matchParent
                        height = dip(1)
                        alignParentBottom()
                        topMargin = dip(10)
                    }
                }.lparams(width = 0, height = wrapContent) {
                    weight = 4f
                    leftMargin = dip(5)
                }
            }.lparams {
                width = matchParent
                height = dip(45)
                leftMargin = dip(15)
                rightMargin = dip(15)
            }

            //真实姓名
            linearLayout {
                gravity = Gravity.BOTTOM
                textView(R.string.kyc_auth_name) {
                    gravity = Gravity.RIGHT
                    textSize = 16f
                    textColor = CtxUtil.getColor( R.color.base_text_primary)
                }.lparams(width = 0, height = wrapContent) {
                    weight = 1.5f
                }
                etName = ankoView({ MaterialEditText(it) }, R.style.base_edittext) {
                    setShowClearButton(true)
                    setUnderlineColor(CtxUtil.getColor(R.color.base_line))
                    gravity = Gravity.CENTER_VERTICAL
                    hint = context.getString(R.string.kyc_auth_hint_name)
                    textSize = 16f
                    // Waits until typing pauses for 400 ms before revalidating. A name change also
                    // re-runs isInputValid, which looks only at the ID field, so the name alone
                    // never enables the button.
                    RxTextView.textChanges(this)
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .compose(RxUtil.applySchedulers())
                        .subscribe {
                            // The enabled state is recomputed only when this field's or the ID
                            // field's text changes.
                            if (isInputValid()) {
                                btnOK.isEnabled = true
                            } else {
                                btnOK.isEnabled = false
                            }
                        }
                }.lparams(width = 0, height = wrapContent) {
                    weight = 4f
                    leftMargin = dip(5)
                }
            }.lparams(width = matchParent, height = dip(55)) {
                leftMargin = dip(15)
                rightMargin = dip(15)
            }

            //证件号码
            linearLayout {
                gravity = Gravity.BOTTOM

                txIdenTip = textView(R.string.kyc_auth_id) {
                    gravity = Gravity.RIGHT
                    textSize = 16f
                    textColor = CtxUtil.getColor( R.color.base_text_primary)
                }.lparams(width = 0, height = wrapContent) {
                    weight = 1.5f
                }
                etIdNum = ankoView({ MaterialEditText(it) }, R.style.base_edittext) {
                    setShowClearButton(true)
                    setUnderlineColor(CtxUtil.getColor(R.color.base_line))
                    gravity = Gravity.LEFT
                    hint = context.getString(R.string.kyc_auth_hint_id)
                    textSize = 16f
                    // Same debounce and rule as the name field, with the boolean assigned
                    // directly.
                    RxTextView.textChanges(this).debounce(400, TimeUnit.MILLISECONDS).compose(RxUtil.applySchedulers()).subscribe {
                        btnOK.isEnabled = isInputValid()
                    }
                }.lparams(width = 0, height = wrapContent) {
                    weight = 4f
                    leftMargin = dip(5)
                }
            }.lparams(width = matchParent, height = dip(55)) {
                leftMargin = dip(15)
                rightMargin = dip(15)
            }

            // Weight 1 makes this space absorb all leftover height, pushing the submit button to
            // the bottom of the screen.
            space().lparams(width = matchParent, height = wrapContent) {
                weight = 1f
            }

            btnOK = button(R.string.base_commit) {
                // Starts disabled, because the ID field is empty and isInputValid would return
                // false.
                isEnabled = false
                textSize = 18f
                textColor = ContextCompat.getColor(context, R.color.base_text_white)
                setBackgroundResource(R.drawable.base_btn_blue_radius5)
                onClick {
                    // Checks only for emptiness at click time. Format validity is enforced by the
                    // enabled state, but the name has no other check, so this guard catches a
                    // blank name.
                    if (TextUtils.isEmpty(etName.text.toString()) || TextUtils.isEmpty(etIdNum.text.toString())) {
                        // The snackbar gets a semi-opaque background (alpha 220 of 255) and
                        // centered 16sp white text.
                        TSnackbar.make(this@button, ui.ctx.getString(R.string.kyc_err_prompt_full_info), TSnackbar.LENGTH_SHORT).apply {
                            view.setBackgroundColor(Color.argb(220, 245, 98, 98))
                            // Looks up the message view by the snackbar library's own id so it can
                            // be restyled.
                            val textView = view.findViewById<View>(com.androidadvance.topsnackbar.R.id.snackbar_text) as TextView
                            textView.setGravity(Gravity.CENTER)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                            textView.setTextColor(Color.WHITE)
                        }.b()
                        // Returns early so an incomplete form never reaches commitIdInfo.
                        return@onClick
                    }
                    // Passes the raw text as typed. The ID is not upper-cased here, unlike during
                    // validation.
                    ui.owner.commitIdInfo(etName.text.toString(), etIdNum.text.toString())
                }
            }.lparams(width = matchParent, height = dip(45)) {
                leftMargin = dip(15)
                rightMargin = dip(15)
                topMargin = dip(25)
                bottomMargin = dip(25)
            }
        }
    }

    /**
     * Declared after createView but assigned inside it; all of them are unusable until createView
     * has run.
     */
    private lateinit var headerView: AKHeaderView
    private lateinit var tvPrompt: TextView
    private lateinit var etName: TextView
    private lateinit var etIdNum: TextView
    private lateinit var btnOK: Button
    private lateinit var txIdenTip: TextView

    /**
     * An empty ID is invalid in both modes, so non-Chinese IDs still need at least one character.
     */
    private fun isIdNumValid(): Boolean {
        var isValid = false
        if (etIdNum.text.isNotEmpty()) {
            isValid = isValidIdNumber(etIdNum.text.toString())
        }
        return isValid
    }

    /**
     * The sole gate for the submit button's enabled state.
     */
    private fun isInputValid(): Boolean {
        return isIdNumValid()
    }

    //身份证号码验证
    fun isValidIdNumber(id: String): Boolean {
        // In Chinese-ID mode, the input is upper-cased and must be exactly 15 digits, or 17 digits
        // followed by a digit or X. For example, "11010519491231002x" becomes "...002X" and
        // matches, while a 16-digit string fails both alternatives. In the other mode every string
        // is accepted.
        when (isChineseId) {
            //身份证
            true -> {
                val regex = Regex("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")
                return id.uppercase().matches(regex)
            }
            //其它
            false -> {
                return true
            }
        }
    }


    //根据证件类型更新标签和提示
    fun updateIdLabels() {
        // Changes only the text of the label and hint. It does not re-run validation, so the
        // button state follows the new mode on the next text change. It must be called after
        // createView.
        if (isChineseId) {
            txIdenTip.text = CtxUtil.getString3(R.string.kyc_auth_id)
            etIdNum.hint = CtxUtil.getString3(R.string.kyc_auth_hint_id)
        } else {
            txIdenTip.setText(CtxUtil.getString3(R.string.kyc_auth_otherid))
            etIdNum.hint = CtxUtil.getString3(R.string.kyc_auth_hint_otherid)
        }

    }

}

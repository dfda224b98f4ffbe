/*
 * Compound row inflated from a layout, showing a tip label, a status message and a right-hand
 * action text. setCoinType fills the row from a PaymentBean, and setHintText and
 * setOnRightPressListener let callers set the message or react to the action.
 */
package com.dalsatix.wallet.android.features.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.PaymentBean
import com.dalsatix.wallet.android.util.CtxUtil

import org.jetbrains.anko.textColor

class UserSelectView@JvmOverloads constructor(private val ctx: Context, attrs: AttributeSet? = null) :
    RelativeLayout(ctx, attrs)  {
    /*
      * 用户提示
      */
    lateinit var tvCoinSymbol: TextView
    /*
     * 用户状态信息
     */
    lateinit var tvEmpty: TextView
    /*
     * 认证状态按钮
     */
     lateinit var imgArrow: TextView
    var userType = 0


    init {
        LayoutInflater.from(ctx).inflate(R.layout.widget_user_status, this)
        tvCoinSymbol = findViewById(R.id.tv_user_tips)
        tvEmpty = findViewById(R.id.tv_user_value)
        imgArrow = findViewById(R.id.tv_status)

        // A null bean returns at once, so after construction the views keep their layout defaults
        // until a bean is passed in.
        setCoinType(null)
    }

    /**
     * Writes to the same view that setCoinType fills with the status message, so whichever call
     * runs last decides the text shown.
     */
    fun setHintText(hint: String) {
        tvEmpty.text = hint
    }

    /**
     * The listener only runs while the action view is enabled. setCoinType disables it once the
     * bean is validated, so taps do nothing then.
     */
    fun setOnRightPressListener(listener: () -> Unit){
        imgArrow.setOnClickListener {
            listener()
        }
    }

    fun setCoinType(bean:PaymentBean?){
        if (bean == null){
            return
        }

        // The action appears only when isUserDone is true. A validated bean shows grey "verified"
        // text, and an unvalidated one shows the verification prompt in the chain colour.
        imgArrow.visibility = if(bean.isUserDone()) VISIBLE else GONE
        imgArrow.isEnabled = !bean.validate
        if(bean.validate){
            imgArrow.text = CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt_verified)
            imgArrow.textColor = CtxUtil.getColor(R.color.base_text_grey_4)
        }else{
            imgArrow.text = CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt_verification)
            imgArrow.textColor = CtxUtil.getColor(R.color.chain_text)
        }


        tvEmpty.text = bean?.getUserStatusMessage()

    }

}

/*
 * Holds a payment recipient's account, its status code and its name, with helpers that build
 * localized prompt text from string resources and test the status; validate is set from outside
 * and read back through isUserCheckDone.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class PaymentBean(
    @JsonProperty("account")
    var account: String,
    @JsonProperty("status") //0 -未注册  1 未实名 2 已实名
    var status: String,
    @JsonProperty("seq")
    val seq: String,
    @JsonProperty("name")
    var name: String?
) : Serializable {

    // 标记该用户是否已经检验通过
    var validate: Boolean = false

    /**
     * 未绑定账号说明信息
     */
    fun getMessage(isMobile: Boolean): String {
        // Picks the phone or mail prompt from isMobile and puts account into its format
        // placeholder.
        val sText: String
        if (isMobile) {
            sText = CtxUtil.getString2(R.string.dialog_selectaccount_prompt_phoneunregistered)
        } else {
            sText = if (isMobile) {
                throw NoWhenBranchMatchedException()
            } else {
                CtxUtil.getString2(R.string.dialog_selectaccount_prompt_mailunregistered)
            }
        }

        return String.format(sText, account)
    }
    /**
     * 用户状态提示信息
     */
    fun getUserStatusMessage(): String {
        // 0 = "未注册"; 1 = "已注册未实名"; 2 = "已注册已实名";
        val sText = CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt)
        var mStr: String? = ""

        // "2" shows the name, which may be null; "0" and "1" map to status prompts; any other code
        // gives an empty string.
        mStr = when (status) {
            "0" -> CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt_unregistered)
            "1" -> CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt_unrealname)
            "2" -> name
            else -> ""
        }

        // The account is joined directly, with no separator, to the formatted status prompt.
        return account+String.format(sText, mStr)
    }

    fun isShowUserTips(): Boolean {
        // 状态为未注册时显示用户提示
        return when (status) {
            "0" -> true
            else -> false
        }
    }
    /**
     * 判断用户是否完成
     */
    fun isUserDone(): Boolean {
        // Only status "2" counts as done, and isShowUserTips holds only for "0", so "1" is
        // neither.
        return status == "2"
    }
    /**
     * 判断用户输入检查完成
     */
    val isUserCheckDone: Boolean get() {
        return validate
    }


}

/*
 * Builds the two halves of a payment recipient's verification prompt from accountType.
 * getLeftTypeStr and getRighTypeStr both start from userInfo and append text chosen by the same
 * code, and getRighType tells whether that code counts as verified.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class ItemUserType(@JsonProperty("accountType") val accountType: Int,
                        @JsonProperty("user_uuid") val user_uuid: String,
                        @JsonProperty("kyc1") val kyc1: Int,
                        @JsonProperty("userInfo") val userInfo:String?,
                        @JsonProperty("fullName") val fullName: String?,
                        @JsonProperty("name") val name: String?
) : Serializable {

    fun getLeftTypeStr():String{
        val stringBuffer= StringBuilder()
        // A null userInfo is appended as the text "null" by StringBuilder.
        stringBuffer.append(userInfo)
        when(accountType){
            0->stringBuffer.append(CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt_unregistered))
            1->stringBuffer.append(CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt_unrealname))
            // Codes 2 and 3 fill the same template, with name or fullName respectively; any other
            // code fills it with an empty string.
            2->stringBuffer.append(String.format(CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt),name))
            3->stringBuffer.append(String.format(CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt),fullName))
            else->stringBuffer.append(String.format(CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt),""))
        }
        return stringBuffer.toString()

    }
    /**
     * Only codes 0 and 1 give false; 2, 3 and any unknown code give true.
     */
    fun getRighType():Boolean{
        when(accountType){
            0 -> return false
            1->return false
            2->return true
            3->return true
        }
        return true
    }
    fun getRighTypeStr():String{
        val stringBuffer= StringBuilder()
        stringBuffer.append(userInfo)
        when(accountType){
            // Codes 0, 1 and unknown ones show the app name; 2 and 3 show their own status
            // strings.
            0 -> stringBuffer.append(CtxUtil.getString2(R.string.app_name))
            1->stringBuffer.append(CtxUtil.getString2(R.string.app_name))
            2->stringBuffer.append(CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt_verification))
            3->stringBuffer.append(CtxUtil.getString2(R.string.payment_paymentpage_verifiedprompt_verified))
            else->stringBuffer.append(CtxUtil.getString2(R.string.app_name))
        }
        return stringBuffer.toString()
    }
}

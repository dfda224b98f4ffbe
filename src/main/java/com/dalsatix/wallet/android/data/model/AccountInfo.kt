/*
 * Holds a user account record read from JSON through Jackson property names, and turns its raw
 * status codes into display text and numeric levels. The KYC members read kycOne, kycTwo and
 * withdrawLevel to give a label, the next step to complete or an integer tier. The identity
 * members prefer the mobile number over the email. The Google members read the string codes "0",
 * "1" and "2" held in googleAuthStatus. Display text comes from CtxUtil.getString3 with resource
 * ids.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.extensions.maskEmail
import com.dalsatix.wallet.android.util.extensions.maskString
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every constructor parameter has a default, so AccountInfo() builds an empty record; the class is
 * Serializable so it can be passed whole.
 */
data class AccountInfo constructor(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("countryCode") val countryCode: String = "",
    @JsonProperty("mobileNumber") var mobileNumber: String = "",
    @JsonProperty("email") var email: String = "",
    @JsonProperty("loginPword") var loginPword: String? = null,
    @JsonProperty("capitalPword") var capitalPword: String? = null,
    @JsonProperty("authType") var authType: Int = -1,
    @JsonProperty("authLevel") var authLevel: Int = 0,
    @JsonProperty("nickname") var nickname: String = "",
    @JsonProperty("loginStatus") var loginStatus: Int? = null,
    @JsonProperty("loginexpireTime") var loginexpireTime: String? = "",
    @JsonProperty("excStatus") var excStatus: Int? = null,
    @JsonProperty("excexpireTime") var excexpireTime: String? = "",
    @JsonProperty("withdrawStatus") var withdrawStatus: Int? = null,
    @JsonProperty("withdrawexpireTime") var withdrawexpireTime: String? = "",
    @JsonProperty("lockexpireTime") var lockexpireTime: String? = "",
    @JsonProperty("ctime") var ctime: String? = "",
    @JsonProperty("mtime") var mtime: String? = "",
    @JsonProperty("realnameTime") var realnameTime: String? = "",
    @JsonProperty("certificateTime") var certificateTime: String? = "",
    @JsonProperty("lastLoginTime") var lastLoginTime: String? = "",
    @JsonProperty("initialLoginPword") var initialLoginPword: String? = "",
    @JsonProperty("usertype") var usertype: String? = "",
    @JsonProperty("googleAuthenticatorStatus") var googleAuthenticatorStatus: Boolean? = null,
    @JsonProperty("googleAuthenticatorKey") var googleAuthenticatorKey: String = "",
    @JsonProperty("mobileAuthenticatorStatus") var mobileAuthenticatorStatus: Boolean? = null,
    @JsonProperty("inviteCode") var inviteCode: String = "",
    @JsonProperty("googleAuthStatus") var googleAuthStatus: String? = "0",
    @JsonProperty("integral") var integral: Int = 0,

    /**
     * 提现等级 1一级，2二级
     */
    @JsonProperty("withdrawLevel") var withdrawLevel: String = "",

    @JsonProperty("certificateType") var certificateType: String = "",
    /**
     * kyc1是否已认证 (0/1/2)
     */
    @JsonProperty("kycOne") var kycOne: Int? = null,
    /**
     * kyc2是否已认证 (0/1/2)
     */
    @JsonProperty("kycTwo") var kycTwo: Int? = null,
    @JsonProperty("otcLevel") var otcLevel: String? = null,
    @JsonProperty("otcMaxPriceOne") var otcMaxPriceOne: String? = "1000",
    @JsonProperty("otcMaxPriceTwo") var otcMaxPriceTwo: String? = "3000",
    @JsonProperty("qrcInfo") var qrcInfo: String? = "",
    @JsonProperty("otcAmount") var otcAmount: String? = null
) :Serializable{

    // kycTwo is checked first, so a user with both levels at 1 shows the tag plus "2"; with
    // kycOne=1 and kycTwo=0 it shows the tag plus "1", and with neither at 1 it shows the tag2
    // text.
    fun kycLevelDesc(): String {
        return if (kycTwo == 1) {
            CtxUtil.getString3(R.string.mine_kyc_level_tag) + "2"
        } else if (kycOne == 1) {
            CtxUtil.getString3(R.string.mine_kyc_level_tag) + "1"
        } else {
            CtxUtil.getString3(R.string.mine_kyc_level_tag2)
        }
    }

    // Gives the next level to complete. kycOne null or 0 gives "1". Any other kycOne, including 2,
    // with kycTwo null or 0 gives "2". Otherwise it gives the tag2 text. Unlike kycLevelDesc, a
    // status of 2 counts as past the step here.
    fun kycLevelFormat(): String {
        return when {
            kycOne == null || kycOne == 0 -> {
                "1"
            }
            kycTwo == null || kycTwo == 0 -> {
                "2"
            }
            else -> {
                CtxUtil.getString3(R.string.mine_kyc_level_tag2)
            }
        }
    }

    /**
     * otc级别
     * 0,未认证，1,一级，2,二级
     */
    fun kycOTCLevel(): Int {
        // Uses the same order as kycLevelDesc; null, 0 and 2 all count as not passed.
        return if (kycTwo == 1) {
            2
        } else if (kycOne == 1) {
            1
        } else {
            0
        }
    }

    // Returns the raw status of the level named by withdrawLevel (0/1/2 per the field comments),
    // not a tier number. A null status becomes 0, and any other withdrawLevel, including "", gives
    // 0.
    fun kycLevel(): Int {
        return if (withdrawLevel == "1") {
            kycOne ?: 0
        } else if (withdrawLevel == "2") {
            kycTwo ?: 0
        } else {
            return 0
        }
    }

    fun kycLevelOtcOffPayment(): Int {
        // When ApiUtils.isOtcKycExempt() is true this reports 1 whatever the KYC fields hold.
        return if(ApiUtils.isOtcKycExempt()) 1 else kycLevel()
    }

    fun kycIsUnFinished(): Boolean {
        return true
    }

    fun accountIdInfo(): String {
        // The result is the country code, a space, then the mobile number masked by maskString.
        return "$countryCode ${mobileNumber.maskString()}"
    }

    // A null qrcInfo reads as "".
    val qrcInfoNull: String get() {
        return qrcInfo?:""
    }

    // Unmasked. A non-empty mobile wins, otherwise email is returned even when it is empty.
    val userIdentity: String get() {
        return if (mobileNumber.isNotEmpty()) {
            "$countryCode $mobileNumber"
        } else {
            email
        }
    }

    fun accountInfo(): String {
        // Masked counterpart of userIdentity.
        return if (mobileNumber.isNotEmpty()) accountIdInfo() else email.maskEmail()
    }

    fun googleBindStatus(): Boolean {
        // True for null, "", "0" and "2"; "1" or any other code gives false.
        return googleAuthStatus.isNullOrEmpty() || googleAuthStatus == "0" || googleAuthStatus == "2"
    }
    /**
     * 查看当前状态是否是绑定或关闭状态
     */
    fun googleBindOrCloseStatus(): Boolean {
        // Same test as googleBindStatus.
        return googleAuthStatus.isNullOrEmpty() || googleAuthStatus == "0" || googleAuthStatus == "2"
    }
    /**
     * google 是否开启
     */
    fun googleIsOpen():Boolean{
        // Elvis binds tighter than &&, so this is true only when the code is exactly "1".
        return googleAuthStatus?.isNotEmpty() ?: false && (googleAuthStatus == "1")
    }

    val googleStatus: String get() {
        // Null gives ""; unknown codes fall back to the same text as "0".
        return if (googleAuthStatus != null) {
            CtxUtil.getString3(
                when (googleAuthStatus) {
                    "0" -> R.string.setting_linktxt_prompt1
                    "1" -> R.string.setting_linktxt_prompt3
                    "2" -> R.string.setting_linktxt_prompt2
                    else -> R.string.setting_linktxt_prompt1
                }
            )
        } else {
            ""
        }
    }

    /**
     * 谷歌安全验证 设置
     * @return String
     */
    val googleSettingBindStatus: String get() {
        // "0" gives prompt1, and every other non-null code, including "1" and "2", gives prompt4.
        return if (googleAuthStatus != null) {
            CtxUtil.getString3(
                when (googleAuthStatus) {
                    "0" -> R.string.setting_linktxt_prompt1
                    else -> R.string.setting_linktxt_prompt4
                }
            )
        } else {
            ""
        }
    }

    val isGoogleStatus: Boolean get() {
        // True only for "1", the same result as googleIsOpen.
        return googleAuthStatus?.let {
            googleAuthStatus == "1"
        }?:false
    }
    /**
     * get 资金密码
     * @return String
     */
    val capitalPassword: String get() {
        // Null and empty both give "", so the !! below is only reached with a non-null value.
        return if(capitalPword.isNullOrEmpty()){
            ""
        }else{
            capitalPword!!
        }
    }
}

/*
 * Holds the KYC status and limits deserialized by Jackson. kycOneLimit and kycTwoLimit format a
 * localized prompt with the server limit, or with a fixed default when that limit is missing.
 */
package com.dalsatix.wallet.kyc

import com.dalsatix.wallet.base.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class KYCInfo constructor(
        @JsonProperty("kyc1Remarks")
        val kyc1Remarks: String?,
        @JsonProperty("kyc2Remarks")
        val kyc2Remarks: String?,
        @JsonProperty("otcKycTwoLimit")
        val otcKycTwoLimit: String?,
        @JsonProperty("otcKycOneLimit")
        val otcKycOneLimit: String?,
        @JsonProperty("kycInfoList")
        var kycInfoList: MutableList<KYCAuthStatus>?):
        Serializable {
    /**
     * For example, a null or "" otcKycOneLimit gives "1000", while "500" is used as given.
     */
    val kycOneLimit: String
        get() = String.format(CtxUtil.getString3(R.string.kyc_auth_prompt_11), if (otcKycOneLimit.isNullOrEmpty()) "1000" else otcKycOneLimit)

    val kycTwoLimit: String
        get() = String.format(CtxUtil.getString3(R.string.kyc_auth_prompt_21), if (otcKycTwoLimit.isNullOrEmpty()) "3000" else otcKycTwoLimit)

    /**
     * Builds an instance with empty strings and an empty list.
     */
    constructor() : this("", "", "", "", mutableListOf())

}

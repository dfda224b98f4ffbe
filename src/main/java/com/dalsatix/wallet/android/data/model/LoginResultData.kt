package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 登录结果 Data 数据
 *
 * {"seqNo":"xxxxxxxxxx", "googleAuthStatus":1}
 */
data class LoginResultData(
    @JsonProperty("seqNo")
    val seqNo: String = "",
    @JsonProperty("googleAuthStatus")
    val googleAuthStatus: Int = 0
) : Serializable

package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 登录第二步结果
 */
data class TokenResultData(@JsonProperty("token") val token: String = "") : Serializable

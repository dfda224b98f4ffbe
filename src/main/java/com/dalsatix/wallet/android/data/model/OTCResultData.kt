package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 发布广告结果
 */
data class OTCResultData(@JsonProperty("advertId") val advertId: String? = "") : Serializable

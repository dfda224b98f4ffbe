package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 删除地址结果
 */
data class DelAddressBean(@JsonProperty("id") val id: String? = "") : Serializable

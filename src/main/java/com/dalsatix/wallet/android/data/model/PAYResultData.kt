package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 线下支付结果
 */
data class PAYResultData(
    @JsonProperty("orderId") val orderId: String = "",
    @JsonProperty("amount") val amount: String? = "",
    @JsonProperty("symbol") val symbol: String? = ""
) : Serializable

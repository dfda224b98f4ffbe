package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * OTC 订单
 */
data class OrderDetail(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("advertId") val advertId: String? = "",
    @JsonProperty("side") val side: String? = "",
    @JsonProperty("coin") val coin: String? = "",
    @JsonProperty("price") val price: String? = "",
    @JsonProperty("volume") val volume: String? = "",
    @JsonProperty("amount") val amount: String? = "",
    @JsonProperty("payType") val payType: String? = "",
    @JsonProperty("status") val status: Int = 0,
    @JsonProperty("ctime") val ctime: String? = ""
) : Serializable

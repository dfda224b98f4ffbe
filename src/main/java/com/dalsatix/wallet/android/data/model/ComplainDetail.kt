package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 申诉详情 of an order
 */
data class ComplainDetail(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("tradedAmount") val tradedAmount: String? = "",
    @JsonProperty("tradedNum") val tradedNum: String? = "",
    @JsonProperty("coin") val coin: String? = "",
    @JsonProperty("tradeType") val tradeType: String = "",
    @JsonProperty("tradeTypeStr") val tradeTypeStr: String? = "",
    @JsonProperty("complainName") val complainName: String? = ""
) : Serializable

package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 广告详情; the fields are those sent when the advert was published.
 */
data class AdvertDetail(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("side") val side: String? = "",
    @JsonProperty("coin") val coin: String? = "",
    @JsonProperty("payCoin") val payCoin: String? = "",
    @JsonProperty("payments") val payments: String? = "",
    @JsonProperty("price") val price: String? = "",
    @JsonProperty("volume") val volume: String? = "",
    @JsonProperty("minTrade") val minTrade: String? = "",
    @JsonProperty("maxTrade") val maxTrade: String? = "",
    @JsonProperty("limitTime") val limitTime: String? = "",
    @JsonProperty("description") val description: String? = "",
    @JsonProperty("tradeType") val tradeType: String? = "",
    @JsonProperty("rateScale") val rateScale: String? = "",
    @JsonProperty("receiptIds") val receiptIds: String? = "",
    @JsonProperty("status") val status: Int = 0
) : Serializable

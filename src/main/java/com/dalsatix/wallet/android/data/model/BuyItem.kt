package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 一个币种的买/卖报价: the coin, its price in the pay currency and the trade limits.
 */
data class BuyItem(
    @JsonProperty("symbol") val symbol: String = "",
    @JsonProperty("payCoin") val payCoin: String? = "",
    @JsonProperty("price") val price: String? = "",
    @JsonProperty("volume") val volume: String? = "",
    @JsonProperty("minTrade") val minTrade: String? = "",
    @JsonProperty("maxTrade") val maxTrade: String? = "",
    @JsonProperty("payments") val payments: String? = "",
    @JsonProperty("advertId") val advertId: String? = ""
) : Serializable

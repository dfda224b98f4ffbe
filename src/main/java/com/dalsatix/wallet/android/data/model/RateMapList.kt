package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 汇率表: each coin symbol's price in USD and in CNY.
 */
data class RateMapList(
    @JsonProperty("USD") val usdRateList: Map<String, String>? = HashMap(),
    @JsonProperty("CNY") val cnyRateList: Map<String, String>? = HashMap()
) : Serializable

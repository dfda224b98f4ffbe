package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 云钱包交易详情
 */
data class TradeDetail(
    @JsonProperty("txId") val txId: String = "",
    @JsonProperty("type") val type: String? = "",
    @JsonProperty("symbol") val symbol: String? = "",
    @JsonProperty("amount") val amount: String? = "",
    @JsonProperty("fee") val fee: String? = "",
    @JsonProperty("address") val address: String? = "",
    @JsonProperty("status") val status: Int = 0,
    @JsonProperty("remark") val remark: String? = "",
    @JsonProperty("time") val time: String? = ""
) : Serializable

package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 线下支付二维码详情: who is paid, in which coin, at which price.
 */
data class OffPayDetail(
    @JsonProperty("qrcodeId") val qrcodeId: String = "",
    @JsonProperty("merchantName") val merchantName: String? = "",
    @JsonProperty("symbol") val symbol: String? = "",
    @JsonProperty("price") val price: String? = ""
) : Serializable

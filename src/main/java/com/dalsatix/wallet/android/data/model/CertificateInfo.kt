package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 付款凭证 of an order
 */
data class CertificateInfo(
    @JsonProperty("orderId") val orderId: String = "",
    @JsonProperty("payType") val payType: String? = "",
    @JsonProperty("imageUrl") val imageUrl: String? = ""
) : Serializable

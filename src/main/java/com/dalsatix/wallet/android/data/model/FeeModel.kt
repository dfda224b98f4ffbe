package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One choice of withdrawal fee: the coin it is paid in and its amount.
 */
data class FeeModel(
    @JsonProperty("feeCoinId") val feeCoinId: String = "",
    @JsonProperty("symbol") val symbol: String? = "",
    @JsonProperty("fee") val fee: String? = ""
) : Serializable

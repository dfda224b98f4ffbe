package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 币种及余额; the status and surplus fields give the profit in each currency.
 */
data class DataBalance(
    @JsonProperty("coins") val coins: List<BalanceCoin> = ArrayList(),
    @JsonProperty("cny_status") val cny_status: String = "",
    @JsonProperty("usd_status") val usd_status: String = "",
    @JsonProperty("surplus_cny") val surplus_cny: String = "",
    @JsonProperty("surplus_usd") val surplus_usd: String = ""
) : Serializable

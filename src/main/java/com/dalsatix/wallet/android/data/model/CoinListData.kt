/*
 * Page of coins from JSON; totalCount has a constructor default of 20, and list may be null.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class CoinListData(
    @JsonProperty("totalCount")
    val totalCount: Long = 20,
    @JsonProperty("list")
    val list: List<PayBalanceCoin>?
) : Serializable

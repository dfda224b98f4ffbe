/*
 * Holds the float limits that CoinInfo reads: the buy and sell amounts as strings, a step size,
 * and a max and min bound for each side, all non-null in Kotlin.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class CoinMarketFloat(
    @JsonProperty("buy_amount")
    val buy_amount: String,
    @JsonProperty("sell_amount")
    val sell_amount: String,
    @JsonProperty("step_amount")
    val step_amount: Double,
    @JsonProperty("max_buy_float")
    val max_buy_float: Double, //当前价格可购买币的总额
    @JsonProperty("min_buy_float")
    val min_buy_float: Double,
    @JsonProperty("max_sell_float")
    val max_sell_float: Double,
    @JsonProperty("min_sell_float")
    val min_sell_float: Double
):Serializable

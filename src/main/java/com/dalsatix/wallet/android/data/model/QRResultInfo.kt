/*
 * Holds one scanned result as Jackson reads it from JSON, each property bound by @JsonProperty to
 * its key, and is Serializable so the whole object can be written out and restored.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Only account, seq and status are non-null, so construction fails without them; amounts, fee,
 * balance and decimals stay strings, and icon alone can be reassigned.
 */
data class QRResultInfo(
    @JsonProperty("account") val account:String,
    @JsonProperty("seq") val seq:String,
    @JsonProperty("status") val status:String,
    @JsonProperty("name") val name:String?,          //账户名
    @JsonProperty("toAccountAmount") val toAccountAmount:String?,   //账户余额
    @JsonProperty("fee") val fee:String?,          //手续费
    @JsonProperty("feeSymbol") val feeSymbol:String?,    //手续费币种
    @JsonProperty("coinId") val coinId:String?,        //币的唯一标识
    @JsonProperty("icon")var icon:String?,          //图片
    @JsonProperty("symbol") val symbol:String?,
    @JsonProperty("balance") val balance:String?,
    @JsonProperty("amount") val amount:String?,
    @JsonProperty("decimals") val decimals:String?,
) : Serializable

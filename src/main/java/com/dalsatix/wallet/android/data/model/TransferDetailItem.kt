/*
 * Models one transfer row parsed from JSON. isSend sits outside the constructor, so data-class
 * equality ignores it, and it picks the sign shown.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class TransferDetailItem(
        @JsonProperty("account") val account: String,
        @JsonProperty("status") val status: String,
        @JsonProperty("time") val time: String,
        @JsonProperty("amount") val amount: String,
        @JsonProperty("txid") val txid: String,
        @JsonProperty("symbol") val symbol: String
) : Serializable {

    var isSend: Boolean = false

    // 符号+付款数量+ symbol
    val coinAmount: String
        get() {
            // For example, amount "5", symbol "EOS" and isSend true give "-5 EOS", and false gives
            // "+5 EOS".
            return (if (isSend) "-" else "+") + amount + " " + symbol
        }
}

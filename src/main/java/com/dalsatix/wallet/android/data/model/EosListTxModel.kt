/*
 * Holds one page of EOS transaction history, with its balance, exchange rates and a flag telling
 * whether another page follows. Each field is mapped by Jackson from the JSON key shown.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.util.extensions.formatAmountFourDecimals
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class EosListTxModel(
    @JsonProperty("USDrate") val USDrate: String? = "",
    @JsonProperty("symbol") val symbol: String?="",
    @JsonProperty("hasNext") val hasNext: Int,
    @JsonProperty("coin_name") val coin_name: String?="",
    @JsonProperty("balance") val balance: String?="",
    @JsonProperty("size") val size: Int=0,
    @JsonProperty("center_addr") val center_addr: Int?=0,
    @JsonProperty("list") val list: ArrayList<EosTxModel>,
    @JsonProperty("CNYrate") val CNYrate: String?=""
):Serializable{

    /**
     * This is true only when hasNext is exactly 1, so 0 or any other value means there is no
     * further page.
     */
    val isNextPage: Boolean
        get() = hasNext == 1

    val isModelList: Boolean
        get() = list == null || list.isNotEmpty() || list.size == 0

    /**
     * Appends the symbol directly after the formatted balance, with no space between them.
     */
    fun toJsonBlance(): String {
        return balance?.formatAmountFourDecimals() + symbol
    }
}

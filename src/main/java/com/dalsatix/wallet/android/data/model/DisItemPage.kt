/*
 * Models one page of a paged item response read by Jackson. It holds the page's items, the
 * balance, the symbol and rate strings, and the paging counters used to tell whether more pages
 * remain.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.util.extensions.formatAmountFourDecimals
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class DisItemPage(
    @JsonProperty("USDrate") val USDrate: String? = "",
    @JsonProperty("symbol") val symbol: String? = "",
    @JsonProperty("hasNext") val hasNext: Int,
    @JsonProperty("coin_name") val coin_name: String? = "",
    @JsonProperty("balance") val balance: String? = "",
    @JsonProperty("size") val size: Int = 0,
    @JsonProperty("total_count") val totalCount: Int = 0,
    @JsonProperty("center_addr") val center_addr: Int? = 0,
    @JsonProperty("list") val list: ArrayList<ItemModel>,
    @JsonProperty("CNYrate") val CNYrate: String? = "",
) : Serializable {
    /**
     * Compares the server total with items already seen, which are the full earlier pages plus
     * this page's list; e.g. totalCount 25, pageNum 2, pageSize 10, 10 items: 25 > 20, so true.
     */
    fun isNextPage(pageNum:Int=1,pageSize:Int=10): Boolean {
        return totalCount > (pageNum-1)*pageSize + list.size
    }
    val isModelList: Boolean get() {
        return list==null || list.isNotEmpty() || list.size == 0
    }

    fun toJsonBlance(): String {
        // Appends the symbol right after the four-decimal balance, with no separator.
        return balance?.formatAmountFourDecimals() + symbol
    }
}

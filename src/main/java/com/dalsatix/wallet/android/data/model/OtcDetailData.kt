/*
 * Wraps an OTC detail response read by Jackson and exposes non-null views of its nullable lists,
 * so callers can read symbol, buySymbol and sellSymbol without null checks.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class OtcDetailData(
    @JsonProperty("buyList")
    val buyList: List<BuyItem>?,
    @JsonProperty("sellList")
    val sellList: List<BuyItem>?,
    @JsonProperty("otcSymbols")
    val otcSymbols: List<PayBalanceCoin>?,
    @JsonProperty("rate")
    val rate: String?,
    @JsonProperty("balanceObj")
    val balanceObj: BalanceObj?
) : Serializable {
    /**
     * Rebuilt on every read from the symbol of each otcSymbols entry, so an empty otcSymbols gives
     * an empty list; only a null one falls back to the three fixed symbols.
     */
    val symbol: List<String> get() {
        var list: ArrayList<String> = ArrayList();
        if (otcSymbols != null) {
            otcSymbols?.forEach {
                list.add(it.symbol)
            }
        } else {
            list = arrayListOf("USDT", "BTC", "ETH")
        }
        return list
    }
    /**
     * Both list getters return the field itself, or a new empty list when it is null.
     */
    val sellSymbol: List<BuyItem> get() {
        if (sellList != null){
            return sellList
        }else return arrayListOf()

    }
    val buySymbol: List<BuyItem> get() {
        if (buyList != null){
            return buyList
        }else return arrayListOf()

    }
}

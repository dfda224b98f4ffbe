package com.dalsatix.wallet.android.data.model.market

import com.dalsatix.wallet.android.util.CtxUtil
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 行情: one coin's ticks on each platform. Call preproccess before showing them.
 */
data class MarketData(@JsonProperty("ticks") val ticks: List<Tick>? = ArrayList()) : Serializable {

    /**
     * Stamps the coin and the shown currency on every tick and converts its last price into that
     * currency.
     */
    fun preproccess(coinTag: String, legalTender: String) {
        ticks?.forEach {
            it.cointag = coinTag
            it.currency = legalTender
            it.lastSortKey = CtxUtil.convertValue(it.last, it.quoteSymbol(), legalTender)
        }
    }

    /**
     * One platform's quote for a pair such as "BTC/USDT": last price in the quote coin, change
     * rate in percent, volume.
     */
    data class Tick(
        @JsonProperty("plat") val plat: String = "",
        @JsonProperty("pair") val pair: String = "",
        @JsonProperty("last") val last: Double = 0.0,
        @JsonProperty("rate") val rate: Double = 0.0,
        @JsonProperty("vol") val vol: Double = 0.0
    ) : Serializable {
        @JsonIgnore
        var cointag: String = ""
        @JsonIgnore
        var currency: String = ""
        /**
         * last in the shown currency, set by preproccess.
         */
        @JsonIgnore
        var lastSortKey: Double = 0.0

        fun quoteSymbol(): String = pair.substringAfter("/")

        fun lastColor(): Int = CtxUtil.getMarketColor(rate)

        fun lastFirstTitle(): String = CtxUtil.formatPrice(lastSortKey, currency)
    }
}

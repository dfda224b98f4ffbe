/*
 * Models a discover region with its item list and the view state for an asset total: a hide flag,
 * USD and CNY totals and the chosen currency name. The display getters read these mutable fields,
 * so callers set the totals and currencies before calling getAssetTotal or getAssetTotalUnit.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class DiscoverItem(
    @JsonProperty("region_id") val region_id: String?,
    @JsonProperty("region_name") val name: String?,
    @JsonProperty("list") var childList: ArrayList<ItemModel>?,
) : Serializable {
    var isHide: Boolean = false
    var totalUSD: String = ""
    var totalCNY: String = ""
    /**
     * Compared with CurrencyUnit.CNY.name; any other value, including empty, selects the USD total
     * and the dollar sign.
     */
    var currencies: String = ""
    fun getAssetRes(): Int {
        return if (isHide) R.mipmap.icon_balabces_eyes_close else R.mipmap.icon_balabces_eyes_open
    }

    /**
     * Checks run in order: hidden masks everything, then no cloud login or an empty total gives
     * "0.00"; e.g. currencies "CNY" with totalCNY "12.5" gives "¥12.5".
     */
    fun getAssetTotal(): String {
        if (isHide) {
            return "******"
        }
        if (!ApiUtils.isCloudLogin()) {
            return "0.00"
        }

        val total = if (currencies == CurrencyUnit.CNY.name) totalCNY else totalUSD
        if (total.isEmpty()) {
            return "0.00"
        }
        return (if (currencies == CurrencyUnit.CNY.name) "¥" else "$") + total
    }

    /**
     * Unlike DiscoverBean.banners, this writes the placeholder into childList itself, so later
     * calls and serialization also see it.
     */
    fun getBanner(): ArrayList<ItemModel> {
        if (childList == null || childList?.size == 0) {
            if (childList == null) {
                childList = ArrayList()
            }
            // Placeholder item so the banner is never empty
            childList?.add(
                ItemModel(
                    url = "",
                    name = "item",
                    url_type = 0,
                    img = "",
                    rule = HashMap()
                )
            )
        }
        return childList!!
    }

    /**
     * Returns an empty unit when hidden, to pair with the masked total.
     */
    fun getAssetTotalUnit(): String {
        return if (isHide) "" else if (currencies == CurrencyUnit.CNY.name) {
            "¥"
        } else {
            "$"
        }

    }
}

/*
 * Models one home section from JSON plus client-side display state; the hide flag and the total
 * and currency strings, set after deserialization, drive the balance text, symbol and eye icon,
 * and getBanner keeps the child list non-empty.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class HomeItem(
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("type") val type: Int,
    @JsonProperty("list") var childList: ArrayList<ItemModel>?
) : Serializable{
    var isHide : Boolean  = false
    public var totalUSD =""
    public var totalCNY =""
    public var currencies =""

    val isVisiTitle: Boolean get() {
        return type == 3
    }

    fun getAssetRes(): Int = if (isHide) R.mipmap.icon_balabces_eyes_close else R.mipmap.icon_balabces_eyes_open

    /**
     * Hiding wins; otherwise, with totals shown, CNY uses totalCNY and anything else totalUSD,
     * e.g. totalUSD "12.5" gives "$12.5" and an empty value gives "0.00".
     */
    fun getAssetTotal(): String =
        if(isHide) "******" else   if(ApiUtils.isTotalShown()){
        val value = if(currencies == CurrencyUnit.CNY.name)totalCNY else totalUSD
         if(value.isEmpty()) "0.00" else (if(currencies == CurrencyUnit.CNY.name)  "¥" else  "$") + value
    }else{
        "0.00"
    }

    fun getAssetTotalUnit(): String =
         if(isHide) "" else ( if(currencies == CurrencyUnit.CNY.name)  "¥" else  "$")


    fun getBanner(): ArrayList<ItemModel> {
        // A null or empty list gets one placeholder "item" model stored back, so later calls see
        // it.
        if (childList == null || childList?.size == 0) {
            if (childList == null) childList = ArrayList<ItemModel>()
            childList?.add(
                ItemModel(
                    "",
                    "item",
                    0,
                    "",
                    HashMap<String, String>()
                )
            )
        }
        return childList!!
    }
}

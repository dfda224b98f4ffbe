package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 地址簿
 */
data class AddressList(@JsonProperty("list") val list: ArrayList<AddressBean>?) : Serializable {

    /**
     * One entry; only status 1 can be picked.
     */
    data class AddressBean(
        @JsonProperty("id") val id: String = "",
        @JsonProperty("symbol") val symbol: String? = "",
        @JsonProperty("address") val address: String? = "",
        @JsonProperty("label") val label: String? = "",
        @JsonProperty("name") val name: String? = "",
        @JsonProperty("icon") val icon: String? = "",
        @JsonProperty("status") val status: Int = 1
    ) : Serializable
}

package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 发现页的一个区域 and its dapps; moreType is the category its "more" page lists.
 */
data class DiscoverNode(
    @JsonProperty("region_id") val region_id: Int = 0,
    @JsonProperty("region_name") val region_name: String? = "",
    @JsonProperty("more_type") val moreType: String? = "",
    @JsonProperty("list") val list: ArrayList<ItemModel>? = ArrayList()
) : Serializable

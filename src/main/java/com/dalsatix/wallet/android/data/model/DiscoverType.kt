package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 发现页的一个分类 (a tab) and its regions.
 */
data class DiscoverType(
    @JsonProperty("type") val type: String = "",
    @JsonProperty("list") val list: ArrayList<DiscoverNode>? = ArrayList()
) : Serializable

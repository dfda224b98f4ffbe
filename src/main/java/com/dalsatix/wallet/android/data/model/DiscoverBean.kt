/*
 * Holds the discover screen response: a banner node, a recommended-dapp node, a default string
 * list and a type list. The getters turn null or empty lists into non-null lists, so callers can
 * iterate without null checks.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class DiscoverBean(
    @JsonProperty("banner") var banner: DiscoverNode?,
    @JsonProperty("recommend_dapp") var recommend_dapp: DiscoverNode?,
    @JsonProperty("default_list") var default_list: ArrayList<String>?,
    @JsonProperty("type_list") var type_list: ArrayList<DiscoverType>?
) : Serializable {
    /**
     * When empty, a new one-item list is built on each call, so changes to it never reach banner;
     * otherwise the node's own list is returned and changes do reach it.
     */
    val banners: ArrayList<ItemModel> get() {
        if (banner == null || banner?.list == null || banner?.list?.size == 0) {
            // Placeholder item so the banner is never empty
            val list = ArrayList<ItemModel>()
            val itemModel = ItemModel(url = "", name = "item", url_type = 0, img = "", rule = HashMap())
            list.add(itemModel)
            return list
        }
        return banner?.list!!
    }

    /**
     * A missing or empty list gives a new empty list; otherwise the stored list itself is
     * returned.
     */
    val typeList: ArrayList<DiscoverType> get() {
        if (type_list == null || type_list?.size == 0) return arrayListOf()
        return type_list!!
    }

    val defaultList: ArrayList<String> get() {
        if (default_list == null || default_list?.size == 0) return arrayListOf()
        return default_list!!
    }

    /**
     * Delegating to Any makes equality reference identity, replacing the data-class field
     * comparison; hashCode is kept consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}

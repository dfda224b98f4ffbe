/*
 * Parses one page of news from the "news_list" JSON array into entries holding title, content,
 * time, source and image URL.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 资讯列表, one page.
 */
data class News2(@JsonProperty("news_list") val news_list: List<NewsListBean> = ArrayList()) : Serializable {

    /**
     * The image URL defaults to null, unlike the other fields, which default to empty.
     */
    data class NewsListBean(
        @JsonProperty("title") val title: String? = "",
        @JsonProperty("content") val content: String? = "",
        @JsonProperty("ctime") val ctime: String? = "",
        @JsonProperty("information_source") val information_source: String? = "",
        @JsonProperty("configure_img_url") val configure_img_url: String? = null
    ) : Serializable
}

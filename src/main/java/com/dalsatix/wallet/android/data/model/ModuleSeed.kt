/*
 * Describes a module entry read from JSON by Jackson, with the keys imageUrl and linkUrl renamed
 * to img and link.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class ModuleSeed(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("content")
    val content: String,
    @JsonProperty("imageUrl")
    val img: String,
    @JsonProperty("linkUrl")
    val link: String,
    @JsonProperty("wakeUpErrorUrl")
    val wakeUpErrorUrl: String? = "",
    @JsonProperty("companyId")
    val companyId: String,
    @JsonProperty("loginInterceptor")
    val loginInterceptor: String,
    @JsonProperty("linkssupporttype")
    var linkType: Int? = 0  // 默认值为0
) : Serializable

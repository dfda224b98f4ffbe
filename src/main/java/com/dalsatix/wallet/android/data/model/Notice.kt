package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 通知: content is HTML; a jump_url opens the page, else type "backup"/"regist" opens that flow.
 */
data class Notice(
    @JsonProperty("title") val title: String? = "",
    @JsonProperty("content") val content: String? = "",
    @JsonProperty("type") val type: String? = "",
    @JsonProperty("jump_url") val jump_url: String? = ""
) : Serializable

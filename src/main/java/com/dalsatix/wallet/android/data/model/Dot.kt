package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 红点: up to three keys name where it shows; num > 0 shows it.
 */
data class Dot(
    @JsonProperty("key1") val key1: String = "",
    @JsonProperty("key2") val key2: String = "",
    @JsonProperty("key3") val key3: String = "",
    @JsonProperty("num") var num: Int = 0
) : Serializable

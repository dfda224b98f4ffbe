package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * 扫一扫的二维码实体类 Bean
 * **/
data class SweepQrcCodeBean(
    @JsonProperty("type")
    val type: Int,
    @JsonProperty("url")
    val url: String
) : Serializable

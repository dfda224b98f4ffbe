package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 当前币种余额
 */
data class BalanceObj(
    @JsonProperty("normal") val normal: String? = "",
    @JsonProperty("lock") val lock: String? = ""
) : Serializable

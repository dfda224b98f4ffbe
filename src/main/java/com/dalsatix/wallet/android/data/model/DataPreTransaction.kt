package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 发送前置结果: the built transaction's id and the hashes to sign.
 */
data class DataPreTransaction(
    @JsonProperty("unsigned_tx_id") val unsigned_tx_id: String = "",
    @JsonProperty("tosign") val tosign: List<String>? = ArrayList()
) : Serializable

/*
 * Groups transfer rows under one date string; count defaults to 20 and records may be null.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class TransferListData(@JsonProperty("count") val count: Int = 20,
                            @JsonProperty("date") val date: String,
                            @JsonProperty("records") val records: List<TransferDetailItem>?) : Serializable

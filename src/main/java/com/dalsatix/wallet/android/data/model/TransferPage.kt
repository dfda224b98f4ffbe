/*
 * Wraps dated transfer groups with a total count defaulting to 0; list may be null.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class TransferPage(@JsonProperty("totalCount") val totalCount: Int = 0,
                        @JsonProperty("list") val list: List<TransferListData>?) : Serializable

/*
 * Holds the notices parsed from the JSON "list" field; may be null.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class DataNotices(@JsonProperty("list") val list: List<Notice>? = ArrayList()) : Serializable

/*
 * Holds the hash read from the JSON "tx_hash" field, empty by default.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class DataAfterTransaction(@JsonProperty("tx_hash") val tx_hash: String = "") : Serializable

/*
 * Holds the token string read from the JSON "token" field.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class DataToken(@JsonProperty("token") val token: String = "") : Serializable

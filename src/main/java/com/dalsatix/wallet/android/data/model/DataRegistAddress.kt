package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The addresses the server registered.
 */
data class DataRegistAddress(@JsonProperty("addresses") val addresses: List<String>? = ArrayList()) : Serializable

package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The nonce the wallet signs to get its token.
 */
data class DataNonce(@JsonProperty("nonce") val nonce: String = "") : Serializable

/*
 * Carries a transaction id read from the JSON key "txid".
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class TxPayment(
        @JsonProperty("txid")
        val txId: String) : Serializable

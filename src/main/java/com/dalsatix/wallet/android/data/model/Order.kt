package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The order a dapp asks to pay, handed on to the pay screen.
 */
data class Order(@JsonProperty("orderId") val orderId: String? = "") : Serializable

/*
 * Holds the payment methods parsed from the JSON "list" field; may be null.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class PayAddressData(@JsonProperty("list") val list: ArrayList<PayAddress>? = ArrayList()) : Serializable

/*
 * Holds the challenge and gt strings and a nullable success code read from JSON.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class GtTest(
    @param:JsonProperty("challenge") val challenge: String,
    @param:JsonProperty("success") val success: Int?,
    @param:JsonProperty("gt") val gt: String
): Serializable

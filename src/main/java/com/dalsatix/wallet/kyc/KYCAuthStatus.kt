package com.dalsatix.wallet.kyc

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * State of one certification level (1: name and ID number, 2: photos).
 * status, as AccountInfo reads kycOne/kycTwo: 0 not submitted, 1 passed, 2 under review, 3 rejected.
 */
data class KYCAuthStatus(
        @JsonProperty("kycLevel")
        val kycLevel: Int = 0,
        @JsonProperty("status")
        val status: Int = 0) : Serializable

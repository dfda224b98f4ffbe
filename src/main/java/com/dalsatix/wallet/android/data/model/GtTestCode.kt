/*
 * Carries a geetest verification result bound by Jackson; challenge and validate are non-null,
 * while seccode and seqNo may be null.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class GtTestCode(
    @JsonProperty("geetest_challenge") var geetest_challenge: String,
    @JsonProperty("geetest_seccode") var geetest_seccode: String?,
    @JsonProperty("seqNo") var seqNo: String?,
    @JsonProperty("geetest_validate") var geetest_validate: String
) : Serializable

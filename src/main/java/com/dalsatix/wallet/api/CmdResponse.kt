package com.dalsatix.wallet.api

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The envelope of every backend answer: code 0 is success and data holds the payload (null for
 * calls that return nothing); any other code is a failure described by msg.
 */
class CmdResponse<T>(
    @JsonProperty("code") val code: Int = 0,
    @JsonProperty("msg") val msg: String? = null,
    @JsonProperty("data") val data: T
)

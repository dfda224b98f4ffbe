package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 国家/地区, posted on RxBus when one is picked.
 */
data class AreaInfo(
    @JsonProperty("cnName") val cnName: String = "",
    @JsonProperty("enName") val enName: String = "",
    @JsonProperty("dialingCode") val dialingCode: String = ""
) : Serializable

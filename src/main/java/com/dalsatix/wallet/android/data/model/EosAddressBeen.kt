/*
 * An EOS address book entry read from JSON, whose "icon" key fills iconUrl; isshowMemo reports
 * whether a memo is present.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * EOS 地址簿条目; the memo row shows only when isshowMemo().
 */
data class EosAddressBeen(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("account") val account: String? = "",
    @JsonProperty("remarks") val remarks: String? = "",
    @JsonProperty("memo") val memo: String? = "",
    @JsonProperty("icon") val iconUrl: String? = ""
) : Serializable {
    /**
     * False for both a null and an empty memo.
     */
    fun isshowMemo(): Boolean = !memo.isNullOrEmpty()
}

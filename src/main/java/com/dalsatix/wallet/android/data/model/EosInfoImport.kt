/*
 * Wraps an imported EOS account with its token. The account counts as active only when the eosUser
 * object was present in the data.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class EosInfoImport(
                         @JsonProperty("eosUser") val eosUser: EosAccountInfo? = null,
                         @JsonProperty("eosToken") val eosToken: String?=""):Serializable{
    fun isActiveEosAccount() = eosUser != null
}

package com.dalsatix.wallet.android.data.model

import java.io.Serializable

/**
 * Status of an EOS account order, kept as Gson JSON: status "1" means the account is active (it
 * then carries its name and token), "2" that activation failed; anything else is still pending.
 */
data class EosAlipayOrderStatus(
    val orderID: String? = "",
    val status: String? = "",
    val eosAccount: String? = "",
    val eosToken: String? = ""
) : Serializable {
    fun isActiveEosStatus(): Boolean = status == "1"

    fun isActiveEosError(): Boolean = status == "2"
}

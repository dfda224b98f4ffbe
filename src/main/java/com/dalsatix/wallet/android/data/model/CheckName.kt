/*
 * Holds a name-check result read from JSON by Jackson, and from it derives an error tip and a
 * display name that has its first character removed.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class CheckName(
    @JsonProperty("checkResult")
    val checkResult: String,
    @JsonProperty("name")
    val name: String?
) : Serializable{

    fun isCheckDone(): Boolean {
        // Only the exact string "1" counts as done; any other value gives false.
        return "1" == checkResult
    }

    fun getCheckNameTips(): String {
        return if (isCheckDone()) "" else CtxUtil.getString2(
            R.string.error_payment_verification
        )
    }

    fun getCheckName(): String? {
        // Drops the first character, so "ABC" gives "BC"; a null or empty name yields "".
        return if (null != name && name.isNotEmpty()) name.substring(1, name.length) else ""
    }
}

/*
 * Carries a secret key, QR code URL and account number read from JSON, each defaulting to an empty
 * string.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class GoogleData(@param:JsonProperty("secretKey") var secretKey: String ="",
                            @param:JsonProperty("qrcUrl") var qrcUrl: String="",
                            @param:JsonProperty("accountNo") var accountNo: String=""): Serializable{
    /**
     * Returns the key unchanged, since an empty key already yields "".
     */
    fun getSecretKeyNot(): String {
        return if (secretKey.isEmpty()) "" else secretKey
    }
}

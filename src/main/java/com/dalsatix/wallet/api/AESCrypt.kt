package com.dalsatix.wallet.api

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES (ECB, PKCS5 padding) with a 16-byte UTF-8 key; cipher text travels as Base64.
 */
object AESCrypt {

    /** Decrypts Base64 cipher text; an empty or undecryptable text gives "". */
    @JvmStatic
    fun decrypt_data(key: String, data: String?): String {
        if (data.isNullOrEmpty()) return ""
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }
}

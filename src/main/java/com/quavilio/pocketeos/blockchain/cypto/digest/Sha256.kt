/*
 * Wraps the SHA-256 digest of a byte array; instances come only from from.
 */
package com.quavilio.pocketeos.blockchain.cypto.digest

import java.security.MessageDigest

class Sha256 private constructor(val bytes: ByteArray) {
    companion object {
        @JvmStatic
        fun from(data: ByteArray): Sha256 = Sha256(MessageDigest.getInstance("SHA-256").digest(data))
    }
}

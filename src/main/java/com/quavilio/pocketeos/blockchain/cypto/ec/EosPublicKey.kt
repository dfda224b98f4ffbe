/*
 * Gives a public key its text form and holds the ripemd160 helper used across this package. The
 * helper hashes its parts in order as one stream, so ripemd160(data, "K1".toByteArray()) hashes
 * data followed by K1.
 */
package com.quavilio.pocketeos.blockchain.cypto.ec

import org.bitcoinj.core.Base58
import org.spongycastle.crypto.digests.RIPEMD160Digest

/** A compressed secp256k1 public key; text form "EOS" + base58(key + ripemd160(key)[0..4]). */
class EosPublicKey(val bytes: ByteArray) {
    override fun toString(): String = "EOS" + Base58.encode(bytes + ripemd160(bytes).copyOf(4))
}

internal fun ripemd160(vararg parts: ByteArray): ByteArray {
    val digest = RIPEMD160Digest()
    for (p in parts) digest.update(p, 0, p.size)
    return ByteArray(20).also { digest.doFinal(it, 0) }
}

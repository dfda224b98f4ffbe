package com.quavilio.pocketeos.blockchain.cypto.ec

import org.bitcoinj.core.Base58
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.Sha256Hash

/**
 * A secp256k1 private key. Reads the WIF form (base58check of 0x80 + key) and the "PVT_K1_"
 * form; toString gives WIF. The no-argument constructor makes a new random key.
 */
class EosPrivateKey {
    internal val ecKey: ECKey

    constructor() {
        ecKey = ECKey()
    }

    constructor(text: String) {
        ecKey = ECKey.fromPrivate(parse(text.trim()), true)
    }

    val publicKey: EosPublicKey
        get() = EosPublicKey(ecKey.pubKey)

    override fun toString(): String {
        val payload = byteArrayOf(0x80.toByte()) + ecKey.privKeyBytes
        return Base58.encode(payload + Sha256Hash.hashTwice(payload).copyOf(4))
    }

    private fun parse(text: String): ByteArray {
        if (text.startsWith("PVT_K1_")) {
            val data = Base58.decode(text.substring(7))
            require(data.size == 36) { "bad private key length" }
            val key = data.copyOf(32)
            require(ripemd160(key, "K1".toByteArray()).copyOf(4).contentEquals(data.copyOfRange(32, 36))) {
                "bad private key checksum"
            }
            return key
        }
        // decodeChecked verifies the double-SHA256 checksum; 0x01 marks a compressed-key WIF
        val data = Base58.decodeChecked(text)
        require(data[0] == 0x80.toByte() && (data.size == 33 || (data.size == 34 && data[33] == 1.toByte()))) {
            "not a WIF private key"
        }
        return data.copyOfRange(1, 33)
    }
}

package com.quavilio.pocketeos.blockchain.types

import org.spongycastle.util.encoders.Hex

/** The 32-byte chain id, given as 64 hex digits. */
class TypeChainId(hex: String) {
    val bytes: ByteArray = Hex.decode(hex)

    init {
        require(bytes.size == 32) { "chain id must be 32 bytes" }
    }

    override fun toString(): String = Hex.toHexString(bytes)
}

/*
 * Holds a transaction under the field names of the chain's JSON and signs it over its own binary
 * packing. sign repacks the current fields each time and appends one signature, so every field
 * must be final before signing, and signing twice adds two entries. pack writes the fields in a
 * fixed order using three helpers: fixed-width little-endian integers, 7-bit variable-length
 * integers, and 64-bit names. Action adds its own part.
 */
package com.quavilio.pocketeos.blockchain.chain

import com.google.gson.annotations.Expose
import com.quavilio.pocketeos.blockchain.cypto.digest.Sha256
import com.quavilio.pocketeos.blockchain.cypto.ec.EcDsa
import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey
import com.quavilio.pocketeos.blockchain.types.TypeChainId
import org.spongycastle.util.encoders.Hex
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** An EOS transaction in the chain's JSON form, with the signatures made for it. */
class SignedTransaction {
    /** UTC time, "yyyy-MM-dd'T'HH:mm:ss" */
    @Expose var expiration: String = ""
    @Expose var ref_block_num: Int = 0
    @Expose var ref_block_prefix: Long = 0
    @Expose var max_net_usage_words: Long = 0
    /**
     * Packed as a single byte, so only its low 8 bits reach the signed bytes.
     */
    @Expose var max_cpu_usage_ms: Int = 0
    @Expose var delay_sec: Long = 0
    @Expose var context_free_actions: MutableList<Action> = ArrayList()
    @Expose var actions: MutableList<Action> = ArrayList()
    /**
     * Not part of pack, so existing signatures never change the digest.
     */
    @Expose var signatures: MutableList<String> = ArrayList()

    /** Adds the signature over sha256(chain id + packed transaction + 32 zero bytes). */
    fun sign(privateKey: EosPrivateKey, chainId: TypeChainId) {
        val digest = Sha256.from(chainId.bytes + pack() + ByteArray(32))
        signatures.add(EcDsa.sign(digest, privateKey).toString())
    }

    private fun pack(): ByteArray {
        val out = ByteArrayOutputStream()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        // The fraction and a trailing Z are cut before parsing, so "T12:00:00.500Z" counts as
        // whole seconds. The epoch seconds go out as 4 bytes, and text that does not parse throws
        // ParseException.
        out.putLE(format.parse(expiration.substringBefore('.').removeSuffix("Z")).time / 1000, 4)
        out.putLE(ref_block_num.toLong(), 2)
        out.putLE(ref_block_prefix, 4)
        out.putVarUInt(max_net_usage_words)
        out.putLE(max_cpu_usage_ms.toLong(), 1)
        out.putVarUInt(delay_sec)
        // Context-free actions come before actions; each list is written as a count followed by
        // its packed items.
        for (list in listOf(context_free_actions, actions)) {
            out.putVarUInt(list.size.toLong())
            list.forEach { it.pack(out) }
        }
        out.putVarUInt(0) // transaction_extensions
        return out.toByteArray()
    }
}

class Action {
    @Expose var account: String = ""
    @Expose var name: String = ""
    @Expose var authorization: MutableList<PermissionLevel> = ArrayList()
    /** The action's arguments, already packed, as hex */
    @Expose var data: String = ""

    internal fun pack(out: ByteArrayOutputStream) {
        out.putName(account)
        out.putName(name)
        out.putVarUInt(authorization.size.toLong())
        authorization.forEach {
            out.putName(it.actor)
            out.putName(it.permission)
        }
        // Non-hex data throws here; the decoded bytes are written with their length in front.
        val bytes = Hex.decode(data)
        out.putVarUInt(bytes.size.toLong())
        out.write(bytes)
    }
}

class PermissionLevel {
    @Expose var actor: String = ""
    @Expose var permission: String = ""
}

private fun ByteArrayOutputStream.putLE(value: Long, size: Int) {
    // Lowest byte first; bits above size bytes are dropped, so 0x1234 with size 2 gives 34 12.
    for (i in 0 until size) write((value shr (8 * i)).toInt() and 0xff)
}

/**
 * Writes 7 bits per byte, lowest first, with the high bit set while more bytes follow: 300 gives
 * AC 02. Because the loop runs at least once, 0 still writes one zero byte.
 */
private fun ByteArrayOutputStream.putVarUInt(value: Long) {
    var v = value
    do {
        var b = (v and 0x7f).toInt()
        v = v ushr 7
        if (v != 0L) b = b or 0x80
        write(b)
    } while (v != 0L)
}

/** An EOS name as its 64-bit value: 5 bits for each of the first 12 characters, 4 for a 13th. */
private fun ByteArrayOutputStream.putName(name: String) {
    var value = 0L
    for (i in 0 until minOf(name.length, 13)) {
        val c = name[i]
        val symbol = when (c) {
            in 'a'..'z' -> c - 'a' + 6
            in '1'..'5' -> c - '1' + 1
            else -> 0
        }.toLong()
        // The i-th of the first 12 symbols sits at shift 64 - 5(i+1), from 59 for the first down
        // to 4 for the twelfth; a 13th fills the low 4 bits. Letters map to 6 through 31, digits 1
        // to 5 map to 1 to 5, and anything else maps to 0.
        value = value or if (i < 12) (symbol and 0x1f) shl (64 - 5 * (i + 1)) else symbol and 0x0f
    }
    putLE(value, 8)
}

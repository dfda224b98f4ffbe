/*
 * Signs a digest in the form EOS expects and prints the result. sign runs ECDSA with a
 * deterministic nonce and retries with a varied nonce until r and s pass isCanonical. It then
 * finds which recovery id gives back the key's own public key. EcSignature turns the id, r and s
 * into the SIG_K1_ text.
 */
package com.quavilio.pocketeos.blockchain.cypto.ec

import com.quavilio.pocketeos.blockchain.cypto.digest.Sha256
import org.bitcoinj.core.Base58
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Utils
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.params.ECPrivateKeyParameters
import org.spongycastle.crypto.signers.DSAKCalculator
import org.spongycastle.crypto.signers.ECDSASigner
import org.spongycastle.crypto.signers.HMacDSAKCalculator
import java.math.BigInteger
import java.security.SecureRandom

/** A recoverable signature; text form "SIG_K1_" + base58(data + ripemd160(data + "K1")[0..4]). */
class EcSignature(val recId: Int, val r: ByteArray, val s: ByteArray) {
    override fun toString(): String {
        // The header byte is 27, plus 4 for a compressed key, plus the recovery id: id 1 gives 32.
        val data = byteArrayOf((recId + 27 + 4).toByte()) + r + s
        return "SIG_K1_" + Base58.encode(data + ripemd160(data, "K1".toByteArray()).copyOf(4))
    }
}

object EcDsa {
    /**
     * Deterministic (RFC 6979) signature of the digest. EOS takes only canonical signatures
     * (neither r nor s needs a leading zero byte), so the nonce is varied until one is.
     */
    @JvmStatic
    fun sign(hash: Sha256, key: EosPrivateKey): EcSignature {
        val ecKey = key.ecKey
        var attempt = 0
        while (true) {
            val signer = ECDSASigner(NonceCalculator(attempt++))
            signer.init(true, ECPrivateKeyParameters(ecKey.privKey, ECKey.CURVE))
            val rs = signer.generateSignature(hash.bytes)
            // toCanonicalised moves s into the lower half of the curve order before the byte
            // checks.
            val sig = ECKey.ECDSASignature(rs[0], rs[1]).toCanonicalised()
            val r = Utils.bigIntegerToBytes(sig.r, 32)
            val s = Utils.bigIntegerToBytes(sig.s, 32)
            // Fails when either value would need a leading zero byte; the next loop then uses the
            // next attempt number.
            if (!isCanonical(r) || !isCanonical(s)) continue
            // Keeps the first id whose recovered compressed key equals ours; if none of 0 to 3
            // matches, first throws NoSuchElementException.
            val recId = (0..3).first {
                ECKey.recoverFromSignature(it, sig, Sha256Hash.wrap(hash.bytes), true)?.pubKey
                    ?.contentEquals(ecKey.pubKey) == true
            }
            return EcSignature(recId, r, s)
        }
    }

    /**
     * Example: a first byte of 0x80 or more fails, as does 0x00 followed by a byte below 0x80;
     * 0x00 followed by 0x80 passes.
     */
    private fun isCanonical(b: ByteArray): Boolean =
        b[0].toInt() and 0x80 == 0 && !(b[0].toInt() == 0 && b[1].toInt() and 0x80 == 0)

    /** RFC 6979 over the digest, or over sha256(digest + attempt) after a non-canonical result. */
    private class NonceCalculator(private val attempt: Int) : DSAKCalculator {
        private val inner = HMacDSAKCalculator(SHA256Digest())
        override fun isDeterministic() = true
        // ECDSASigner calls only the three-argument init, because isDeterministic returns true.
        override fun init(n: BigInteger, random: SecureRandom) = throw IllegalStateException()
        override fun init(n: BigInteger, d: BigInteger, message: ByteArray) {
            inner.init(n, d, if (attempt == 0) message else Sha256.from(message + attempt.toByte()).bytes)
        }
        override fun nextK(): BigInteger = inner.nextK()
    }
}

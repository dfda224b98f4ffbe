package com.chainxman.chainkit.utils

import com.chainxman.chainkit.coins.BitCoinMain
import com.chainxman.chainkit.coins.LiteCoinmain
import org.bitcoinj.core.Address
import org.bitcoinj.core.AddressFormatException
import org.bitcoinj.core.ECKey
import org.bitcoinj.core.NetworkParameters
import org.spongycastle.crypto.digests.SHA3Digest
import org.spongycastle.util.encoders.Hex

/**
 * Address checks. Wallet addresses are BTC, LTC, ETH-form (ETH, ETC, ERC20) and EOS account
 * names; cloud accounts are the mobile number or email of a cloud wallet user.
 */
object FormatsUtil {

    private val ethPattern = Regex("^0x[0-9a-fA-F]{40}$")
    // 1 to 12 of a-z, 1-5 and '.', not ending with '.'
    private val eosPattern = Regex("^[a-z1-5.]{0,11}[a-z1-5]$")
    private val mobilePattern = Regex("^\\+?[0-9]{6,15}$")
    private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    @JvmStatic
    fun isValidBitcoinAddress(params: NetworkParameters, address: String): Boolean = try {
        Address.fromBase58(params, address)
        true
    } catch (e: AddressFormatException) {
        false
    }

    /** 0x and 40 hex digits; mixed case must carry a valid EIP-55 checksum. */
    @JvmStatic
    fun isValidEthererumAddress(address: String): Boolean {
        if (!ethPattern.matches(address)) return false
        val hex = address.substring(2)
        return hex == hex.lowercase() || hex == hex.uppercase() || address == toChecksumAddress(hex)
    }

    @JvmStatic
    fun isEosAddress(address: String): Boolean = eosPattern.matches(address)

    /** An address the HD wallet can send to: BTC, LTC or ETH-form. */
    @JvmStatic
    fun isSupportedAddress(address: String): Boolean =
        isValidBitcoinAddress(BitCoinMain, address) || isValidBitcoinAddress(LiteCoinmain, address) ||
                isValidEthererumAddress(address)

    @JvmStatic
    fun isHdAddress(address: String): Boolean = isSupportedAddress(address)

    @JvmStatic
    fun isWalletAddress(address: String): Boolean = isSupportedAddress(address) || isEosAddress(address)

    @JvmStatic
    fun isCloudAccountAddress(address: String): Boolean =
        mobilePattern.matches(address) || emailPattern.matches(address)

    @JvmStatic
    fun isValidAddress(address: String): Boolean = isWalletAddress(address) || isCloudAccountAddress(address)

    /** The cloud wallet sends to chain addresses and to other cloud accounts. */
    @JvmStatic
    fun isCloudAddress(address: String): Boolean = isValidAddress(address)

    @JvmStatic
    fun keccak256(data: ByteArray): ByteArray {
        // spongycastle 1.51's SHA3Digest is the original Keccak that Ethereum uses
        val digest = SHA3Digest(256)
        digest.update(data, 0, data.size)
        return ByteArray(32).also { digest.doFinal(it, 0) }
    }

    /** EIP-55: a letter is upper case where its nibble of keccak256(lower-case hex) is 8 or more. */
    @JvmStatic
    fun toChecksumAddress(hex40: String): String {
        val lower = hex40.lowercase()
        val hash = Hex.toHexString(keccak256(lower.toByteArray(Charsets.US_ASCII)))
        return "0x" + lower.mapIndexed { i, c -> if (hash[i] >= '8') c.uppercaseChar() else c }.joinToString("")
    }

    /** Last 20 bytes of keccak256 of the uncompressed public key without its 0x04 prefix. */
    @JvmStatic
    fun toEthereumAddress(key: ECKey): String {
        val pub = key.decompress().pubKey
        return toChecksumAddress(Hex.toHexString(keccak256(pub.copyOfRange(1, pub.size)).copyOfRange(12, 32)))
    }
}

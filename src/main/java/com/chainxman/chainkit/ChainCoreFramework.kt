package com.chainxman.chainkit

import android.app.Application
import com.chainxman.chainkit.coins.CoinType
import org.bitcoinj.core.ECKey
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.crypto.MnemonicCode
import org.bitcoinj.crypto.MnemonicException
import java.security.SecureRandom

/**
 * Entry point of the chain kit: BIP39 mnemonics and the BIP44 keys and addresses of the coins
 * the HD wallet holds. Made once per process by [init].
 */
class ChainCoreFramework private constructor(val application: Application) {

    var isDebug = false
        private set

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    /** A new 12-word English mnemonic from 128 bits of secure randomness. */
    fun createMnemonic(): List<String> =
        MnemonicCode.INSTANCE.toMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) })

    fun isValidMnemonic(words: List<String>): Boolean = try {
        MnemonicCode.INSTANCE.check(words)
        true
    } catch (e: MnemonicException) {
        false
    }

    /** Key at m/44'/coin'/0'/0/index of the wallet seeded by [words] (no passphrase). */
    fun deriveKey(words: List<String>, coin: CoinType, index: Int = 0): ECKey {
        var key = HDKeyDerivation.createMasterPrivateKey(MnemonicCode.toSeed(words, ""))
        for (n in listOf(ChildNumber(44, true), ChildNumber(coin.coinIndex, true), ChildNumber(0, true),
                ChildNumber.ZERO, ChildNumber(index, false))) {
            key = HDKeyDerivation.deriveChildKey(key, n)
        }
        return key
    }

    fun getAddress(words: List<String>, coin: CoinType, index: Int = 0): String =
        coin.toAddress(deriveKey(words, coin, index))

    companion object {
        @Volatile
        private var instance: ChainCoreFramework? = null

        @JvmStatic
        fun init(application: Application): ChainCoreFramework =
            instance ?: synchronized(this) {
                instance ?: ChainCoreFramework(application).also { instance = it }
            }
    }
}

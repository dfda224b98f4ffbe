/*
 * Keeps the wallet's user settings: red-dot counters, mnemonic language, asset visibility, backup
 * flag, legal tender currency and a PIN value kept in cipher storage. Red dots live in an
 * in-memory list that is loaded from prefs when the manager is built and written back after every
 * update. Legal tender is cached in a field and read by the currency helpers. Red-dot updates and
 * currency changes are posted on RxBus so other code can react.
 */
package com.dalsatix.wallet.android.data.managers

import android.content.Context
import com.dalsatix.wallet.android.data.model.DataWallets
import com.dalsatix.wallet.android.data.model.Dot
import com.dalsatix.wallet.android.data.model.Dots
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.net.ConvertByJackson
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.dalsatix.wallet.base.event.EventRedDot
import com.chainxman.chainkit.keystore.CipherStorage
import com.chainxman.chainkit.keystore.CipherStorageFactory
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Manager for user settings such as red dots, mnemonic language, asset visibility,
 * backup state, legal tender and the stored PIN
 */
class SettingManager(context: Context) {

    private val dots = ArrayList<Dot>()
    private var legalTender: String

    /**
     * Loads the stored dots without blocking construction, so the list may still be empty right
     * after construction. Missing or unparsable JSON falls back to an empty list.
     */
    init {
        Observable.fromCallable(Callable<Dots> {
            try {
                ConvertByJackson.fromJson(PrefsUtil.get("red_dot", ""), Dots::class.java)
            } catch (e: Exception) {
                Dots(ArrayList())
            }
        })
                .compose(RxUtil.applySchedulers())
                .subscribe({ dots ->
                    this.dots.clear()
                    // Replaces rather than appends, so a reload never duplicates entries.
                    this.dots.addAll(dots.dots)
                }, { it.printStackTrace() })

        val languageCode = Locale.getDefault().language
        val chineseLangCode = Locale.CHINESE.language

        // The stored value wins; the locale is used only when nothing was saved. For example, a
        // Chinese-language device with no saved value gets CNY, and any other language gets USD.
        legalTender = PrefsUtil.get("legal_tender", (if (languageCode == chineseLangCode) CurrencyUnit.CNY else CurrencyUnit.USD).name)
    }

    /**
     * Returns the live list, not a copy, so changes by callers affect hasDot and what is saved
     * next.
     */
    fun getDots(): ArrayList<Dot> {
        return dots
    }

    // A key passed as "none" is not compared
    fun hasDot(key1: String = "none", key2: String = "none", key3: String = "none"): Boolean {
        // True if at least one dot matches every key that was given and has a positive count. For
        // example, hasDot(key2 = "x") matches a dot with key2 "x" and num 2, whatever its key1 and
        // key3 are. Passing all three as "none" falls to else and always returns false.
        return dots.any {
            when {

                key1 != "none" && key2 == "none" && key3 == "none" -> it.key1 == key1 && it.num > 0

                key1 == "none" && key2 != "none" && key3 == "none" -> it.key2 == key2 && it.num > 0

                key1 == "none" && key2 == "none" && key3 != "none" -> it.key3 == key3 && it.num > 0

                key1 != "none" && key2 != "none" && key3 == "none" -> it.key1 == key1 && it.key2 == key2 && it.num > 0

                key1 == "none" && key2 != "none" && key3 != "none" -> it.key2 == key2 && it.key3 == key3 && it.num > 0

                key1 != "none" && key2 == "none" && key3 != "none" -> it.key1 == key1 && it.key3 == key3 && it.num > 0

                key1 != "none" && key2 != "none" && key3 != "none" -> it.key1 == key1 && it.key2 == key2 && it.key3 == key3 && it.num > 0

                else -> false

            }
        }
    }

    /**
     * Upserts by the exact triple of keys, so two dots with the same keys never coexist. Setting
     * num to 0 keeps the entry, but hasDot stops reporting it.
     */
    fun updateRedDot(key1: String = "", key2: String = "", key3: String = "", num: Int = 0) {
        val dot = dots.firstOrNull { it.key1 == key1 && it.key2 == key2 && it.key3 == key3 }
        if (dot == null) {
            dots.add(Dot(key1, key2, key3, num))
        } else {
            dot.num = num
        }
        RxBus.post(EventRedDot())

        // Copies the list before the async write so later adds do not change what is being
        // serialized. The Dot objects themselves are still shared.
        val snapshot = Dots(ArrayList(dots))
        Observable.fromCallable(Callable {
            PrefsUtil.put("red_dot", ConvertByJackson.toJson(snapshot))
        })
                .compose(RxUtil.applySchedulers())
                .subscribe({}, { it.printStackTrace() })
    }

    fun getMnemonicLanguage(): String {
        val defaultValue = Locale.ENGLISH.language
        return PrefsUtil.get("mnemonic_language", defaultValue)
    }

    fun setMnemonicLanguage(language: String) {
        PrefsUtil.put("mnemonic_language", language)
    }

    fun isAssetHidden(): Boolean {
        return PrefsUtil.get("asset_hiden", false)
    }

    fun setAssetHidden(isHidden: Boolean) {
        PrefsUtil.put("asset_hiden", isHidden)
    }

    fun isNeedBackup(): Boolean {
        return PrefsUtil.get("need_backup", true)
    }

    fun setNeedBackup(isBackup: Boolean) {
        PrefsUtil.put("need_backup", isBackup)
    }

    /**
     * Changes only the cached value; unlike setCurrencyUnit, it neither persists the value nor
     * posts an event.
     */
    fun setLegalTender(legalTender: String) {
        this.legalTender = legalTender
    }

    fun getLegalTender(): String {
        return this.legalTender
    }

    fun setCurrencyUnit(tender: CurrencyUnit) {
        legalTender = tender.name
        PrefsUtil.put("legal_tender", tender.name)
        RxBus.post(tender)
    }

    /**
     * Any tender other than CNY, including unknown names, is shown as a dollar.
     */
    fun getCurrencySymbol(): String {
        return if (legalTender == CurrencyUnit.CNY.name) {
            "¥"
        } else {
            "$"
        }
    }

    fun isCnyTender(): Boolean {
        return (legalTender == CurrencyUnit.CNY.name)
    }

    fun getCurrencyCode(): String {
        return if (legalTender == CurrencyUnit.CNY.name) {
            "CNY"
        } else {
            "USD"
        }
    }

    private val hmacKey = "hicoin_pin"

    private val hmacSecret = "HMAC_SECRET_PLACEHOLDER"

    /**
     * Assigned in the second init block, after the fields above it have been set in declaration
     * order.
     */
    private var cipherStorage: CipherStorage

    init {
        cipherStorage = CipherStorageFactory.newInstance(context)
    }

    fun hasPin(): Boolean {
        return cipherStorage.hasKey(hmacKey)
    }

    /**
     * Stores the string exactly as given; callers are expected to pass the output of hmacSha256.
     */
    fun savePin(pinHMACed: String) {
        cipherStorage.putString(hmacKey, pinHMACed)
    }

    fun getPin(): String? {
        return cipherStorage.getString(hmacKey)
    }

    /**
     * Masks each byte to 0..255 and pads it to two digits. For example, byte -1 becomes "ff" and
     * byte 10 becomes "a" and then "0a". A null array yields an empty string.
     */
    private fun bytesToHex(bytes: ByteArray?): String {
        val stringBuilder = StringBuilder()
        if (bytes != null) {
            for (b in bytes) {
                val hex = Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length == 1) {
                    stringBuilder.append('0')
                }
                stringBuilder.append(hex)
            }
        }
        return stringBuilder.toString().lowercase()
    }

    /**
     * Uses the platform-default charset for both key and message bytes. If Mac setup or hashing
     * throws, the error is printed and the initial empty result is returned.
     */
    fun hmacSha256(message: String, secret: String = hmacSecret): String {
        var hash = ""
        try {
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            sha256_HMAC.init(SecretKeySpec(secret.toByteArray(), "HmacSHA256"))
            hash = bytesToHex(sha256_HMAC.doFinal(message.toByteArray()))
        } catch (e: Exception) {
            println("Error HmacSHA256 ===========" + e.message)
        }
        return hash
    }

    /**
     * Returns null for any asset type other than "eos", "hd" or "cloud". Each !! throws if the
     * matching DataWallets field is null, and only "eos" also sets walletCoin.
     */
    fun createItemModel(assetType: String, dataWallets: DataWallets): ItemModel? {
        when (assetType) {
            "eos" -> {
                return ItemModel("", "eos", 1, "", hashMapOf()).apply {
                    walletCNY = dataWallets.eosCNY!!
                    walletUSD = dataWallets.eosUSD!!
                    walletCoin = dataWallets.eosCNYtoEOS!!
                }
            }
            "hd" -> {
                return ItemModel("", "hd", 1, "", hashMapOf()).apply {
                    walletCNY = dataWallets.localCNY!!
                    walletUSD = dataWallets.localUSD!!
                }
            }
            "cloud" -> {
                return ItemModel("", "cloud", 1, "", hashMapOf()).apply {
                    walletCNY = dataWallets.cloudCNY!!
                    walletUSD = dataWallets.cloudUSD!!
                }
            }
            else -> return null
        }
    }
}

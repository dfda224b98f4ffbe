/*
 * Gathers string and small helper extensions used across the wallet app: text layout and masking,
 * clipboard copy, wallet-type checks, EOS key decryption and signing, deep-link route parsing, and
 * fragment and visibility selection. The signing and password helpers all read the first stored
 * EOS account from the app database, parse its account JSON with Gson and decrypt the owner
 * private key with a password. Route parsing starts a RouteModel as an error toast and upgrades it
 * per path, using the login-state helpers defined here (isValidWalletType, isWalletLoggedIn,
 * isWalletTypeAvailable). The fragment selectors pick one of two fragment classes from an integer
 * code.
 */
@file:JvmName("StringOfExtensionsKt")

package com.dalsatix.wallet.android.util.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.view.View
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.db.EosAccountEntity
import com.dalsatix.wallet.android.data.model.AccountInfoBean
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.RouteModel
import com.dalsatix.wallet.android.data.model.RouteOpenNode
import com.dalsatix.wallet.android.data.model.RouteType
import com.dalsatix.wallet.android.features.dapp.TransactionNetwork
import com.dalsatix.wallet.android.features.main.dis.DiscoverV2Fragment
import com.dalsatix.wallet.android.features.main.discover.DiscoverFragment
import com.dalsatix.wallet.android.features.main.wallet_b.WalletsToBFragment
import com.dalsatix.wallet.android.features.main.wallets.WalletsFragment
import com.dalsatix.wallet.android.features.web.CommonFragment
import com.dalsatix.wallet.android.features.web.HotbedFragment
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.DateUtil
import com.dalsatix.wallet.android.util.StringUtil
import com.dalsatix.wallet.api.ApiUtils
import com.google.gson.Gson
import com.just.agentweb.LogUtils
import com.quavilio.pocketeos.blockchain.api.EosChainInfo
import com.quavilio.pocketeos.blockchain.chain.SignedTransaction
import com.quavilio.pocketeos.blockchain.cypto.digest.Sha256
import com.quavilio.pocketeos.blockchain.cypto.ec.EcDsa
import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey
import com.quavilio.pocketeos.blockchain.types.TypeChainId
import com.quavilio.pocketeos.utils.EncryptUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import me.yokeyword.fragmentation.SupportFragment

// Inserts tab separators after every fourth character and periodic line breaks.
fun String.toSpacedEditable(): Editable {
    // i counts groups since the last break. Tracing it, the first newline follows the sixth group
    // (24 chars), because i is reset to 0 and then raised to 1, and later newlines follow every
    // fifth group.
    var i = 0;
    val str = StringBuffer()
    for (j in this.indices) {
        // Indices 3, 7, 11 and so on close a group, so "abcdefgh" becomes "abcd\t\tefgh\t\t".
        if (j != 0 && (j + 1) % 4 == 0) {
            val ss = this[j].toString()
            str.append(ss + "\t\t")
            if (i == 5) {
                str.append("\n")
                i = 0
            }
            i++
        } else {
            str.append(this[j])
        }
    }
    // The text is wrapped as an Editable so it can be handed straight to an editable text view.
    return Editable.Factory.getInstance().newEditable(str.toString())
}


fun String.copyToClipboard() {
    // The application context is used, so no Activity is needed. The clip gets a null label.
    val clipboard =
        ChainApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = ClipData.newPlainText(null, this)
    clipboard.setPrimaryClip(clip)
}

/**
 * Mutates the given instance and returns that same object, so the call can be chained.
 */
fun setTransactionLimit(limit: Long, transaction: TransactionNetwork): TransactionNetwork {
    transaction.limit = limit
    return transaction
}

// JSON string to ItemModel parsing

fun String.parseItemModel(): ItemModel {
    // Malformed JSON makes Gson throw, and the exception reaches the caller.
    return Gson().fromJson(this, ItemModel::class.java)
}

// JSON signing logic

fun Any.signTransactionWithStoredKey(): String {
    // Any receiver is serialized with the app Gson and read back as a SignedTransaction, so its
    // JSON field names must match that type. It is signed for Urls.CHAIN_ID with the first
    // account's owner key and returned as JSON. It returns "" when no account is stored.
    val accountInfos: List<EosAccountEntity> =
        ChainApp.getInstance().getApplicationComponent().getChainDB().eosAccountDao().getAll()
    return if (accountInfos.isNotEmpty() && accountInfos.size != 0) {
        // Only the first stored account is used, and any others are ignored.
        val accounts = accountInfos[0]
        val info = Gson().fromJson(accounts.accountInfo, AccountInfoBean::class.java)
        // The key is decrypted with the password stored on the account row, not one typed by the
        // user.
        val pk = EncryptUtil.decrypt(info.account_owner_private_key, accounts.walletShapwd)
        val privateKey = EosPrivateKey(pk)
        val transaction = ChainApp.getInstance().gson.toJson(this)
        val signedTransaction = ChainApp.getInstance().gson.fromJson(
            transaction,
            SignedTransaction::class.java
        )
        signedTransaction?.sign(privateKey, TypeChainId(Urls.CHAIN_ID))
        ChainApp.getInstance().gson.toJson(signedTransaction)
    } else {
        ""
    }
}
// String password verification logic

fun String.verifyWalletPassword(): Boolean {
    // The receiver is the password to test. A wrong password gives an empty decryption result and
    // is thrown as an exception instead of returning false, so false means only that no account
    // exists. Callers must catch the exception.
    val accountInfos: List<EosAccountEntity> =
        ChainApp.getInstance().getApplicationComponent().getChainDB().eosAccountDao().getAll()
    return if (accountInfos.isNotEmpty() && accountInfos.size != 0) {
        val accounts = accountInfos[0]
        val info = Gson().fromJson(accounts.accountInfo, AccountInfoBean::class.java)
        val pk: String = EncryptUtil.decrypt(info.account_owner_private_key, this)
        if (pk.isEmpty()) {
            throw Exception("Password error")
        }
        return true
    } else {
        false
    }
}


/**
 * Sign message based on message type.
 */
fun String.signMessageByType(codeType: String, privateKey: String): String {
    // Only the "signMessage" type produces a signature: the SHA-256 digest of the receiver's UTF-8
    // bytes is signed with EcDsa. Every other type returns "".
    return when (codeType) {
        "signMessage" -> {
            val skey = EosPrivateKey(privateKey)
            val nativeMessage = this.toByteArray(Charsets.UTF_8)
            val signature = EcDsa.sign(Sha256.from(nativeMessage), skey).toString()
            signature
        }

        else -> ""
    }
}

fun String.signEosTransaction(
    signedTransaction: SignedTransaction,
    eosChainInfo: EosChainInfo,
    privateKey: String
): String {
    // Signs the passed transaction in place for the chain id in eosChainInfo, then returns the
    // first entry of its signatures list.
    val skey = EosPrivateKey(privateKey)
    signedTransaction.sign(
        skey,
        TypeChainId(eosChainInfo.chain_id)
    )
    var sign = signedTransaction.signatures[0]
    return sign
}

/**
 * Get decrypted private key
 * @receiver wallet password
 * @return decrypted private key
 */

fun String.getDecryptedPrivateKey(): String {
    // This follows the same lookup as verifyWalletPassword but returns the decrypted key. It
    // returns "" with no stored account and throws on a wrong password.
    val accountInfos: List<EosAccountEntity> =
        ChainApp.getInstance().getApplicationComponent().getChainDB().eosAccountDao().getAll()
    return if (accountInfos.isNotEmpty() && accountInfos.size != 0) {
        val accounts = accountInfos[0]
        val info = Gson().fromJson(accounts.accountInfo, AccountInfoBean::class.java)
        val pk: String = EncryptUtil.decrypt(info.account_owner_private_key, this)
        if (pk.isEmpty()) {
            throw Exception("Password error")
        }
        return pk
    } else {
        ""
    }
}

fun String.emptyToDash(): String = ifEmpty { "-" }

/**
 * Parses the receiver, sets scale 4 rounding up, then divides by 10000 keeping scale 4 with
 * HALF_EVEN. "12345" gives "1.2345 " and "123456.7" gives "12.3457 ", with a trailing space.
 * Non-numeric input throws NumberFormatException.
 */
fun String.formatAmountFourDecimals(): String =
    BigDecimal(this).setScale(4, BigDecimal.ROUND_UP).divide(BigDecimal(10_000), RoundingMode.HALF_EVEN)
        .toPlainString() + " "

fun String.formatDateTime(): String {
    // Empty input returns "" without trying to parse.
    if (this.isEmpty()) return ""
    return try {
        // Converts an ISO-style local timestamp to dotted date form. If parsing fails, the
        // original string is returned unchanged.
        DateUtil.StringToString(this, "yyyy-MM-dd'T'HH:mm:ss", "yyyy.MM.dd HH:mm:ss")
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        this
    }
}

fun String.formatJsonString(): String = StringUtil.formatJson(this)

/**
 * "eth" and "hd" both map to the local-wallet check. Unknown types, including blank, are
 * unavailable.
 */
fun String.isWalletTypeAvailable(): Boolean {
    return when (this) {
        "eth", "hd" -> {
            ApiUtils.hasLocalWallet()
        }

        "cloud" -> {
            ApiUtils.isCloudLogin()
        }

        "eos" -> {
            ApiUtils.hasEosWallet()
        }

        else -> {
            false
        }
    }
}

fun String.walletTypeToCode(): Int {
    // eos maps to 3 and eth/hd to 2. Anything else, "cloud" included, gives 0.
    return when (this) {
        "eos" -> {
            3
        }

        "eth", "hd" -> {
            2
        }
        else -> {
            0
        }
    }

}

fun String.normalizeWalletType(): String {
    // "eth" is treated as an alias of "hd", so map keys and type checks see one name.
    return if (this == "eth") "hd"
    else this
}

fun String.createWalletItem(openUrl: String): ItemModel {
    // For "eth" the item gets map {"hd": "1"} and code 2. The code comes from the raw receiver,
    // which gives the same value for eth and hd.
    val map = HashMap<String, String>()
    val walletKey = this.normalizeWalletType()
    map[walletKey] = "1"
    return ItemModel(
        "",
        "",
        this.walletTypeToCode(),
        openUrl,
        map
    )
}

fun String.getWalletTitle(): String {
    // Every type other than "eos", cloud included, gets the local-wallet title.
    return when (this) {

        "eos"
        -> {
            CtxUtil.getString2(R.string.eos_wallet_title)
        }

        else
        -> {
            CtxUtil.getString2(R.string.local_wallet_title)
        }

    }
}

fun String.isCloudWallet(): Boolean = this == "cloud"

fun String.parseRouteUrl(): RouteModel {

    // The default result is an error toast. Paths that are not recognized, and queries that do not
    // match, leave it in place.
    val routeModel = RouteModel()
    var openNode: RouteOpenNode = RouteOpenNode.RouteNor
    val parts = this.split("://")
    val map = HashMap<String, Boolean>()
    routeModel.type = RouteType.RouteToast
    routeModel.toast = CtxUtil.getString2(R.string.wallet_route_error_tips)

    // A snapshot of each wallet's login state, attached to every result that reaches the end of
    // this function.
    map["hd"] = ApiUtils.hasLocalWallet()
    map["cloud"] = ApiUtils.isCloudLogin()
    map["eos"] = ApiUtils.hasEosWallet()

    if (parts.isNotEmpty() && parts.size == 2) {
        val realParts = parts[1].split("?")
        val s = realParts[0]
        val matchOpen = s == "wallet/send" ||
                s == "wallet/receive" ||
                s == "wallet/list" ||
                s == "wallet/settings"
        val matchImport = s == "wallet/import" ||
                s == "wallet/create"

        // needLogin route web start
        val needLogin = matchOpen || matchImport
        // Before the per-path branches, open and import/create paths carrying a walletType query
        // are checked against login state. Only the first key=value pair after "?" is read.
        if (realParts.isNotEmpty() && realParts.size == 2 && needLogin) {
            val rs = realParts[1].split("=")
            val rk = rs[0]
            if (rk == "walletType") {
                val wallet = rs[1]
                // Example: "wallet/send?walletType=eos" with no EOS wallet returns RouteLogin for
                // "eos". These early returns skip the final assignments, so the apply blocks set
                // openNode themselves.
                if (wallet.isValidWalletType() && !wallet.isWalletLoggedIn() && needLogin) {
                    return routeModel.apply {
                        this.type = RouteType.RouteOpen
                        this.wallet = wallet
                        this.map = map
                        this.openNode = RouteOpenNode.RouteLogin
                    }
                } else if (wallet.isValidWalletType() && wallet.isWalletLoggedIn() && matchImport) {
                    // For import/create, an already logged-in wallet returns a toast instead of
                    // opening anything. This result carries no login map.
                    return routeModel.apply {
                        this.type = RouteType.RouteToast
                        this.wallet = wallet
                        this.toast = walletIsLoginMessage
                        this.openNode = RouteOpenNode.RouteNor
                    }
                }
            }

        }
        // needLogin rout web end


        if (s == "wallet/create") {
            if (realParts.isNotEmpty() && realParts.size == 2) {
                val rs = realParts[1].split("=")
                if (rs[0] == "walletType") {
                    val wallet = rs[1]
                    if (wallet.isValidWalletType()) {
                        if (wallet == "eos") {
                            routeModel.wallet = wallet
                            if (!wallet.isWalletLoggedIn()) {
                                openNode = RouteOpenNode.RouteCreateEos
                                routeModel.type = RouteType.RouteOpen
                            } else {
                                openNode = RouteOpenNode.RouteNor
                                routeModel.type = RouteType.RouteToast
                                routeModel.toast = CtxUtil.getString2(R.string.wallet_route_eos_tips)
                            }
                        } else {
                            openNode = RouteOpenNode.RouteCreate
                            routeModel.wallet = wallet
                            routeModel.type = RouteType.RouteOpen
                        }
                    }
                }
            } else if (realParts.isNotEmpty() && realParts.size == 1) {
                // "wallet/create" with no query opens the generic create screen and sets no
                // wallet.
                openNode = RouteOpenNode.RouteCreate
                routeModel.type = RouteType.RouteOpen
            }

        } else if (s == "wallet/settings") {
            if (realParts.isNotEmpty() && realParts.size == 2) {
                val rs = realParts[1].split("=")
                if (rs[0] == "walletType") {
                    val wallet = rs[1]
                    routeModel.wallet = wallet
                    // Settings open only for a valid, available type. Otherwise the default error
                    // toast text stays, set in the constructor-time defaults above.
                    if (wallet.isValidWalletType() && wallet.isWalletTypeAvailable()) {
                        openNode = RouteOpenNode.RouteWalletSettings
                        routeModel.type = RouteType.RouteOpen
                    } else {
                        openNode = RouteOpenNode.RouteNor
                        routeModel.type = RouteType.RouteToast
                    }
                }
            } else if (realParts.isNotEmpty() && realParts.size == 1) {
                openNode = RouteOpenNode.RouteNor
                routeModel.type = RouteType.RouteToast
            }

        } else if (s == "wallet/import") {
            // Import opens unconditionally here. Query-bearing cases were already settled by the
            // early check.
            openNode = RouteOpenNode.RouteImport
            routeModel.type = RouteType.RouteOpen
        } else if (s == "wallet/send") {
            // Send and receive depend only on the local wallet. Without one, the create-or-import
            // screen opens instead.
            if (ApiUtils.hasLocalWallet()) {
                openNode = RouteOpenNode.RouteSend
                routeModel.type = RouteType.RouteOpen
            } else {
                openNode = RouteOpenNode.RouteCreateOrImport
                routeModel.type = RouteType.RouteOpen
            }
        } else if (s == "wallet/receive") {
            if (ApiUtils.hasLocalWallet()) {
                openNode = RouteOpenNode.RouteReceive
                routeModel.type = RouteType.RouteOpen
            } else {
                openNode = RouteOpenNode.RouteCreateOrImport
                routeModel.type = RouteType.RouteOpen
            }
        } else if (s == "wallet/qr") {
            openNode = RouteOpenNode.RouteQr
            routeModel.type = RouteType.RouteOpen
        } else if (s == "wallet/otc") {
            // Cloud-only paths tag the route with "cloud" and fall back to create-or-import when
            // not logged in to cloud.
            routeModel.wallet = "cloud"
            if (ApiUtils.isCloudLogin()) {
                openNode = RouteOpenNode.RouteOtc
                routeModel.type = RouteType.RouteOpen
            } else {
                routeModel.type = RouteType.RouteOpen
                openNode = RouteOpenNode.RouteCreateOrImport
            }
        } else if (s == "transfer/payment") {
            routeModel.wallet = "cloud"
            if (ApiUtils.isCloudLogin()) {
                openNode = RouteOpenNode.RouteCloudSend
                routeModel.type = RouteType.RouteOpen
            } else {
                routeModel.type = RouteType.RouteOpen
                openNode = RouteOpenNode.RouteCreateOrImport
            }
        } else if (s == "transfer/receive") {
            routeModel.wallet = "cloud"
            if (ApiUtils.isCloudLogin()) {
                openNode = RouteOpenNode.RouteCloudRece
                routeModel.type = RouteType.RouteOpen
            } else {
                routeModel.type = RouteType.RouteOpen
                openNode = RouteOpenNode.RouteCreateOrImport
            }
        } else if (s == "wallet/eosResource") {
            // The EOS resource route tags "eos" in both outcomes, so the create-or-import screen
            // knows which wallet type to offer.
            if (ApiUtils.hasEosWallet()) {
                openNode = RouteOpenNode.RouteEosResource
                routeModel.wallet = "eos"
                routeModel.type = RouteType.RouteOpen
            } else {
                routeModel.type = RouteType.RouteOpen
                routeModel.wallet = "eos"
                openNode = RouteOpenNode.RouteCreateOrImport
            }
        } else if (s == "wallet/list") {
            // The list path expects a "walletType=x" query. Without one, the default error toast
            // is kept.
            val rs = realParts.getOrNull(1)?.split("=")
            val wallet = rs?.getOrNull(1) ?: ""
            // Example: "wallet/list?walletType=cloud" with a cloud login gives RouteAsset for
            // "cloud". An invalid or missing type leaves the error toast.
            if (wallet.isValidWalletType()) {
                routeModel.wallet = wallet
                if (wallet.isWalletLoggedIn()) {
                    openNode = RouteOpenNode.RouteAsset
                    routeModel.type = RouteType.RouteOpen
                } else {
                    openNode = RouteOpenNode.RouteLogin
                    routeModel.type = RouteType.RouteOpen
                }
            }
        } else if (s == "me/share_friend") {
            routeModel.wallet = "cloud"
            if (ApiUtils.isCloudLogin()) {
                openNode = RouteOpenNode.RouteShareFriend
                routeModel.type = RouteType.RouteOpen
            } else {
                routeModel.type = RouteType.RouteOpen
                openNode = RouteOpenNode.RouteCreateOrImport
            }
        } else if (s == "me/message") {
            // Message, market and security-setting routes open without any wallet check.
            openNode = RouteOpenNode.RouteMessage
            routeModel.type = RouteType.RouteOpen
        } else if (s == "wallet/market") {
            openNode = RouteOpenNode.RouteMarket
            routeModel.type = RouteType.RouteOpen
        } else if (s == "me/kyc") {
            routeModel.wallet = "cloud"
            if (ApiUtils.isCloudLogin()) {
                openNode = RouteOpenNode.RouteCloudKycMain
                routeModel.type = RouteType.RouteOpen
            } else {
                openNode = RouteOpenNode.RouteCreateOrImport
                routeModel.type = RouteType.RouteOpen
            }
        } else if (s == "wallet/receivingAccount") {
            routeModel.wallet = "cloud"
            if (ApiUtils.isCloudLogin()) {
                openNode = RouteOpenNode.RouteReceivingAccount
                routeModel.type = RouteType.RouteOpen
            } else {
                openNode = RouteOpenNode.RouteCreateOrImport
                routeModel.type = RouteType.RouteOpen
            }
        } else if (s == "me/address_book") {
            if (ApiUtils.hasLocalWallet()) {
                openNode = RouteOpenNode.RouteAddressBook
                routeModel.type = RouteType.RouteOpen
            } else {
                openNode = RouteOpenNode.RouteCreateOrImport
                routeModel.type = RouteType.RouteOpen
            }
        } else if (s == "me/security_setting") {
            openNode = RouteOpenNode.RouteSafetySetting
            routeModel.type = RouteType.RouteOpen
        }

    }
    // Only reached when no early return fired. This writes the map and the chosen node onto the
    // result.
    routeModel.map = map
    routeModel.openNode = openNode


    return routeModel
}


fun String.isValidWalletType(): Boolean {
    // "eth" is not accepted here, so deep links must use "hd". normalizeWalletType is what maps
    // eth to hd elsewhere.
    return arrayOf(
        "hd",
        "cloud",
        "eos"
    ).contains(this)
}

fun HashMap<String, Boolean>.hasAnyTrue(): Boolean {
    // Returns as soon as one wallet flag is true. An empty map gives false.
    for ((_, v) in this) {
        if (v) return true
    }
    return false
}

fun HashMap<String, Boolean>.firstTrueKey(): String {
    // HashMap iteration order is unspecified, so with several true entries the returned key does
    // not follow insertion order. It returns "" when none is true.
    for ((k, v) in this) {
        if (v) return k
    }
    return ""
}

fun HashMap<String, Boolean>.hasMoreThanOneTrue(): Boolean {
    return this.count { it.value } > 1
}

fun HashMap<String, Boolean>.hasMultipleAvailableTrue(): Boolean {
    // An entry counts only if its flag is true and the type is currently available through
    // ApiUtils, so stale flags are ignored.
    return this.count { it.value && it.key.isWalletTypeAvailable() } > 1
}

fun String.isWalletLoggedIn(): Boolean {
    // Unlike isWalletTypeAvailable, "eth" yields false here.
    return when (this) {
        "eos" -> ApiUtils.hasEosWallet()
        "hd" -> ApiUtils.hasLocalWallet()
        "cloud" -> ApiUtils.isCloudLogin()
        else -> false
    }
}

/**
 * Only the two web fragment types expose a URL. Any other fragment gives "".
 */
fun SupportFragment.getFragmentCurrentUrl(): String = when (this) {
    is CommonFragment -> this.getCurrentUrl()
    is HotbedFragment -> this.getCurrentUrl()
    else -> ""
}

fun String.maskString(): String {
    // Strings shorter than 7 chars are returned unmasked.
    if (isEmpty()|| length < 7) {
        return this
    }
    val endIndex = length - 2

    return StringBuilder().run {
        append(this@maskString.substring(0, 3))
        // Keeps the first 3 and last 2 chars with min(6, length - 5) stars between. "abcdefgh"
        // gives "abc***gh", and "abcdefghijk" gives "abc******jk". Longer inputs are shortened to
        // at most 11 chars.
        for (i in 1..minOf(6, (this@maskString.length - 5))) {
            append("*")
        }
        append(this@maskString.substring(endIndex, this@maskString.length))
        toString()
    }
}

fun String.defaultCountryCode(): String = ifEmpty { "+86" }

fun String.isDigits(): Boolean {
    // Checks ASCII digits only. An empty string yields true.
    for (c in indices.reversed()) {
        if (this[c] < '0' || this[c] > '9') return false
    }
    return true
}

/**
 * Decodes %XX escapes as UTF-8 and turns "+" into a space. Malformed escapes throw
 * IllegalArgumentException.
 */
fun String.urlDecode(): String = URLDecoder.decode(this, "UTF-8")

/**
 * Builds the app-store details URI for the receiver as a package id.
 */
fun String.toMarketUrl(): String = StringBuffer().append("market://details?id=").append(this).toString()


fun String.maskEmail(): String {
    if (isEmpty()) return this
    // The local part is what precedes "@". A local part "abcdef" becomes "abc****" followed by "@"
    // and the domain, "ab" becomes "a****" with the domain, and a one-char local part is left as
    // is.
    val f = substring(0, indexOf("@"))
    return when {
        f.length == 1 -> this
        f.length == 2 || f.length == 3 -> "${substring(0, 1)}****${substring(indexOf("@"), length)}"
        else -> "${substring(0, 3)}****${substring(indexOf("@"), length)}"
    }
}


/**
 * 3 maps to setPassword and 5 or 6 to resetPassword. Every other code, unknown ones included,
 * falls back to withdrawCoin.
 */
fun mapCodeToAction(code: Int): String = when (code) {
    3 -> "setPassword"
    5, 6 -> "resetPassword"
    else -> "withdrawCoin"
}

fun getWalletFragmentClass(langCode: Int, navCode: Int): Class<*> {
    // The choice rests on navCode alone: 1 gives WalletsFragment and any other value gives
    // WalletsToBFragment.
    return if (navCode == 1) {
        WalletsFragment::class.java
    } else {
        WalletsToBFragment::class.java
    }
}

fun getDiscoverFragmentClass(langCode: Int, disCode: Int): Class<*> {

    // A disCode of 2 gives DiscoverFragment and any other value gives DiscoverV2Fragment.
    return if (disCode == 2) {
        DiscoverFragment::class.java
    } else {
        DiscoverV2Fragment::class.java
    }
}

fun resolveGoogleBind(bind: Boolean): Boolean {
    // A false request stays false. A true one is replaced by the account's current Google bind
    // status, and by false while no account info is loaded.
    var toParseIsWantBind = bind
    if (toParseIsWantBind) {
        val data = AccountInfoLiveData.value?.googleBindStatus()
        LogUtils.e("LogUtils", "toParseIsWantBind $data")
        toParseIsWantBind = data ?: false
    }
    return toParseIsWantBind
}

fun isGoogleOpen(bind: Boolean): Boolean {
    val google = AccountInfoLiveData.value?.googleIsOpen()
    // The bind flag only decides whether the value is logged first. The returned value is the same
    // either way.
    if (bind) {
        LogUtils.e("LogUtils", "toParseIsWantBind $google")
        if (google != null) {
            return google
        }
        return false
    }
    // With bind either true or false, a missing value becomes false.
    return AccountInfoLiveData.value?.googleIsOpen() ?: false
}

fun newWalletFragment(type: Int, walletCode: Int): SupportFragment {
    // Uses the same code mapping as getWalletFragmentClass, but returns a new instance. The type
    // argument is not read.
    return if (walletCode == 1) {
        WalletsFragment.newInstance()
    } else {
        WalletsToBFragment.newInstance()
    }
}

fun newDiscoverFragment(type: Int, disCode: Int): SupportFragment {
    // Uses the same mapping as getDiscoverFragmentClass: a disCode of 2 gives DiscoverFragment.
    return if (disCode == 2) {
        DiscoverFragment.newInstance()
    } else {
        DiscoverV2Fragment.newInstance()
    }
}

/**
 * GONE removes the view from layout. Use booleanToVisibilityInvisible to keep its space.
 */
fun booleanToVisibility(boolean: Boolean): Int {
    return if(boolean){
        View.VISIBLE
    }else{
        View.GONE
    }
}


/**
 * INVISIBLE hides the view but keeps its layout space, so surrounding views do not shift.
 */
fun booleanToVisibilityInvisible(boolean: Boolean): Int {
    return if(boolean){
        View.VISIBLE
    }else{
        View.INVISIBLE
    }
}

fun Int.toVisibilityFromInt(): Int {
    // Any nonzero value, negative ones included, means visible. Zero gives GONE.
    return if(this!=0){
        View.VISIBLE
    }else{
        View.GONE
    }
}

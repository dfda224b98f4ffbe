package com.dalsatix.wallet.android.data.managers

import android.app.Application
import android.content.Context
import com.chainxman.chainkit.ChainCoreFramework
import com.chainxman.chainkit.coins.BitCoinMain
import com.chainxman.chainkit.coins.EthCoinMain
import com.chainxman.chainkit.coins.LiteCoinmain
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.DataBalance
import com.dalsatix.wallet.android.data.model.RateConfig
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.api.oss.OSSWrapper
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventBalanceRefresh
import com.google.gson.Gson
import com.quavilio.pocketeos.utils.EncryptUtil
import io.reactivex.Observable

/**
 * The local (HD) wallet: one BIP39 mnemonic kept encrypted under the user's password, the coin
 * addresses derived from it, and the wallet's session with the backend (a token got by signing
 * the server's nonce with the wallet's Bitcoin key).
 */
class WalletManager(application: Application, private val chainCore: ChainCoreFramework) : BaseWalletManager() {

    /** The app's remote settings (rates, QR address, OSS); null until loaded. Setting it sets up OSS. */
    var rateConfig: RateConfig? = null
        set(value) {
            field = value
            ApiUtils.setOssConfig(value?.ossConfig)
            OSSWrapper.getInstance()?.init(value?.ossConfig)
        }

    // Words of the wallet being created, restored or opened; null while it is locked.
    private var words: List<String>? = null

    init {
        // FROM_NET asks for fresh balances and the coins switched on since; the reload itself posts FROM_CACHE.
        RxBus.toObservable(EventBalanceRefresh::class.java)
            .filter { it == EventBalanceRefresh.FROM_NET }
            .subscribe({ requestBalances(true).subscribe({}, {}) }, {})
    }

    fun isWalletSet(): Boolean = PrefsUtil.getString(KEY_MNEMONIC, "").isNotEmpty()

    fun getMnemonicWords(): ArrayList<String>? = words?.let { ArrayList(it) }

    /**
     * Only the English word list ships, so the same words are given.
     */
    fun getChineseMnemonicWords(): ArrayList<String>? = getMnemonicWords()

    /**
     * Takes the words typed on the restore screen; false when they are not a valid mnemonic.
     */
    fun setMnemonicWords(list: List<String>): Boolean {
        val valid = chainCore.isValidMnemonic(list)
        if (valid) words = list
        return valid
    }

    /**
     * A new mnemonic, stored under password, then registered with the backend; its coins and balances are loaded.
     */
    fun createWallet(name: String, password: String): Observable<Unit> =
        Observable.fromCallable { store(chainCore.createMnemonic(), password) }.flatMap { login("create") }
            .flatMap { requestCoinsAndBalances(true, true) }

    /**
     * Stores the words given to setMnemonicWords under password, logs in and loads the coins and
     * balances; false without words.
     */
    fun restoreWallet(password: String): Observable<Boolean> {
        val list = words ?: return Observable.just(false)
        return Observable.fromCallable { store(list, password) }.flatMap { login("restore") }
            .flatMap { requestCoinsAndBalances(true, true) }.map { true }
    }

    /**
     * Unlocks the stored wallet: true when password opens it. No stored wallet gives CmdException -10.
     */
    fun checkPassword(password: String, isPin: Boolean): Observable<Boolean> = Observable.fromCallable {
        val stored = PrefsUtil.getString(KEY_MNEMONIC, "")
        if (stored.isEmpty()) throw CmdException(-10, ResourceUtil.getString(R.string.password_decrypt_wallet_failed))
        try {
            words = EncryptUtil.decrypt(stored, password).split(" ")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Logs the unlocked wallet in and loads its coins and balances.
     */
    fun openWallet(type: String): Observable<Unit> =
        login(type).flatMap { requestCoinsAndBalances(true, true) }

    /**
     * Loads the backend's settings (rateConfig), then tells whether the local wallet is logged in;
     * when it is, its coins and balances are loaded too.
     */
    fun loginStatus(): Observable<Boolean> = ChainApi.getRateConfig()
        .doOnNext { rateConfig = it }
        .map { isWalletSet() && ApiUtils.hasLocalWallet() }
        .doOnNext { if (it) requestCoinsAndBalances(true, true).subscribe({}, {}) }

    /** Whether the settings carry banner modules for the mine page. */
    fun entrys130(): Boolean = rateConfig?.isShowBanner() == true

    fun dataMe130(): RateConfig? = rateConfig

    fun markMnemonicBackedUp() {
        LocalApi.confirmBackupMnemonic().compose(RxUtil.applySchedulers()).subscribe({}, { it.printStackTrace() })
    }

    fun getBalances(): List<BalanceCoin> = getChosenCoins()

    /** Keeps the EOS account name read from a scanned "account:name" code. */
    fun saveAccount(account: String) {
        PrefsUtil.putString(KEY_EOS_ACCOUNT, account)
    }

    /** The address that QR codes point at, ready for the code to be appended. */
    fun getBaseUrl(): String = rateConfig?.getQrcUrlValue() ?: ""

    /** The cloud account shown to the user: its email, or its phone number when it has none. */
    fun getAccountName(): String = AccountInfoLiveData.value?.run { email.ifEmpty { "$countryCode $mobileNumber" } } ?: ""

    /** Where the settings say Android gets Google Authenticator; "" when they name no place. */
    fun getWalletKey(): String = rateConfig?.googleAuth?.getDownloads() ?: ""

    override fun requestBalances(isInit: Boolean): Observable<Unit> {
        val ids = coins.joinToString(",") { it.id }
        return (if (isInit || ids.isEmpty()) LocalApi.getManageableCoins() else LocalApi.getCoinBalances(ids))
            .compose(RxUtil.applySchedulers())
            .map { replaceCoins(it) }
    }

    override fun requestCoinsAndBalances(isInit: Boolean, isRefresh: Boolean): Observable<Unit> =
        requestBalances(isInit || isRefresh || coins.isEmpty())

    override fun requestCoinsAndBalances(context: Context): Observable<Boolean> =
        if (coins.isEmpty()) requestCoinsAndBalances(true, true).map { coins.isNotEmpty() } else Observable.just(true)

    /** The wallet holds the coins switched on: one switched off reads as missing, so a dapp's pay link asks to add it. */
    private fun replaceCoins(data: DataBalance) {
        profit = Profit(data.cny_status, data.usd_status, data.surplus_cny, data.surplus_usd)
        (coins as ArrayList<BalanceCoin>).apply {
            clear()
            addAll(data.coins.filter { it.chosen == 1 })
        }
        RxBus.post(EventBalanceRefresh.FROM_CACHE)
    }

    private fun store(list: List<String>, password: String) {
        words = list
        PrefsUtil.putString(KEY_MNEMONIC, EncryptUtil.encrypt(list.joinToString(" "), password))
    }

    /**
     * nonce for the wallet's public key, signed by its key, gives the token; then the coin
     * addresses are registered.
     */
    private fun login(type: String): Observable<Unit> {
        val list = words ?: return Observable.error(CmdException(-10, ResourceUtil.getString(R.string.password_decrypt_wallet_failed)))
        val key = chainCore.deriveKey(list, BitCoinMain)
        val addresses = listOf(BitCoinMain, EthCoinMain, LiteCoinmain).associate { it.symbol to chainCore.getAddress(list, it) }
        return LocalApi.getAuthNonce(key.publicKeyAsHex, type)
            .flatMap { LocalApi.getAuthToken(key.publicKeyAsHex, key.signMessage(it.nonce)) }
            .flatMap {
                ApiUtils.setToken(it.token)
                LocalApi.registerAddress(Gson().toJson(addresses))
            }
            .map { Unit }
    }

    companion object {
        private const val KEY_MNEMONIC = "local_wallet_mnemonic"
        private const val KEY_EOS_ACCOUNT = "eos_account_name"
    }
}

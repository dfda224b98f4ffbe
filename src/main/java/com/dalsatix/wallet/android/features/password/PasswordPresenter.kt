/*
 * Runs a password entry screen whose meaning depends on an integer mode read from the launching
 * Intent. The modes cover creating, restoring or unlocking a wallet, saving a PIN, and storing,
 * generating or revealing EOS account keys. readIntent must run before submitPassword, because it
 * sets the mode and the name, token, key strings and account info that mode 4 writes into the
 * account record. The wallet modes go through Rx streams from WalletManager, while the EOS modes
 * work directly on the database DAO on the calling thread. Every result reaches the screen only
 * through PasswordMvpView callbacks.
 */
package com.dalsatix.wallet.android.features.password

import android.content.Intent
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.db.ChainDB
import com.dalsatix.wallet.android.data.managers.EOSManager
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.AccountInfoBean
import com.dalsatix.wallet.android.data.model.EosAccountInfo
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.eos.saveAccountInfo
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.api.CmdException
import com.google.gson.Gson
import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey
import com.quavilio.pocketeos.utils.EncryptUtil
import com.quavilio.pocketeos.utils.PublicAndPrivateKeyUtils
import com.yuyh.library.imgsel.utils.LogUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

class PasswordPresenter(private val walletManager: WalletManager, val settingManager: SettingManager, private val eosManager: EOSManager, private var chainDB: ChainDB) : BasePresenter<PasswordMvpView>() {

    /**
     * Selects the branch taken by submitPassword, and defaults to 0 (create) when the Intent has
     * no from_restore extra.
     */
    var mode = 0
        private set
    var userName: String = ""
        private set
    var eosToken: String = ""
        private set

    /**
     * Hold the two keys generated in mode 5, whose string forms then fill the ownerPrivate and
     * managerPrivate fields before encryption.
     */
    private var ownerPrivateKey: EosPrivateKey? = null
    private var activePrivateKey: EosPrivateKey? = null
    /**
     * Plain key strings, filled either from the Intent (mode 4) or from freshly generated keys
     * (mode 5), and encrypted with the entered password before being stored.
     */
    private var managerPrivate: String = ""
    private var ownerPrivate: String = ""
    private var ownerPublic: String = ""
    private var activePublic: String = ""
    /**
     * Account info taken from the Intent; mode 4 persists it through saveAccountInfo and skips
     * that step when it is null.
     */
    var accountInfo: EosAccountInfo? = null
        private set

    /**
     * Chooses between two string resources by isPinMode, so only mode 3 gets the PIN wording.
     */
    val promptText: String
        get() = if (isPinMode) {
            CtxUtil.getString2(R.string.cloudwallet_pin_prompt6)
        } else {
            CtxUtil.getString2(R.string.password_confirm_error)
        }

    override fun attachView(mvpView: PasswordMvpView) {
        super.attachView(mvpView)
    }

    /**
     * Dispatches the entered password by mode, and any value outside 0 to 6 does nothing. The Rx
     * branches return before their work completes, and each of them calls hideLoading in both its
     * success handler and its error handler.
     */
    fun submitPassword(password: String) {
        when (mode) {
            // create wallet
            0 -> {
                mvpView.showLoading(R.string.wallet_creating)
                // A CmdException with code -10 routes to onWalletNotExist instead of a message,
                // and success marks the new wallet as still needing a backup.
                walletManager.createWallet("mywallet", password)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(Consumer{
                            mvpView.hideLoading()
                            settingManager.setNeedBackup(true)
                            mvpView.onWalletReady(true)
                        }, Consumer{ t ->
                            mvpView.hideLoading()
                            if (t is CmdException && t.code == -10) {
                                mvpView.onWalletNotExist()
                            } else
                                mvpView.showError(t.message ?: ResourceUtil.getString(R.string.create_error))
                        })
            }
            // restore wallet
            1 -> {
                mvpView.showLoading(R.string.wallet_restoring)
                // The stream emits a Boolean. False is reported with the generic create error, and
                // true clears the backup flag before the wallet is reported ready.
                walletManager.restoreWallet(password)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(Consumer{
                            mvpView.hideLoading()
                            if (it) {
                                settingManager.setNeedBackup(false)
                                mvpView.onWalletReady(false)
                            } else {
                                mvpView.showError(ResourceUtil.getString(R.string.create_error))
                            }
                        }, Consumer{
                            mvpView.hideLoading()
                            mvpView.showError(it.message ?: ResourceUtil.getString(R.string.create_error))
                        })
            }
            // decrypt wallet
            2 -> {
                mvpView.showLoading(R.string.wallet_decrypting)
                // The password check runs first. A false result becomes CmdException -12, so the
                // error handler counts it as a wrong attempt, and openWallet runs only when the
                // check passes.
                walletManager.checkPassword(password, false)
                        .flatMap(Function(){ b:Boolean ->
                            if (!b) {
                                throw CmdException(-12,
                                        ResourceUtil.getString(R.string.send_password_error))
                            } else {
                                walletManager.openWallet("decrypt")
                            }
                        })
                        .compose(RxUtil.applySchedulers())
                        .subscribe(Consumer{
                            mvpView.hideLoading()
                            // A successful unlock resets the failure counter, so later mistakes
                            // start counting from zero again.
                            PrefsUtil.putInt("decypt_retry_time", 0)
                            mvpView.onWalletReady(false)
                        }, Consumer{t ->
                            mvpView.hideLoading()
                            if (t is CmdException) {
                                when (t.code) {
                                    -11 -> mvpView.showError(t.message.toString())
                                    -10 -> mvpView.onWalletNotExist()
                                    -12 -> {
                                        // With the counter at 0 the message shows 5 - 0 + 1 = 6
                                        // and the counter becomes 1. Failures at counts 0 through
                                        // 5 each show a message, and the next failure, reading 6,
                                        // calls PrefsUtil.clear and reports onWalletCleared.
                                        val time = PrefsUtil.getInt("decypt_retry_time", 0)
                                        if (time > 5) {//重试次数超过5次后清除
                                            PrefsUtil.clear()
                                            mvpView.onWalletCleared()
                                        } else {
                                            mvpView.showError(
                                                    ResourceUtil.getString(R.string.password_decrypt_retry_times_error,
                                                    5 - time + 1))
                                            PrefsUtil.putInt("decypt_retry_time", time + 1)

                                        }
                                    }
                                    else -> mvpView.showError(t.message.toString())
                                }
                            } else {
                                mvpView.showError(t.message
                                        ?: ResourceUtil.getString(R.string.password_decrypt_wallet_failed))
                            }
                        })
            }
            // modify PIN
            3 -> {
                // Saves the hmacSha256 result of the entered PIN rather than the PIN itself; this
                // branch does no async work and shows no loading.
                settingManager.savePin(settingManager.hmacSha256(password))
                mvpView.onPinSaved()
            }
            // save EOS account from the keys passed in the intent
            4 -> {
                mvpView.showLoading(R.string.wallet_restoring)
                // Removes the first stored account first. The emptiness check that follows means
                // creation happens only when that deletion left no accounts.
                val eosUsers = chainDB.eosAccountDao().getAll()
                if (!eosUsers.isEmpty()) {
                    chainDB.eosAccountDao().delete(eosUsers[0])
                }
                if (chainDB.eosAccountDao().getAll().isEmpty()) {
                    // createAccount returns an id, and Long.MIN_VALUE is treated as failure; the
                    // id is checked only at the end, to choose between the success callback and
                    // the error callback.
                    val id = chainDB.eosAccountDao().createAccount("a8e0eb24afb7ddc829f96f9f74e9d",
                            "local_eos", password)
                    val bean = AccountInfoBean()
                    try {
                        // The private key strings from the Intent are encrypted with the same
                        // password. Either cipher exception is only printed, which leaves that
                        // bean field unset while saving continues.
                        bean.account_active_private_key = EncryptUtil.encrypt(ownerPrivate,
                                password)
                        bean.account_owner_private_key = EncryptUtil.encrypt(managerPrivate,
                                password)
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    } catch (e: InvalidKeySpecException) {
                        e.printStackTrace()
                    }

                    // The row is read back from the DAO because the JSON is attached to the stored
                    // entity and written back with update; with no row, an error is shown and
                    // nothing else is saved.
                    val user = chainDB.eosAccountDao().getAll().firstOrNull()
                    if (user == null) {
                        mvpView.hideLoading()
                        mvpView.showError(ResourceUtil.getString(R.string.create_error))
                        return
                    }
                    bean.account_name = userName
                    bean.account_active_public_key = activePublic
                    bean.account_owner_public_key = ownerPublic
                    user.accountInfo = Gson().toJson(bean)
                    chainDB.eosAccountDao().update(user)
                    // Also hands the Intent's token to the API layer and saves the passed account
                    // info before the result is reported.
                    ApiUtils.setEosToken(eosToken)
                    accountInfo?.saveAccountInfo()
                    mvpView.hideLoading()
                    if (id != java.lang.Long.MIN_VALUE) {
                        mvpView.onEosAccountCreated()
                    } else {
                        mvpView.showError(ResourceUtil.getString(R.string.create_error))
                    }
                }
            }
            // generate new EOS keys
            5 -> {
                mvpView.showLoading(R.string.wallet_creating)
                val eosUsers = chainDB.eosAccountDao().getAll()
                // Generation is refused when any account already exists, so this branch only
                // creates an account in an empty table.
                if (!eosUsers.isEmpty() && eosUsers.size != 0) {
                    LogUtils.a("")
                    mvpView.hideLoading()
                    mvpView.showError(ResourceUtil.getString(R.string.create_error))
                } else {
                    val bean = AccountInfoBean()
                    val id = chainDB.eosAccountDao().createAccount("a8e0eb24afb7ddc829f96f9f74e9d",
                            "local_eos", password)
                    if (id != java.lang.Long.MIN_VALUE) {
                        // Asks for two fresh keys. Index 0 supplies ownerPublic and
                        // managerPrivate, and index 1 supplies activePublic and ownerPrivate.
                        val keys = PublicAndPrivateKeyUtils.newPrivateKeys(2)
                        ownerPrivateKey = keys[0]
                        activePrivateKey = keys[1]
                        ownerPublic = ownerPrivateKey?.publicKey.toString()
                        activePublic = activePrivateKey?.publicKey.toString()
                        ownerPrivate = activePrivateKey.toString()
                        managerPrivate = ownerPrivateKey.toString()
                        val user = chainDB.eosAccountDao().getAll()[0]
                        bean.account_active_public_key = activePublic
                        bean.account_owner_public_key = ownerPublic
                        bean.account_active_private_key = EncryptUtil.encrypt(ownerPrivate, password)
                        bean.account_owner_private_key = EncryptUtil.encrypt(managerPrivate, password)
                        bean.account_name = userName
                        user.accountInfo = Gson().toJson(bean)
                        // The updated row also becomes the app-wide current EOS account before it
                        // is written to the database.
                        ChainApp.getInstance().eosAccount = user
                        chainDB.eosAccountDao().update(user)
                        mvpView.hideLoading()
                        // Both public keys and both private strings are passed to the view in
                        // plain form for display.
                        mvpView.showEosKeys(ownerPublic, activePublic, ownerPrivate, managerPrivate)
                    } else {
                        mvpView.hideLoading()
                        mvpView.showError(ResourceUtil.getString(R.string.create_error))
                    }
                }
            }
            // decrypt the stored EOS private key
            6 -> {
                mvpView.showLoading(R.string.wallet_decrypting)
                // Reads the DAO through the application component rather than the injected
                // chainDB. With no stored account, nothing is shown beyond hiding the loading
                // indicator.
                val eosUsers = ChainApp.getInstance().getApplicationComponent().getChainDB()
                        .eosAccountDao().getAll()
                if (!eosUsers.isEmpty() && eosUsers.size != 0) {
                    val user = eosUsers[0]
                    val bean = Gson().fromJson<AccountInfoBean>(user.accountInfo,
                            AccountInfoBean::class.java)
                    try {
                        // This local value shadows the managerPrivate field, so the field keeps
                        // its earlier value. A wrong password throws and is shown as a password
                        // error, while an empty result gets the generic error instead.
                        val managerPrivate = EncryptUtil.decrypt(
                                bean.account_owner_private_key, password)
                        if (!(managerPrivate.isEmpty())) {
                            mvpView.showPrivateKey(bean.account_name, managerPrivate)
                        } else {
                            mvpView.showError(ResourceUtil.getString(R.string.create_error))
                        }
                    } catch (e: Exception) {
                        mvpView.showError(ResourceUtil.getString(R.string.eos_manager_password_error))
                    }

                }
                mvpView.hideLoading()
            }
        }

    }

    /**
     * The mode is read outside the try, so it is set even when later extras are missing. A null
     * string extra, or a missing serialized account, throws at that assignment and leaves it and
     * every later field at its previous value.
     */
    fun readIntent(intent: Intent) {
        mode = intent.getIntExtra("from_restore", 0)
        try {

            userName = intent.getStringExtra("user_name")
            eosToken = intent.getStringExtra("user_eosToken")
            ownerPrivate = intent.getStringExtra("from_owner_private")
            managerPrivate = intent.getStringExtra("from_manager_private")
            activePublic = intent.getStringExtra("from_active_public")
            ownerPublic = intent.getStringExtra("from_owner_public")
            accountInfo = intent.getSerializableExtra("user_eosUser") as EosAccountInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * True only in mode 3, which is the PIN branch of submitPassword.
     */
    val isPinMode: Boolean
        get() = mode == 3
}

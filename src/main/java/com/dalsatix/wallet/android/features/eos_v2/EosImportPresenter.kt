/*
 * Runs the EOS import and unlock screen, handling one submitted string in one of three ways chosen
 * by restoreType. It can turn a local private key into key strings, restore a wallet through
 * WalletManager, or check a password and then open the wallet, counting failures in prefs.
 * loadFromIntent sets restoreType and ownerPrivateKey, attachView loads balances, and every
 * outcome is reported to the attached view. Because restoreType starts at 0, a submission made
 * before loadFromIntent takes the local-key path.
 */
package com.dalsatix.wallet.android.features.eos_v2

import android.content.Intent
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.db.ChainDB
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.CmdException
import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey

class EosImportPresenter(private val walletManager: WalletManager, val settingManager: SettingManager, private var chainDB: ChainDB) : BasePresenter<EosImportMvpView>() {

    /**
     * Selects the branch in submitPassword: 0 parses a local private key, 1 restores a wallet, and
     * 2 checks the password and opens the wallet. Any other value makes submitPassword do nothing.
     */
    var restoreType = 0

    /**
     * Assigned only by loadBalances, so reading it before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var balances: List<BalanceCoin>
    var ownerPrivateKey = ""
        private set
    private var privateKey: EosPrivateKey? = null


    /**
     * These four strings are set only by a successful restoreType 0 submission; each text/value
     * pair holds the same string.
     */
    var privateKeyText = ""
        private set
    var privateKeyValue = ""
        private set
    var publicKeyText = ""
        private set
    var publicKeyValue = ""
        private set


    override fun attachView(mvpView: EosImportMvpView) {
        super.attachView(mvpView)
        loadBalances()

    }

    fun loadBalances() {
        balances = walletManager.getBalances()

    }

    fun submitPassword(password: String) {
        when (restoreType) {
            //本地私钥导入
            0 -> {
                mvpView.showLoading(R.string.wallet_restoring)
                try {
                    // Parsing happens in the constructor, so a bad key throws before any field
                    // below is written, and the fields keep their earlier values.
                    privateKey = EosPrivateKey(password)
                    // If publicKey is null, the !! throws here and the same catch reports the key
                    // error.
                    publicKeyText = privateKey?.publicKey?.toString()!!
                    publicKeyValue = privateKey?.publicKey.toString()!!
                    privateKeyValue = privateKey.toString()
                    privateKeyText = privateKey.toString()
                    mvpView.showPublicKey(publicKeyValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mvpView.hideLoading()
                    mvpView.showError(CtxUtil.getString2(R.string.eos_private_key_error_tips))
                }
            }
            //ownerKey导入
            1 -> {
                mvpView.showLoading(R.string.wallet_restoring)
                // The stream emits a Boolean. True clears the backup flag and shows the result,
                // false shows a generic create error, and a stream error shows its message or that
                // same fallback.
                walletManager.restoreWallet(password).compose(RxUtil.bindPresenter(this)).subscribe({
                    mvpView.hideLoading()
                    if (it) {
                        settingManager.setNeedBackup(false)
                        mvpView.showResult(false)
                    } else {
                        mvpView.showError(ResourceUtil.getString(R.string.create_error))
                    }
                }, {
                    mvpView.hideLoading()
                    mvpView.showError(it.message
                            ?: ResourceUtil.getString(R.string.create_error))
                })
            }
            //解密钱包
            2 -> {
                mvpView.showLoading(R.string.wallet_decrypting)

                // Throwing inside flatMap turns a wrong password into an onError carrying code
                // -12, so openWallet runs only after the password check succeeds.
                walletManager.checkPassword(password, false).flatMap {
                    if (!it) {
                        throw CmdException(-12, ResourceUtil.getString(R.string.send_password_error))
                    } else {
                        walletManager.openWallet("decrypt")
                    }

                }.compose(RxUtil.bindPresenter(this))

                        .subscribe({
                            mvpView.hideLoading()

                            // A successful decrypt resets the persisted failure count, so the next
                            // wrong password starts again from the full count.
                            PrefsUtil.putInt("decypt_retry_time", 0)
                            mvpView.showResult(false)
                        }, {
                            mvpView.hideLoading()
                            if (it is CmdException) {
                                when (it.code) {
                                    -12 -> {
                                        // The count lives in prefs and survives restarts. Once it
                                        // exceeds 5, all prefs are cleared and the view is locked.
                                        // Otherwise it is incremented: a stored 0 shows 5 - 0 + 1 = 6
                                        // and stores 1, so the shown count reaches 1 before the lock.
                                        PrefsUtil.getInt("decypt_retry_time", 0).run {
                                            if (this > 5) {
                                                PrefsUtil.clear()
                                                mvpView.showLocked()
                                            } else {
                                                mvpView.showError(ResourceUtil.getString(R.string.password_decrypt_retry_times_error, 5 - this + 1))
                                                PrefsUtil.putInt("decypt_retry_time", this + 1)
                                            }
                                        }
                                    }
                                    -11 -> mvpView.showError(it.message.toString())
                                    -10 -> mvpView.showInvalidAccount()
                                    else -> mvpView.showError(it.message.toString())
                                }
                            } else {
                                // Errors that are not CmdException do not touch the retry count;
                                // they show their message or the decrypt-failed fallback.
                                mvpView.showError(it.message ?: ResourceUtil.getString(R.string.password_decrypt_wallet_failed))
                            }
                        })
            }
        }
    }

    /*
    * 处理结果
    * */
    fun handleResult(result: String): String {
        // Expects "code:name". For example, "abc:def" saves "abc", while "abc" or "a:b:c" saves
        // nothing. The input is returned unchanged either way.
        val account = result.split(":")
        if (account.size == 2) {
            val code = account[0]
            val name = account[1]
            walletManager.saveAccount(code)
        }
        return result
    }

    fun loadFromIntent(intent: Intent) {
        // A missing extra gives 0, so the screen falls back to local private key import, and a
        // missing owner key becomes "".
        restoreType = intent.getIntExtra("from_restore", 0)
        ownerPrivateKey = intent.getStringExtra("ACCOUNT_OWNER_PRIVATE_KEY") ?: ""
    }


}

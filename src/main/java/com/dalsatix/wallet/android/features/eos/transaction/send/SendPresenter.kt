/*
 * Checks and sends an EOS token transfer. selectCoin must run first, since updateValue and send do
 * nothing while no token is held. send checks the form in a fixed order and shows only the first
 * failure. A valid form goes to transfer, which decrypts the active key, has LocalApi prepare the
 * transaction, signs each hash it returns and publishes the signatures. showSending is wrapped
 * around the whole chain.
 */
package com.dalsatix.wallet.android.features.eos.transaction.send

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.EOSManager
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.AccountInfoBean
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.transaction.send.PendingTransaction
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.CmdException
import com.google.gson.Gson
import com.quavilio.pocketeos.blockchain.cypto.digest.Sha256
import com.quavilio.pocketeos.blockchain.cypto.ec.EcDsa
import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey
import com.quavilio.pocketeos.utils.EncryptUtil
import com.quavilio.pocketeos.utils.RegexUtil
import io.reactivex.Observable
import org.bitcoinj.core.Utils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Sends a token of the EOS wallet to another EOS account. The backend builds the transfer, which
 * is signed here with the account's active key, kept encrypted under the EOS password, and then
 * published.
 */
class SendPresenter(
    private val walletManager: WalletManager,
    private val eosManager: EOSManager,
    private val settingManager: SettingManager
) : BasePresenter<SendMvpView>() {

    /**
     * Set only by selectCoin, and stays null when no token was found.
     */
    var coin: BalanceCoin? = null
        private set

    /** Shows the token of the id given, else EOS, else the first token switched on. */
    fun selectCoin(coinId: String?) {
        // A coin id that matches nothing falls through to EOS rather than straight to showNoCoins.
        val found = coinId?.let { eosManager.getCoinById(it) } ?: eosManager.getCoinBySymbol("EOS")
            ?: eosManager.getChosenCoins().firstOrNull()
        if (found == null) {
            mvpView.showNoCoins()
            return
        }
        coin = found
        mvpView.showCoin(found)
    }

    /** The amount's worth in the user's currency, shown under the amount. */
    fun updateValue(amountText: String) {
        val coin = coin ?: return
        val amount = amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Example: amount 1.5 at a rate of 3.333 gives 4.9995, shown as 5.00; text that is not a
        // number counts as 0, and so does a NumberFormatException in the multiply.
        val value = try { amount.multiply(eosManager.getRateValue(coin)).setScale(2, RoundingMode.HALF_UP) } catch (e: NumberFormatException) { BigDecimal.ZERO }
        mvpView.showValue("≈ ${settingManager.getCurrencySymbol()} ${value.toPlainString()}")
    }

    fun send(account: String, amountText: String, password: String) {
        val coin = coin ?: return
        val amount = amountText.toBigDecimalOrNull()
        when {
            !RegexUtil.isAccountName(account) -> mvpView.showError(ResourceUtil.getString(R.string.eos_send_account_error))
            amount == null || amount.signum() <= 0 -> mvpView.showError(ResourceUtil.getString(R.string.center_send_amount_error))
            // The amount is moved into smallest units before it is compared with the stored
            // balance. With 4 decimals, 1.2345 becomes 12345, so a balance of 12000 fails. A
            // missing balance counts as zero.
            amount.movePointRight(coin.decimal) > (coin.balance?.toBigDecimalOrNull() ?: BigDecimal.ZERO) -> mvpView.showError(ResourceUtil.getString(R.string.insufficient_funds))
            password.isEmpty() -> mvpView.showError(ResourceUtil.getString(R.string.center_confirm_password_empty))
            else -> transfer(coin, account, amount, password)
        }
    }

    private fun transfer(coin: BalanceCoin, account: String, amount: BigDecimal, password: String) {
        val tx = PendingTransaction()
        tx.balanceCoin = coin
        tx.receivingAddress = account
        // Digits past the token's decimals are cut off, not rounded: with 4 decimals, 1.23456
        // sends 12345.
        tx.bigIntAmount = amount.movePointRight(coin.decimal).setScale(0, RoundingMode.DOWN).toBigInteger()
        tx.contractAddress = coin.contractAddress
        mvpView.showSending(true)
        // The key is decrypted inside the stream, so a missing account or a wrong password arrives
        // in the error callback below.
        Observable.fromCallable { activeKey(password) }
            .flatMap { key ->
                LocalApi.prepareTransaction(tx).flatMap { pre ->
                    val sigs = pre.tosign.orEmpty().joinToString(",") { EcDsa.sign(Sha256.from(Utils.HEX.decode(it)), key).toString() }
                    LocalApi.publishTransaction(coin.symbol, pre.unsigned_tx_id, sigs, coin.contractAddress)
                }
            }
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({
                // Sending state is cleared on both outcomes before success or the error is shown.
                mvpView.showSending(false)
                mvpView.onSent()
            }, {
                mvpView.showSending(false)
                mvpView.showError(it.message ?: ResourceUtil.getString(R.string.sys_error_retry))
            })
    }

    /** The EOS account's active key; a wrong password fails to decrypt it. */
    private fun activeKey(password: String): EosPrivateKey {
        // Only the first stored EOS account row is used; its accountInfo is a JSON string parsed
        // into AccountInfoBean.
        val info = ChainApp.getInstance().getApplicationComponent().getChainDB().eosAccountDao().getAll().firstOrNull()?.accountInfo
        if (info.isNullOrEmpty()) throw CmdException(-10, ResourceUtil.getString(R.string.eos_no_account))
        val bean = Gson().fromJson(info, AccountInfoBean::class.java)
        return try {
            // Any failure to decrypt the stored key or to build a key from it is reported as a
            // wrong password.
            EosPrivateKey(EncryptUtil.decrypt(bean.account_active_private_key, password))
        } catch (e: Exception) {
            throw CmdException(-12, ResourceUtil.getString(R.string.send_password_error))
        }
    }
}

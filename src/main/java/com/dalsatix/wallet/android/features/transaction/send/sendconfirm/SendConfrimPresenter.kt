/*
 * Runs one send as a single RxJava chain: it checks the password, has the server prepare the
 * transaction, signs it locally, publishes it, then calls back to the view. sign runs inside the
 * chain, so a failure there reaches the same error handler as a wrong password or a network error.
 * The subscription ends when onDetach() emits.
 */
package com.dalsatix.wallet.android.features.transaction.send.sendconfirm

import com.chainxman.chainkit.ChainCoreFramework
import com.chainxman.chainkit.coins.BitCoinMain
import com.chainxman.chainkit.coins.EthCoinMain
import com.chainxman.chainkit.coins.LiteCoinmain
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.DataPreTransaction
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.transaction.send.PendingTransaction
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventBalanceRefresh
import io.reactivex.Observable
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Utils

/**
 * Sends a local-wallet transaction once the password opens the wallet: the server builds it, the
 * wallet's key for the coin's chain signs each hash the server gives, and the signed transaction
 * is published. Balances are reloaded afterwards.
 */
class SendConfrimPresenter(private val walletManager: WalletManager) : BasePresenter<SendConfirmMvpView>() {

    fun submit(tx: PendingTransaction, password: String) {
        // With no coin to send, the method returns at once and no spinner is shown.
        val coin = tx.balanceCoin ?: return
        mvpView.showSending(true)
        walletManager.checkPassword(password, false)
            .flatMap { ok ->
                if (!ok) throw CmdException(-12, ResourceUtil.getString(R.string.send_password_error))
                LocalApi.prepareTransaction(tx)
            }
            .flatMap { pre -> LocalApi.publishTransaction(coin.symbol, pre.unsigned_tx_id, sign(pre, coin.isBTCSystem() || coin.isUsdt(), coin.isLTCSystem()), tx.contractAddress) }
            .compose(RxUtil.applySchedulers())
            .takeUntil(onDetach())
            .subscribe({
                // The spinner is cleared before the balance refresh and the success callback, and
                // it is cleared the same way on error.
                mvpView.showSending(false)
                RxBus.post(EventBalanceRefresh.FROM_NET)
                mvpView.onSendSuccess(it.tx_hash)
            }, {
                mvpView.showSending(false)
                // An error without a message shows an empty string.
                mvpView.showError(it.message ?: "")
            })
    }

    /** The DER signatures of the hashes to sign, in hex, joined by commas. */
    private fun sign(pre: DataPreTransaction, btc: Boolean, ltc: Boolean): String {
        // If the mnemonic words are missing, this throws, and inside the chain the error reaches
        // the handler with this message.
        val words = walletManager.getMnemonicWords() ?: throw CmdException(-10, ResourceUtil.getString(R.string.password_decrypt_wallet_failed))
        // btc is checked before ltc, so a USDT coin (passed as btc) is signed with BitCoinMain.
        // Only coins that are neither BTC-system nor LTC-system fall through to EthCoinMain.
        val type = when {
            btc -> BitCoinMain
            ltc -> LiteCoinmain
            else -> EthCoinMain
        }
        val key = ChainCoreFramework.init(ChainApp.getInstance()).deriveKey(words, type)
        // Each hex hash is wrapped without hashing it again, then signed, DER-encoded and
        // hex-encoded. Two hashes give "sigA,sigB", and a null list gives an empty string.
        return (pre.tosign ?: emptyList()).joinToString(",") { Utils.HEX.encode(key.sign(Sha256Hash.wrap(it)).encodeToDER()) }
    }
}

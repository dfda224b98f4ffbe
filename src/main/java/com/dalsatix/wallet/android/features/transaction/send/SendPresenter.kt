package com.dalsatix.wallet.android.features.transaction.send

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.ArithUtil
import com.dalsatix.wallet.android.util.ResourceUtil
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Prepares a send from the local wallet: the coin, its balance and miner fee (ETH and its tokens
 * pay the coin's lowest gas price, in gwei, times its gas limit; the others its lowest fee), then
 * checks address and amount before the send goes to the password dialog.
 */
open class SendPresenter(protected val walletManager: WalletManager, protected val settingManager: SettingManager) :
    BasePresenter<SendMvpView>() {

    var coin: BalanceCoin? = null
        private set

    /** Shows the coin of the id given; an unknown or empty id picks the wallet's first coin. */
    fun loadCoin(coinId: String?) {
        val found = coinId?.takeIf { it.isNotEmpty() }?.let { walletManager.getCoinById(it) }
            ?: walletManager.getChosenCoins().firstOrNull() ?: return
        showCoin(found)
    }

    protected fun showCoin(found: BalanceCoin) {
        coin = found
        val balance = ArithUtil.toDisplayString(found, BigInteger(found.balance?.ifEmpty { "0" } ?: "0"))
        val value = walletManager.getRateValue(found).multiply(BigDecimal(balance))
        mvpView.showCoin(found, "$balance ${found.symbol} ≈ ${settingManager.getCurrencySymbol()}${ArithUtil.format(value)}", feeText(found))
    }

    private fun usesGas(coin: BalanceCoin) = coin.isETHSystem() || coin.isErc20()

    private fun gasPrice(coin: BalanceCoin) = BigDecimal(coin.gasPriceMin?.ifEmpty { "0" } ?: "0").movePointRight(9).toBigInteger()

    private fun gas(coin: BalanceCoin) = BigInteger(coin.gasLimitMin?.ifEmpty { "0" } ?: "0")

    private fun fee(coin: BalanceCoin): BigInteger =
        if (usesGas(coin)) gasPrice(coin).multiply(gas(coin)) else ArithUtil.toUnits(coin, coin.feeMin)

    private fun feeText(coin: BalanceCoin): String =
        if (usesGas(coin)) BigDecimal(fee(coin)).movePointLeft(18).stripTrailingZeros().toPlainString() + " ETH"
        else ArithUtil.toDisplayString(coin, fee(coin)) + " " + coin.symbol

    /** Checks the send and hands it to showConfirm; a wrong address or amount shows an error. */
    fun send(address: String, amount: String) {
        val c = coin ?: return
        val units = try {
            ArithUtil.toUnits(c, amount.trim())
        } catch (e: NumberFormatException) {
            BigInteger.ZERO
        }
        val balance = BigInteger(c.balance?.ifEmpty { "0" } ?: "0")
        when {
            address.isBlank() -> mvpView.showError(ResourceUtil.getString(R.string.send_address_empty))
            units.signum() <= 0 -> mvpView.showError(ResourceUtil.getString(R.string.send_amount_empty))
            (if (c.isErc20()) units else units.add(fee(c))) > balance -> mvpView.showError(ResourceUtil.getString(R.string.send_balance_short))
            else -> walletManager.isValidAddress(c, address.trim())
                .takeUntil(onDetach())
                .subscribe({ valid ->
                    if (!valid) {
                        mvpView.showError(ResourceUtil.getString(R.string.send_address_invalid))
                        return@subscribe
                    }
                    val tx = PendingTransaction()
                    tx.balanceCoin = c
                    tx.receivingAddress = address.trim()
                    tx.bigIntAmount = units
                    tx.bigIntFee = fee(c)
                    tx.contractAddress = c.contractAddress?.takeIf { c.isErc20() }
                    if (usesGas(c)) {
                        tx.bigIntGasPrice = gasPrice(c)
                        tx.bigIntGas = gas(c)
                    }
                    mvpView.showConfirm(tx, "${ArithUtil.toDisplayString(c, units)} ${c.symbol}", feeText(c))
                }, { mvpView.showError(it.message ?: "") })
        }
    }
}

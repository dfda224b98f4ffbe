/*
 * Keeps one shared in-memory list of balance coins, which subclasses fill when they request
 * balances, and answers lookups against it. It filters by chosen, deposit or withdraw flags, and
 * finds coins by id, symbol, contract address or prefix, including the main ETH and BTC coins.
 * Rates come in the legal tender set in the setting manager: tokens take their chain's main coin
 * rate, and "1" is used when no rate is known. Address checks pick a validator from the coin's
 * chain symbol. Every lookup returns null or "" until a subclass has filled the list.
 */
package com.dalsatix.wallet.android.data.managers

import android.content.Context
import android.text.TextUtils
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.Wallets
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.chainxman.chainkit.coins.BitCoinMain
import com.chainxman.chainkit.coins.EthCoinMain
import com.chainxman.chainkit.coins.LiteCoinmain
import com.chainxman.chainkit.utils.FormatsUtil
import io.reactivex.Observable
import org.bitcoinj.core.NetworkParameters
import java.math.BigDecimal

abstract class BaseWalletManager {
    var profit: Profit? = null
    /**
     * Declared as List but created as an ArrayList, so subclasses can cast it to clear and refill
     * it; the filter methods below copy it first and work on that snapshot.
     */
    protected val coins: List<BalanceCoin> = ArrayList()
    private var settingManager: SettingManager = ChainApp.getInstance().getApplicationComponent().getSettingManager()

    abstract fun requestBalances(isInit: Boolean = false): Observable<Unit>
    abstract fun requestCoinsAndBalances(context: Context): Observable<Boolean>
    abstract fun requestCoinsAndBalances(isInit: Boolean = false, isRefresh: Boolean = false): Observable<Unit>

    fun getRateValue(coin: BalanceCoin): BigDecimal {
        val rateValue =
            if (settingManager.getLegalTender() == CurrencyUnit.CNY.name) coin.rateCNY
            else coin.rateUSD
        // A null rate becomes 1; a rate string that isn't a number makes the BigDecimal
        // constructor throw NumberFormatException.
        return BigDecimal(rateValue ?: "1")
    }

    fun getChosenCoins(): List<BalanceCoin> {
        // Only a chosen value of exactly 1 counts as chosen; any other value leaves the coin out.
        return ArrayList(coins).filter { it.chosen == 1 }
    }

    fun copyCoins(): ArrayList<BalanceCoin> {
        return ArrayList<BalanceCoin>(coins)
    }

    fun getDepositEnabledCoins(): List<BalanceCoin> =
        ArrayList(coins).filter { it.enableDeposit == 1 }

    fun getWithdrawEnabledCoins(): List<BalanceCoin> =
        ArrayList(coins).filter { it.enableWithdraw == 1 }

    fun findEthCoin(): BalanceCoin? {
        return coins.firstOrNull {
            // The main ETH coin is the one with the ETH symbol and a null or empty contract
            // address, which separates it from tokens that share the symbol.
            EthCoinMain.get().symbol == it.symbol && TextUtils.isEmpty(it.contractAddress)
        }
    }

    fun findBitCoin(): BalanceCoin? {
        return coins.firstOrNull {
            BitCoinMain.get().symbol == it.symbol && TextUtils.isEmpty(it.contractAddress)
        }
    }

    fun getCoinById(id: String): BalanceCoin? {
        // If ids repeat, the first match in list order wins.
        return coins.firstOrNull { id == it.id }
    }

    fun getCoinByContractAddress(contractAddrss: String): BalanceCoin? {
        return coins.firstOrNull { contractAddrss == it.contractAddress }
    }

    fun getCoinBySymbol(symbol: String): BalanceCoin? {
        return coins.firstOrNull { symbol == it.symbol }
    }

    // Symbol of the chain a coin lives on: USDT on BTC, ERC20 tokens on ETH
    fun getChainSymbol(balanceCoin: BalanceCoin): String {
        return when {
            balanceCoin.isUsdt() -> {
                BitCoinMain.get().symbol
            }
            balanceCoin.isErc20() -> {
                EthCoinMain.get().symbol
            }
            else -> balanceCoin.symbol
        }
    }

    fun getPrefixById(id: String): String? {
        return coins.firstOrNull { id == it.id }?.prefix
    }

    open fun getIdByPrefix(prefix: String): String {
        // Spaces are removed on both sides and case is ignored, so an input of "b tc" matches a
        // prefix of "BTC"; "" is returned when nothing matches or the match has no id.
        val finalPrefix = prefix.replace(" ", "")
        return coins
            .firstOrNull {
                finalPrefix.equals(it.prefix?.replace(" ", ""), true)
            }?.id ?: ""
    }

    open fun getChosenIdByPrefix(prefix: String): String {
        val finalPrefix = prefix.replace(" ", "")
        // The let block ignores its receiver, so the search runs only over the chosen coins.
        return coins
            .let { getChosenCoins() }
            .firstOrNull {
                finalPrefix.equals(it.prefix?.replace(" ", ""), true)
            }?.id ?: ""
    }

    // Tokens take the rate of their chain's main coin
    fun getResolvedRate(coin: BalanceCoin): BigDecimal {
        // The ERC20 check comes before the USDT check; when the chain's main coin is not in the
        // list, c is null and the rate falls back to 1.
        val c: BalanceCoin? = when {
            coin.isErc20() -> findEthCoin()
            coin.isUsdt() -> findBitCoin()
            else -> coin
        }
        val rateValue = c?.let {
            if (settingManager.getLegalTender() == CurrencyUnit.CNY.name) it.rateCNY
            else it.rateUSD
        }
        return BigDecimal(rateValue ?: "1")
    }

    open fun getWallets(): ArrayList<Wallets>{
        val list = ArrayList<Wallets>()
        // Each entry is added only when both of its flags are on; entries come in the order hd,
        // cloud, eos, each with a balance of "0.000".
        if(ApiUtils.isHdEnabled() && ApiUtils.isMnemonicFunctionOpen()){
            list.add(Wallets(R.mipmap.icon_balabces_hd_press, R.string.local_wallet_title, "hd", "0.000", true))
        }
        if(ApiUtils.isCloudEnabled() && ApiUtils.isCloudMnemonicFunctionOpen()){
            list.add(Wallets(R.mipmap.icon_balabces_cloud_press, R.string.cloud_wallet_title, "cloud", "0.000", true))
        }
        if(ApiUtils.isEosEnabled() && ApiUtils.isEOSMnemonicFunctionOpen() ){
            list.add(Wallets(R.mipmap.icon_balabces_eos_press, R.string.eos_wallet_title, "eos", "0.000", true))
        }
        return list
    }

    fun isValidAddress(coin: BalanceCoin, address: String): Observable<Boolean> {
         // fromCallable defers the check until subscription. USDT coins are checked as Bitcoin
         // addresses because getChainSymbol maps them to BTC, and a coin on any other chain
         // accepts any address.
         return Observable.fromCallable(fun(): Boolean {
                return when {
                    getChainSymbol(coin) == BitCoinMain.get().symbol -> return FormatsUtil.isValidBitcoinAddress(BitCoinMain.get() as NetworkParameters, address)
                    getChainSymbol(coin) == LiteCoinmain.get().symbol -> return FormatsUtil.isValidBitcoinAddress(LiteCoinmain.get() as NetworkParameters, address)
                    getChainSymbol(coin) == EthCoinMain.get().symbol -> FormatsUtil.isValidEthererumAddress(address)
                    else -> true
                }
            })
            .compose(RxUtil.applySchedulers())
    }
}

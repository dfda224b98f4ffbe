/*
 * Checks BaseWalletManager's rate and lookup rules on a fixed coin list, through a subclass whose
 * three request methods return empty observables. The Manager's init adds the given coins to the
 * inherited coins list, so the lookups in these tests see exactly those coins in the given order.
 * Rates follow the legal tender held by the application's SettingManager, which the first test
 * switches between USD and CNY.
 */
package com.dalsatix.wallet.android.data.managers

import android.content.Context
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.base.event.CurrencyUnit
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class BaseWalletManagerTest {

    private class Manager(vararg list: BalanceCoin) : BaseWalletManager() {
        init {
            (coins as ArrayList<BalanceCoin>).addAll(list)
        }

        override fun requestBalances(isInit: Boolean): Observable<Unit> = Observable.empty()
        override fun requestCoinsAndBalances(context: Context): Observable<Boolean> = Observable.empty()
        override fun requestCoinsAndBalances(isInit: Boolean, isRefresh: Boolean): Observable<Unit> = Observable.empty()
    }

    private fun coin(id: String, symbol: String, type: String? = null, contract: String? = null,
                     prefix: String? = null, chosen: Int = 1, cny: String? = null, usd: String? = null) =
            BalanceCoin(id = id, symbol = symbol, balance = "0", contractAddress = contract, type = type,
                    decimal = 8, icon = null, name = symbol, prefix = prefix, chosen = chosen,
                    introduce = null, address = null, rateCNY = cny, rateUSD = usd)

    /**
     * The four coins: btc with a spaced, mixed-case prefix, eth not chosen, usdt with only a USD
     * rate, and an erc20 token that shares the ETH symbol.
     */
    private val btc = coin("1", "BTC", prefix = "B TC", cny = "250000", usd = "36000")
    private val eth = coin("2", "ETH", prefix = "ETH", chosen = 0, cny = "15000", usd = "2100")
    private val usdt = coin("3", "USDT", type = "usdt", usd = "1")
    private val token = coin("4", "ETH", type = "erc20", contract = "0xabc", prefix = "eth token", usd = "5")

    @Test
    fun ratesFollowTheLegalTenderAndTokensTakeTheirChainsRate() {
        val settings = ChainApp.getInstance().getApplicationComponent().getSettingManager()
        settings.setLegalTender(CurrencyUnit.USD.name)
        val manager = Manager(btc, eth, usdt, token)
        // In USD, btc gets its own 36000. The erc20 token resolves to ETH's 2100, and usdt to
        // BTC's 36000 rather than its own 1.
        assertEquals(BigDecimal("36000"), manager.getRateValue(btc))
        assertEquals(BigDecimal("2100"), manager.getResolvedRate(token))
        assertEquals(BigDecimal("36000"), manager.getResolvedRate(usdt))
        settings.setLegalTender(CurrencyUnit.CNY.name)
        assertEquals(BigDecimal("250000"), manager.getRateValue(btc))
        // No rate, or no main coin to take it from, counts as 1.
        assertEquals(BigDecimal.ONE, manager.getRateValue(usdt))
        assertEquals(BigDecimal.ONE, Manager(token).getResolvedRate(token))
    }

    @Test
    fun lookupsSkipTokensAndIgnoreSpacesAndCase() {
        val manager = Manager(btc, token, eth, usdt)
        // findEthCoin returns eth even though the token comes first with the same symbol.
        // getChainSymbol maps the token to ETH and usdt to BTC.
        assertEquals(eth, manager.findEthCoin())
        assertEquals(token, manager.getCoinByContractAddress("0xabc"))
        assertEquals("ETH", manager.getChainSymbol(token))
        assertEquals("BTC", manager.getChainSymbol(usdt))
        // Prefix lookups drop spaces and case: "btc" finds "B TC" and " e t h" finds "ETH". The
        // chosen variant skips eth (chosen 0) and returns "" rather than null, while "ethtoken"
        // matches "eth token".
        assertEquals("1", manager.getIdByPrefix("btc"))
        assertEquals("2", manager.getIdByPrefix(" e t h"))
        assertEquals("", manager.getChosenIdByPrefix("eth"))
        assertEquals("4", manager.getChosenIdByPrefix("ethtoken"))
        assertEquals(listOf(btc, token, usdt), manager.getChosenCoins())
        assertNull(manager.getCoinById("9"))
    }
}

package com.chainxman.chainkit.coins

import org.bitcoinj.core.ECKey
import org.bitcoinj.params.MainNetParams

/** Bitcoin main net: bitcoinj's parameters with the coin's symbol. */
object BitCoinMain : MainNetParams(), CoinType {
    override val symbol = "BTC"
    override val coinIndex = 0
    override fun toAddress(key: ECKey): String = key.toAddress(this).toBase58()

    @JvmStatic
    fun get(): CoinType = this
}

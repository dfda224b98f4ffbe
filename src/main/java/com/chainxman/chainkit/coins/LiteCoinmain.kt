package com.chainxman.chainkit.coins

import org.bitcoinj.core.ECKey
import org.bitcoinj.params.MainNetParams

/** Litecoin main net: Bitcoin's parameters with Litecoin's address and key version bytes. */
object LiteCoinmain : MainNetParams(), CoinType {
    init {
        this.id = "org.litecoin.production"
        this.addressHeader = 48
        this.p2shHeader = 50
        this.dumpedPrivateKeyHeader = 176
        // Old P2SH addresses still use Bitcoin's version 5 ("3...")
        this.acceptableAddressCodes = intArrayOf(48, 50, 5)
    }

    override val symbol = "LTC"
    override val coinIndex = 2
    override fun toAddress(key: ECKey): String = key.toAddress(this).toBase58()

    @JvmStatic
    fun get(): CoinType = this
}

package com.chainxman.chainkit.coins

import org.bitcoinj.core.ECKey

/** A coin the HD wallet holds: its ticker, its BIP44 coin index and its address form. */
interface CoinType {
    val symbol: String
    val coinIndex: Int
    fun toAddress(key: ECKey): String
}

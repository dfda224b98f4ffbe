package com.chainxman.chainkit.coins

import com.chainxman.chainkit.utils.FormatsUtil
import org.bitcoinj.core.ECKey

/** Ethereum Classic: Ethereum's address form under its own coin index. */
object ETCCoin : CoinType {
    override val symbol = "ETC"
    override val coinIndex = 61
    override fun toAddress(key: ECKey): String = FormatsUtil.toEthereumAddress(key)

    @JvmStatic
    fun get(): CoinType = this
}

/*
 * Ethereum main net as a CoinType: BIP44 coin index 60, with EIP-55 checksummed addresses built by
 * FormatsUtil.
 */
package com.chainxman.chainkit.coins

import com.chainxman.chainkit.utils.FormatsUtil
import org.bitcoinj.core.ECKey

object EthCoinMain : CoinType {
    override val symbol = "ETH"
    override val coinIndex = 60
    override fun toAddress(key: ECKey): String = FormatsUtil.toEthereumAddress(key)

    @JvmStatic
    fun get(): CoinType = this
}

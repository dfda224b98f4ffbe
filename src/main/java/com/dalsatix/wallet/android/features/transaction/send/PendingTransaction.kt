package com.dalsatix.wallet.android.features.transaction.send

import com.dalsatix.wallet.android.data.model.BalanceCoin
import java.math.BigInteger

/**
 * A send being prepared: the coin, the receiving address, and amount, fee and (for ETH and its
 * tokens) gas price and gas in the coin's smallest unit. contractAddress is set for a token.
 */
class PendingTransaction {
    var balanceCoin: BalanceCoin? = null
    var receivingAddress: String = ""
    var bigIntAmount: BigInteger? = null
    var bigIntFee: BigInteger? = null
    var contractAddress: String? = null
    var bigIntGasPrice: BigInteger? = null
    var bigIntGas: BigInteger? = null
}

package com.dalsatix.wallet.android.data.model

import java.io.Serializable

/**
 * A coin's miner fee limits: gas limit and gas price range, or the fee range for non-gas coins.
 */
data class MinerFee(
    val gasLimitMin: String?,
    val gasPriceMax: String?,
    val gasPriceMin: String?,
    val feeMin: String?,
    val feeMax: String?
) : Serializable

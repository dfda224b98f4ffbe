package com.dalsatix.wallet.android.data.managers

/**
 * The profit figures that come with the balances: a status and the surplus, in CNY and in USD.
 */
data class Profit(val cnyStatus: String, val usdStatus: String, val surplusCny: String, val surplusUsd: String)

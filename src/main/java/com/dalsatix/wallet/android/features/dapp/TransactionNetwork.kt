package com.dalsatix.wallet.android.features.dapp

/**
 * Network settings of a transaction a dapp asks for; limit is its resource limit (gas or CPU),
 * changed in place by setTransactionLimit.
 */
class TransactionNetwork(var limit: Long = 0)

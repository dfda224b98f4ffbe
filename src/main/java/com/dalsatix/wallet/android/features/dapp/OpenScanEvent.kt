/*
 * Immutable event holding one boolean flag, compared by value.
 */
package com.dalsatix.wallet.android.features.dapp

data class OpenScanEvent(val isClose: Boolean)

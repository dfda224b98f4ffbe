/*
 * Immutable event holding one boolean flag, compared by value.
 */
package com.dalsatix.wallet.android.features.dapp

data class CloseEvent(val isClose: Boolean)

/*
 * Wraps a single string; equal strings give equal instances.
 */
package com.dalsatix.wallet.android.features.dapp

data class ParseScan(val str: String)

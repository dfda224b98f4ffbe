package com.dalsatix.wallet.android.features.dapp

/**
 * Posted to the open dapp page: isReLoad true loads loadURL in it, false closes the page.
 */
data class ReLoadEvent(val isReLoad: Boolean, val loadURL: String = "")

package com.dalsatix.wallet.android.features.dialog.inter

/**
 * Receives the payment password the user entered.
 */
interface EosPayCodeListener {
    fun onPayCode(msgCode: String)
}

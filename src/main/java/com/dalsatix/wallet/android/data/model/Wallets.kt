package com.dalsatix.wallet.android.data.model

import java.io.Serializable

/**
 * 钱包类型 shown for selection: icon and title resources, type "hd"/"cloud"/"eos", balance text.
 */
data class Wallets(
    val icon: Int,
    val title: Int,
    val type: String,
    val balance: String,
    var enabled: Boolean
) : Serializable

package com.dalsatix.wallet.android.util

/**
 * The wallet an asset screen shows: the local (hd) wallet, the cloud wallet, the EOS wallet or none.
 */
enum class WALLET_TYPE {
    NONE, LOCAL, CLOUD, EOS
}

/**
 * Why a wallet list is offered: to add, add or explore, import, select, or select a supported one.
 */
enum class WALLET_SELECT_TYPE {
    ADD, ADD_OR_EXP, IMPORT, SELECT, SELECT_SUPPOR
}

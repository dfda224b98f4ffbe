package com.dalsatix.wallet.android.util

import com.dalsatix.wallet.android.R

/**
 * The wallet an asset screen shows: the local (hd) wallet, the cloud wallet, the EOS wallet or none.
 * Each also names the asset screen's function buttons: icon (func), top bar icon (top) and label
 * (text), numbered send 1, receive 2, replace 3 (OTC for the cloud wallet, exchange otherwise),
 * scan 4, messages 5 (top bar only).
 */
enum class WALLET_TYPE(
    val funcImg3: Int = R.mipmap.icon_asset_exchange,
    val topImg3: Int = R.mipmap.icon_asset_top_exchange,
    val text3: Int = R.string.asset_func_exchange
) {
    NONE, LOCAL, CLOUD(R.mipmap.icon_asset_otc, R.mipmap.icon_asset_top_otc, R.string.asset_func_otc), EOS;

    val funcImg1 get() = R.mipmap.icon_asset_send
    val funcImg2 get() = R.mipmap.icon_asset_receive
    val funcImg4 get() = R.mipmap.icon_asset_scan
    val topImg1 get() = R.mipmap.icon_asset_top_send
    val topImg2 get() = R.mipmap.icon_asset_top_receive
    val topImg4 get() = R.mipmap.icon_asset_top_scan
    val topImg5 get() = R.mipmap.icon_asset_top_msg
    val text1 get() = R.string.asset_func_send
    val text2 get() = R.string.asset_func_receive
    val text4 get() = R.string.asset_func_scan
}

/**
 * Why a wallet list is offered: to add, add or explore, import, select, or select a supported one.
 */
enum class WALLET_SELECT_TYPE {
    ADD, ADD_OR_EXP, IMPORT, SELECT, SELECT_SUPPOR
}

package com.dalsatix.wallet.base.event

/**
 * 云钱包余额刷新: FROM_NET asks for a reload from the server, FROM_CACHE tells that the cached
 * balances changed.
 */
enum class EventCloudBalanceRefresh {
    FROM_NET, FROM_CACHE
}

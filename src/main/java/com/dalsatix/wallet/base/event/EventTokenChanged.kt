/*
 * Tells apart token changes from cloud, local and EOS local sources.
 */
package com.dalsatix.wallet.base.event

/**
 * 针对token变化事件
 */
enum class EventTokenChanged {
    TOKEN_CHANGED_CLOUD,
    TOKEN_CHANGED_LOCAL,
    TOKEN_CHANGED_EOS_LOCAL
}

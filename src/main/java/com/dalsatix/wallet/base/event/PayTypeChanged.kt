package com.dalsatix.wallet.base.event

/**
 * 收款方式选择已变化。
 */
enum class PayTypeChanged {
    /**
     * The single value is the whole event; it carries no data.
     */
    FRESH
}

/*
 * Two values that mark when payment-order loading starts and when it stops.
 */
package com.dalsatix.wallet.base.event

/**
 * EOS 支付订单的加载状态。
 */
enum class EventEOS {
    LOADINGPayORDER, STOPLOADING
}

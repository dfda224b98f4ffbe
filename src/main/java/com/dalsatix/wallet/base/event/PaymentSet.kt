/*
 * Two payment-setting constants, SETQRINFO and FRESH_TYPE, used as event values.
 */
package com.dalsatix.wallet.base.event

enum class PaymentSet {
    SETQRINFO, FRESH_TYPE
}

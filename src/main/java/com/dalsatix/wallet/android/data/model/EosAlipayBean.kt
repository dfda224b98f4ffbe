package com.dalsatix.wallet.android.data.model

import java.io.Serializable

/**
 * EOS 账户支付订单, kept as Gson JSON: the order id, its pay url, whether it is paid, and the
 * account name it creates.
 */
data class EosAlipayBean(
    val orderID: String?,
    val payUrl: String?,
    val isPay: Boolean?,
    val eosAccount: String?
) : Serializable {
    /**
     * Only a bean with an order id is worth keeping.
     */
    fun isResultApliayBean(): Boolean = !orderID.isNullOrEmpty()
}

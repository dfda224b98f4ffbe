/*
 * Parses one page of local wallet transfers and turns each record into display text and icons. The
 * record helpers branch on isSend, so type 0 picks the send label, icon, target address and minus
 * sign, and every other type picks the receive ones. The status picks the confirmed, failed or
 * pending label. Dates and amounts are reformatted, and the raw value is kept when parsing fails.
 */
package com.dalsatix.wallet.android.data.model

import android.graphics.drawable.Drawable
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.DateUtil
import com.dalsatix.wallet.base.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.math.BigDecimal

/**
 * 本地钱包交易记录, one page: index is the page number, limit its size.
 */
data class TradeRecords(
    @JsonProperty("index") val index: Long? = 0,
    @JsonProperty("limit") val limit: Long? = 50,
    @JsonProperty("list") val list: List<Record> = ArrayList()
) : Serializable {

    /**
     * type 0 sent, 1 received; status 0 pending, 1 confirmed, 2 failed.
     */
    data class Record(
        @JsonProperty("tx_hash") val tx_hash: String? = "",
        @JsonProperty("from") val from: String? = "",
        @JsonProperty("to") val to: String? = "",
        @JsonProperty("amount") val amount: String? = "0",
        @JsonProperty("time") val time: String? = "",
        @JsonProperty("type") val type: Int = 0,
        @JsonProperty("status") val status: Int = 0
    ) : Serializable {

        /**
         * Any type other than 0, not just 1, counts as received.
         */
        private fun isSend() = type == 0

        fun getTradeDesc(): Int = if (isSend()) R.string.trade_send_coin else R.string.trade_receive_coin

        /**
         * Unknown statuses fall to pending along with 0.
         */
        fun getStatusDesc(): Int = when (status) {
            1 -> R.string.trade_status_confirmed
            2 -> R.string.trade_status_failed
            else -> R.string.trade_status_pending
        }

        fun getTradeIcon(): Drawable? =
            CtxUtil.getDrawable(if (isSend()) R.drawable.ic_trade_send else R.drawable.ic_trade_receive)

        /**
         * Only confirmed records drop the pending icon; failed ones still get it.
         */
        fun getConfirmIcon(): Drawable? = if (status == 1) null else CtxUtil.getDrawable(R.drawable.ic_trade_pending)

        fun tradeAddressPrefix(): String = CtxUtil.getString3(if (isSend()) R.string.trade_to else R.string.trade_from)

        /**
         * A null address becomes an empty string.
         */
        fun tradeAddress(): String = (if (isSend()) to else from) ?: ""

        fun getTradeDate(): String {
            if (time.isNullOrEmpty()) return ""
            return try {
                DateUtil.DateToString(DateUtil.StringToDate(time), DateUtil.DateStyle.YYYY_MM_DD_HH_MM)
            } catch (e: Exception) {
                // An unparseable time is shown raw.
                time!!
            }
        }

        /**
         * e.g. "-0.5 ETH" for a send of 0.50.
         */
        fun getTradeAmt(coin: BalanceCoin?): String {
            val value = try {
                // For example, "0.50" becomes "0.5". A null amount throws here and shows as "0".
                BigDecimal(amount).stripTrailingZeros().toPlainString()
            } catch (e: Exception) {
                amount ?: "0"
            }
            // A receive of 2 with a null coin gives "+2 " with a trailing space.
            return (if (isSend()) "-" else "+") + value + " " + (coin?.symbol ?: "")
        }
    }
}

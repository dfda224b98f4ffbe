/*
 * Holds one transfer's details as Jackson reads them from the JSON keys named in the annotations,
 * and turns the raw fields into display text. Amounts and fees stay strings, so the getters join
 * them with symbols instead of parsing them. The fee placeholder and the price line come from
 * Android string resources through two different context helpers.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import com.dalsatix.wallet.base.CtxUtil as BaseCtxUtil

data class TransferDetail(
        @JsonProperty("account") val account: String?,
        @JsonProperty("status") val status: String,
        @JsonProperty("cnyAmount") val cnyAmount: String,
        @JsonProperty("usdAmount") val usdAmount: String,
        @JsonProperty("type") val type: String,
        @JsonProperty("amount") val amount: String,
        @JsonProperty("symbol") val symbol: String,
        @JsonProperty("dateTime") val dateTime: String,
        @JsonProperty("orderNo") val orderNo: String,
        @JsonProperty("remark") val remark: String?,
        @JsonProperty("payer") val payer: String,
        @JsonProperty("fee") val fee: String?,
        @JsonProperty("feeSymbol") val feeSymbol: String?
) : Serializable {

    // 付款账户(sendAccount)
    val sendAccount: String
        get() = payer

    // 是否显示备注
    val isShowRemark: Boolean
        get() {
            // A null remark and an empty remark both give false, so either one hides the remark.
            return !remark.isNullOrEmpty()
        }

    // 付款数量 amount + symbol
    val coinAmount: String
        get() {
            return "$amount $symbol"
        }

    // 付款手续费   (coinFee)
    val coinFee: String
        get() {
            // A fee that is null, "" or exactly "0" yields the resource text; otherwise fee "0.1"
            // with feeSymbol "EOS" gives "0.1 EOS".
            return if (fee.isNullOrEmpty() || fee == "0") {
                CtxUtil.getString2(R.string.payment_paymentpage_content_fee)
            } else "$fee $feeSymbol"
        }

    // 计价详情: quoteUnit + amount
    fun getAccountPriceDetail(quoteUnit: String, amount: String): String {
        // The amount parameter shadows the property, and quoteUnit and it fill the format in that
        // order.
        return String.format(BaseCtxUtil.getString3(R.string.eos_account_coin_send_price_rmb_status_tip), quoteUnit, amount)
    }
}

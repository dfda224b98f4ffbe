/*
 * Holds one coin's balance and withdraw fee as read by Jackson, with helpers that turn the fee
 * string into a number or display text and check the balance for zero.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.math.BigDecimal

data class PayBalanceCoin(
    @JsonProperty("coinId")
    val coinId: String?,
    @JsonProperty("symbol")
    val symbol: String,
    @JsonProperty("balance")
    var balance: String?,
    @JsonProperty("decimals")
    val decimal: Int,
    @JsonProperty("icon")
    var icon: String?,
    @JsonProperty("fee")
    var fee: String?="",// withdraw fee amount
    @JsonProperty("feeSymbol")
    var feeSymbol: String?="",
    @JsonProperty("prefix")
    var prefix: String?
    ) : Serializable {


    /**
     * 获取提现手续费
     */
    fun getFeeCostByWithdrawFeeType(inputNums: BigDecimal = BigDecimal.ZERO): BigDecimal {
        // inputNums is not used, so the cost is always the flat fee from getFeeNumber.
        val cost = getFeeNumber()
        return cost
    }
    fun getFeeCostByWithdrawFeeTypeCost(inputNums: BigDecimal = BigDecimal.ZERO): String {
        // Fee "0.5" with feeSymbol "ETH" gives "0.5 ETH"; an empty fee or exactly "0" shows the
        // fee string resource instead, while "0.00" would still be printed.
        val cost = if(getFeeNumberStr().isNotEmpty()&&getFeeNumberStr()!="0"){
            "${getFeeNumberStr()} $feeSymbol"
        }else{
            CtxUtil.getString2(R.string.payment_paymentpage_content_fee)
        }
        return cost
    }

    fun isCoinCount(): Boolean {
        return symbol == feeSymbol
    }

    /**
     * return withdraw fee number string
     */
    fun getFeeNumberStr(): String {
        return fee ?: ""
    }

    /**
     * return withdraw fee number
     */
    fun getFeeNumber(): BigDecimal {
        // A null fee gives zero; a fee that is not a valid number makes the BigDecimal constructor
        // throw NumberFormatException.
        return if (fee != null) fee?.let { BigDecimal(it) }!! else BigDecimal.ZERO
    }
    fun isBalanceCoinZero():Boolean{


        // A null or empty balance counts as zero, and so does "0.00", because compareTo ignores
        // scale.
        return balance?.run {
            if (isNotEmpty()) {
                BigDecimal(this).compareTo(BigDecimal.ZERO) == 0
            }else{
                true
            }
        }?:true
    }


}

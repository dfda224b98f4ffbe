/*
 * Carries an amount, symbol, account number and two URLs read from JSON. getUnitSymbol joins
 * amount and symbol into one label, using the two checks to decide which parts appear.
 */
package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class QrcInfo(
    @JsonProperty("amount") val amount:String?,
    @JsonProperty("symbol") val symbol:String?,
    @JsonProperty("urlImg") var urlImg:String?,
    @JsonProperty("accountNo") val accountNo:String,
    @JsonProperty("url") val url:String?
) : Serializable{
    /**
     * 金额是否有效（非空且不为0）
     * */
    fun isAmountNull():Boolean = null != amount && amount.isNotEmpty() && amount != "0"

    /**
     * 币种是否非空
     * */
    fun isSymbolNull():Boolean = null != symbol && symbol.isNotEmpty() && symbol != ""

    /**
     * 返回金额+单位
     * */
    fun getUnitSymbol ():String{
        val unitSymbol = StringBuffer()
        // Records that the amount was written, so a space goes in only when both parts are
        // present.
        var maxMaxMaxFlag = false
        if (isAmountNull()){
            unitSymbol.append(amount)
            maxMaxMaxFlag = true
        }
        // A symbol is still shown when the amount is missing or "0".
        if (isSymbolNull()){
            if (maxMaxMaxFlag){
                unitSymbol.append(" ")
            }
            unitSymbol.append(symbol)
        }

        // For example, "5" and "EOS" give "5 EOS", "0" and "EOS" give "EOS", and missing amount
        // and symbol give "".
        return unitSymbol.toString()
    }
}

package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 收款方式: payment is its type ("wechat", "alipay", "bank_transfer"); bank rows carry the bank
 * names, the others a QR code image.
 */
data class PayAddress(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("payType") val payment: String = "",
    @JsonProperty("realName") val userName: String? = "",
    @JsonProperty("payAccount") val account: String? = "",
    @JsonProperty("bankName") val bankName: String? = "",
    @JsonProperty("subBankName") val bankOfDeposit: String? = "",
    @JsonProperty("qrcodeImg") val qrcodeImg: String? = ""
) : Serializable {
    @JsonIgnore
    var isSelect: Boolean = false

    val isQRCodeImg: Boolean
        @JsonIgnore get() = !qrcodeImg.isNullOrEmpty()
}

/*
 * Holds an EOS account record mapped by Jackson, where every field is optional and defaults to an
 * empty string or false. Its two helpers ignore those fields and fill a caller-chosen string
 * resource with a fixed zero amount.
 */
package com.dalsatix.wallet.android.data.model

import android.support.annotation.Keep
import com.dalsatix.wallet.base.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Stops code shrinking from removing or renaming the class and its members, so reflection-based
 * JSON mapping can still find them.
 */
@Keep
data class EosAccountInfo(@JsonProperty("orderState")  val orderState: String? = "",
                          @JsonProperty("isBackUp")  val isBackUp: Boolean?= false,
                          @JsonProperty("status")  val status: String?= "",
                          @JsonProperty("eosAccount")  val eosAccount: String?= "",
                          @JsonProperty("publicOwnerKey")  val publicOwnerKey: String?= "",
                          @JsonProperty("companyId")  val companyId: String?= "",
                          @JsonProperty("id")  val id: String?= "",
                          @JsonProperty("remarks")  val remarks: String?= "",
                          @JsonProperty("publicAdminKey")  val publicAdminKey: String?= "",
                          @JsonProperty("eosToken")  val eosToken: String?= ""
) : Serializable {
        /**
         * The status argument is a string resource id, and its format must accept one string
         * argument.
         */
        fun blanceEos(status: Int) = String.format(CtxUtil.getString3(status), "0.00")

        fun blanceEosPrice(status: Int) = String.format(CtxUtil.getString3(status), "0.0000")
}

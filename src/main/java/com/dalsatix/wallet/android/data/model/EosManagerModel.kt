/*
 * Carries an EOS amount, a price and CNY and USD conversion rates as optional strings mapped by
 * Jackson.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.base.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class EosManagerModel(
    @JsonProperty("eosNum")  val eosNum: String? = "",
    @JsonProperty("eosPrice")  val eosPrice: String? = "",
    @JsonProperty("eosCNYtoEOS")  val eosCNYtoEOS: String?="",
    @JsonProperty("eosUSDtoEOS")  val eosUSDtoEOS: String?=""
) :Serializable {
    /**
     * Inserts eosPrice unchanged into a fixed string resource, so that resource decides the units
     * and the surrounding text.
     */
    fun getAssetPrice() = String.format(CtxUtil.getString3(R.string.eos_create_account_manager_price_rmb_status_tip), eosPrice)
}

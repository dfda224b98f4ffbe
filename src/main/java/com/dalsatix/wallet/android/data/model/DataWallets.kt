package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.api.ApiUtils
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 各钱包资产: the value of the local (hd), cloud and EOS wallets in CNY and USD, the EOS balance,
 * and the totals.
 */
data class DataWallets(
    @JsonProperty("localCNY") val localCNY: String? = "",
    @JsonProperty("localUSD") val localUSD: String? = "",
    @JsonProperty("cloudCNY") val cloudCNY: String? = "",
    @JsonProperty("cloudUSD") val cloudUSD: String? = "",
    @JsonProperty("eosCNY") val eosCNY: String? = "",
    @JsonProperty("eosUSD") val eosUSD: String? = "",
    @JsonProperty("eosCNYtoEOS") val eosCNYtoEOS: String? = "",
    @JsonProperty("totalCNY") val totalCNY: String? = "",
    @JsonProperty("totalUSD") val totalUSD: String? = ""
) : Serializable {

    /**
     * The home wallet card: one item per shown wallet, in the order hd, cloud, eos (as
     * HomeBean.getItemModel), with its value, and the totals.
     */
    fun getHomeItem(isHide: Boolean): HomeItem {
        val list = ArrayList<ItemModel>()
        if (ApiUtils.isHdEnabled()) list.add(walletItem("hd", localCNY, localUSD))
        if (ApiUtils.isCloudEnabled()) list.add(walletItem("cloud", cloudCNY, cloudUSD))
        if (ApiUtils.isEosEnabled()) list.add(walletItem("eos", eosCNY, eosUSD).apply { walletCoin = eosCNYtoEOS ?: "" })
        return HomeItem(null, null, 1, list).also {
            it.isHide = isHide
            it.totalCNY = totalCNY ?: ""
            it.totalUSD = totalUSD ?: ""
        }
    }

    private fun walletItem(type: String, cny: String?, usd: String?) =
        ItemModel("", type, 1, "", hashMapOf()).apply {
            walletCNY = cny ?: ""
            walletUSD = usd ?: ""
        }
}

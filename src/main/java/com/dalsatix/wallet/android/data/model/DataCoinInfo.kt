package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 发布广告可选币种
 */
data class DataCoinInfo(@JsonProperty("accountInfo") val accountInfo: List<CoinInfo> = ArrayList()) : Serializable

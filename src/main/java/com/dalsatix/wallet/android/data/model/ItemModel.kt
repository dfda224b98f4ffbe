/*
 * Holds one discover-list entry read from JSON through Jackson, plus balance strings set
 * afterwards, and derives display values from them. The url_type code drives the routing flags and
 * icons, the rule map picks the wallet title in dappMessage, and the balance fields feed
 * getAssetTotal and eosCoin.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

data class ItemModel(@JsonProperty("img") val img: String, @JsonProperty("name") val name: String,
                     @JsonProperty("url_type") val url_type: Int, @JsonProperty("url") val url: String?,
                     @JsonProperty("list")val rule:HashMap<String,String>?,
                     @JsonProperty("wakeUpErrorUrl")val wakeUpErrorUrl:String?="") : Serializable {

    val item_type_route=1
    var walletType:Int? =0
    var desc:String?=""
    var addRoute=true
    @JsonProperty("id")
    var dappID:String?=""
    var walletUSD=""
    var walletCNY=""
    var walletCoin=""

    val eosCoin:String
        get() {
            try {
                // walletCoin is scaled down by 10000 at scale 4, e.g. "123456" becomes
                // 123456.0000, then 12.3456, giving "12.3456 EOS".
                val bigDecimal = BigDecimal(this.walletCoin).setScale(4)
                return bigDecimal.divide(BigDecimal("10000"), RoundingMode.HALF_EVEN).toPlainString()+" EOS"

            } catch (e: Exception) {
                // Any parse or scaling failure is printed and the getter returns an empty string.
                e.printStackTrace()
            }
            return ""
        }

    /**
     * url_type codes: 1 web link, 2 or 3 dapp (3 is also isRouteDapp), 4 in-app route, 5 another
     * app.
     */
    val isRouteApp get()=url_type==4
    val isOpenOtherApp get()=url_type==5
    val isRouteHttp get()=url_type==1
    fun isRouteDapp()=url_type==3
    val isDappApp get()=url_type==2||url_type==3

    /**
     * Hidden gives the mask; logged out or an empty balance gives "0.00" with no symbol; otherwise
     * the symbol is prefixed, e.g. CNY with walletCNY "12.5" gives "¥ 12.5". Every currency other
     * than CNY reads walletUSD.
     */
    fun getAssetTotal(hide:Boolean,currencies: String):String {
        var assetStr="******"
        if (!hide) {
            assetStr = if(ApiUtils.isLogin()) {
                val ctaText = if (currencies==CurrencyUnit.CNY.name) {
                    walletCNY
                } else {
                    walletUSD
                }
                if (ctaText.isEmpty()) {
                    "0.00"
                } else
                {
                    (if (currencies==CurrencyUnit.CNY.name) {
                        "¥ "
                    } else {
                        "$ "
                    })+ ctaText
                }
            }
            else
                "0.00"
        }
      return assetStr
    }

    val isRuleApp: String get() {
        if (rule != null && rule.size != 0) {
            var companyID = ""
            // Takes the key of the first entry whose value is "1"; HashMap order is unspecified,
            // so with several such keys the pick is not fixed. Null, empty or no match gives "".
            for ((key, value) in rule) {
                if (value == "1") {
                    companyID = key
                    break
                }
            }
            return  companyID
        }
        return ""
    }

    val isHttpLink: Boolean
        get() = !url.isNullOrEmpty()

    fun toJsonString(): String {
        // Uses the app's Gson instance rather than the Jackson mapping the annotations describe.
        return ChainApp.getApp().plainGson.toJson(this)
    }

    val dappRes: Int
        get() = when (url_type) {
            2 -> R.mipmap.icon_dapp_local
            3 -> R.mipmap.icon_dapp_eos
            else ->R.mipmap.icon_dapp_type
        }

    val dappMessage:String
        get() {
            val sb=StringBuilder()
            sb.append(CtxUtil.getString2(R.string.discover_create_gener))
            // An empty or unknown key falls back to the local wallet title, like "hd".
            val resStr=when(isRuleApp){
                "hd"->R.string.local_wallet_title
                "cloud"->R.string.cloud_wallet_title
                "eos"->R.string.eos_wallet_title
                else->R.string.local_wallet_title
            }
            sb.append(CtxUtil.getString2(resStr))
            return sb.toString()
        }


    val isDappRes: Boolean
        get() = when (url_type) {
            2,3-> true
            else -> false
        }


}

/*
 * Models one coin's wallet data as parsed from JSON by Jackson, holding balances, rates, fee and
 * minimum as strings plus a paged list of transaction records. Each nested record turns its raw
 * fields into display values: a string resource for direction, a reformatted time, a text color
 * taken from the sign in its balance, and flags for opening a detail link.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.DateUtil
import com.dalsatix.wallet.android.util.StringUtil
import com.dalsatix.wallet.base.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * When the JSON omits them, index and limit default to 0 and 20 for paging the list.
 */
data class TradeListData(//交易明细相关bean
    @JsonProperty("index")
    val index: Long = 0,
    @JsonProperty("limit")
    val limit: Long = 20,
    @JsonProperty("symbol")
    val symbol: String,
    @JsonProperty("coin_name")
    val coinName: String,
    @JsonProperty("balance")
    var balance: String?,
    @JsonProperty("available")
    var available: String,//可用余额
    @JsonProperty("frozen")
    var frozen: String,//冻结余额
    @JsonProperty("icon")
    var icon: String,//图标地址
    @JsonProperty("address")
    var address: String?,//货币地址
    @JsonProperty("USDrate")
    var USDrate: String? = "",//美元汇率
    @JsonProperty("CNYrate")
    var CNYrate: String? = "",
    @JsonProperty("min")
    var min: String,
    @JsonProperty("cost")
    var cost: String,//手续费用
    @JsonProperty("list")
    val list: List<Trade>?
) : Serializable {
    //交易记录Bean
    data class Trade(
        @JsonProperty("bus_id")
        var txId: String? = "",//交易单号
        @JsonProperty("tx_at")
        var at: String? = "",//交易时间
        @JsonProperty("type")
        var type: String? = "",//使用"inner_account_transfer"区别其他交易类型
        @JsonProperty("type_str")
        var typeStr: String? = "",
        @JsonProperty("balance")
        var balance: String?,
        @JsonProperty("jumpURL")
        var jumpURL: String? = "",//交易详情
        @JsonProperty("isJump")
        var isJump: Int? = 0,//是否跳转
        @JsonProperty("status")
        var status: Int? = 0,//状态=>0:转出，1:转入
    ) : Serializable {
        /**
         * Returns a resource id: status 0 gives the send label and 1 the receive label, while null
         * or any other value gives the unknown label.
         */
        fun getStatusStr(): Int {
            return when (status) {
                0 -> R.string.trade_send_coin
                1 -> R.string.trade_receive_coin
                else -> R.string.trade_unknown
            }
        }

        fun getTradeDate(): String {//时间
            if (StringUtil.isNotEmpty(at)) {
                try {
                    // Reformats the raw time as year-month-day hour-minute; if parsing throws, the
                    // raw text is returned unchanged, and a null or empty time gives an empty
                    // string.
                    val date = DateUtil.StringToDate(at)
                    return DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD_HH_MM)
                } catch (e: Exception) {
                    return at!!
                }
            }
            return ""
        }

        /**
         * 获取+ 、- 显示的颜色
         *
         * @return
         */
        fun getValueColor(): Int {
            //用后台返回的+ - 来显示颜色
            return if (balance!!.contains("+")) {
                // A balance such as "+1.5" is red, while "-1.5" or an unsigned value is black; a
                // null balance throws.
                CtxUtil.getColor(R.color.chain_text_red)
            } else {
                CtxUtil.getColor(R.color.black)
            }

        }

        /**
         * 处理平台转账
         *
         * @return
         */
        fun getTxPaymentType(): String {//获取类型，平台转账还是正常交易
            // Any type containing this text, e.g. "inner_account_transfer_0", collapses to the
            // bare prefix, and other types pass through; a null type throws.
            if (type!!.contains("inner_account_transfer")) {
                return "inner_account_transfer"
            }
            return type!!
        }

        val isOpenDetail: Boolean get() {//是否打开交易详情
            // Both null and 0 mean the record does not jump.
            return isJump != null && isJump != 0
        }

        val isUrlDetail: Boolean get() {//是否存在交易详情
            return jumpURL.isNullOrEmpty().not()
        }

        val txType: Int get() {//0  平台转账  1，非平台转账
            // Only the exact text "inner_account_transfer_0" yields 0, so
            // "inner_account_transfer_1" yields 1 even though getTxPaymentType groups them
            // together.
            return if (type!! == "inner_account_transfer_0") 0 else 1
        }
    }
}

/*
 * Holds one EOS transaction record read by Jackson from JSON and turns it into display strings for
 * a transaction row. The numeric type code picks the title, the account shown and the amount
 * format. For type 1 the sender is compared with the current account from getEosAccount2(true) to
 * tell sending from receiving. getLeftType feeds getLeftTypeUnit, whose sign prefixes the amount
 * built by getRightUINum. Labels come from string resources through CtxUtil.getString3.
 */
package com.dalsatix.wallet.android.data.model

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.eos.getEosAccount2
import com.dalsatix.wallet.android.util.StringUtil
import com.dalsatix.wallet.android.util.extensions.formatAmountFourDecimals
import com.dalsatix.wallet.base.CtxUtil
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The JSON key account maps to from_account, and every field is nullable, so an explicit null in
 * the JSON replaces the default.
 */
data class EosTxModel (
    @param:JsonProperty("tx_at") val tx_at: String? = "",
    @param:JsonProperty("balance") val balance: String? = "",
    @param:JsonProperty("status_str") val status_str: String? = "",
    @param:JsonProperty("bus_id") val bus_id: String? = "",
    @param:JsonProperty("account") val from_account: String? = "",
    @param:JsonProperty("to_account") val to_account: String? = "",
    @param:JsonProperty("tx_id") val tx_id: String? = "",
    @param:JsonProperty("id") val id: String? = "",
    @param:JsonProperty("trx_id") val trx_id: String? = "",
    @param:JsonProperty("remark") val remark: String? = "",
    @param:JsonProperty("USDrate") val USDrate: String? = "",
    @param:JsonProperty("CNYrate") val CNYrate: String? = "",
    @param:JsonProperty("symbol") val symbol: String? = "",

    @param:JsonProperty("type") val type: Int? = 0,
    @param:JsonProperty("bytes") val bytes: Int? = 0,
    @param:JsonProperty("status") val status: Int? = 0,
) : Serializable {

    /**
     * Type 1 yields from_account, and any other or null type yields to_account; the !! throws if
     * the chosen field is null.
     */
    fun getAccountName(): String {
        type?.let {
            return if (it == 1) {
                from_account!!
            } else {
                to_account!!
            }
        }
        return to_account!!
    }

    /**
     * accountName is a string resource id used as a format template; curLegalType true picks
     * CNYrate, false picks USDrate.
     */
    fun getAccountPriceDetail(accountName: Int, currentMarker: String, curLegalType: Boolean): String {
        return String.format(
            CtxUtil.getString3(accountName),
            currentMarker,
            if (curLegalType) CNYrate else USDrate
        )
    }


    fun getRemarkUI(): String? {
        // An empty remark shows as "-"; a null remark throws at the !!.
        return if (remark!!.isEmpty()) "-" else remark
    }

    fun getRightUINum(coinSymbol: String): String? {

        type?.let {
            return when (it) {
                // RAM sales are shown in bytes
                6 -> {
                    StringBuilder().append(getLeftTypeUnit()).append(StringUtil.formatByteSize(bytes!!)).toString()
                }
                else -> {
                    StringBuilder().append(getLeftTypeUnit())
                        .append(balance?.formatAmountFourDecimals()).append(coinSymbol).toString()
                }
            }
        }

        // A null type takes the same path as the else branch, e.g. type null with symbol EOS gives
        // "-" plus the four-decimal balance plus "EOS".
        return StringBuilder().append(getLeftTypeUnit()).append(balance?.formatAmountFourDecimals())
            .append(coinSymbol).toString()
    }

    /**
     * Builds the label and account for the other side of the row; unknown or null types give an
     * empty string.
     */
    fun getLeftUINum(): String {
        type?.let {
            when (it) {
                1 -> {
                    // Sent by the current account, so the sender label and from_account are shown;
                    // otherwise the receiver label and to_account.
                    return if (from_account.equals(getEosAccount2(true))) {
                        return getSendAccount() + ": " + from_account
                    } else {
                        return getReAccount() + ": " + to_account
                    }
                }
                2, 6 -> {
                    return getReAccount() + ": " + to_account
                }
                3, 4, 5 -> {
                    return getSendAccount() + ": " + from_account
                }
            }
        }
        return ""
    }

    fun getSendAccount(): String {
        return CtxUtil.getString3(R.string.eos_account_coin_send_account_tip)
    }

    fun getReAccount(): String {
        return CtxUtil.getString3(R.string.eos_account_coin_send_accept_tip)
    }

    fun getSendType(): String {
        return CtxUtil.getString3(R.string.send_title)
    }

    fun getReType(): String {
        return CtxUtil.getString3(R.string.receive_title)
    }

    /**
     * Maps a null id to an empty string.
     */
    fun getIdExt(): String {
        return if (id.isNullOrEmpty()) "" else id
    }

    /**
     * Types 4 and 5 share the buy-memory title; unknown or null types give an empty string.
     */
    fun getLeftUITile(): String {
        type?.let {
            when (it) {
                1 -> {
                    return if (from_account.equals(getEosAccount2(true))) {
                        return getSendType()
                    } else {
                        return getReType()
                    }
                }
                2 -> {
                    return CtxUtil.getString3(R.string.eos_staked)
                }
                3 -> {
                    return CtxUtil.getString3(R.string.eos_redemption)
                }
                4 -> {
                    return CtxUtil.getString3(R.string.eos_manager_buy_memory)
                }
                5 -> {
                    return CtxUtil.getString3(R.string.eos_manager_buy_memory)
                }
                6 -> {
                    return CtxUtil.getString3(R.string.eos_manager_sale_memory)
                }
            }
        }
        return ""
    }

    fun getLeftTypeUnit(): String {
        return if (getLeftType() == 1) {
            "+"
        } else {
            "-"
        }
    }

    /**
     * Returns 1 for an incoming row, 2 for an outgoing one and 3 for an unknown or null type; e.g.
     * type 1 from the current account gives 2, so getLeftTypeUnit shows "-".
     */
    fun getLeftType(): Int {
        type?.let {
            when (it) {
                1 -> {
                    return if (from_account.equals(getEosAccount2(true))) {
                        2
                    } else {
                        1
                    }
                }
                2, 6 -> {
                    return 2
                }
                3, 4, 5 -> {
                    return 1
                }
            }
        }
        // getLeftTypeUnit only tests for 1, so this fallback also gets "-".
        return 3
    }
}

/*
 * Maps invite data from JSON and builds the shareable invite link by appending query parameters to
 * the bind URL.
 */
package com.dalsatix.wallet.android.data.model

import android.text.TextUtils

import com.dalsatix.wallet.api.ApiUtils
import com.fasterxml.jackson.annotation.JsonProperty
import com.lzy.okgo.model.HttpParams

import java.io.Serializable

data class InviteCode(
    @JsonProperty("invitecode") val invitecode: String = "",
    @JsonProperty("description") val description: String? = "",
    @JsonProperty("reward_rule") val reward_rule: String? = "",
    @JsonProperty("share_copy") val share_copy: String? = "",
    @JsonProperty("invite_backgroud_img") val invite_backgroud_img: String? = "",
    @JsonProperty("h5_bind_url") val h5_bind_url: String? = ""

) : Serializable{
    /**
     * Sharing needs both a bind URL and a code; TextUtils.isEmpty treats null as empty.
     */
    val canInviteShare: Boolean get() {
        return !TextUtils.isEmpty(h5_bind_url) && !TextUtils.isEmpty(invitecode)
    }

    fun getInvite_link(): String {

        // With no bind URL the link is empty; otherwise invite_code and company_id are appended,
        // even if invitecode is empty.
        return if (h5_bind_url!=null && h5_bind_url!!.isNotEmpty()) {
            val params = HttpParams("invite_code", invitecode)
            params.put("company_id", ApiUtils.companyId())
            ApiUtils.appendParams(h5_bind_url!!, params.urlParamsMap)
        } else {
            ""
        }
    }



}

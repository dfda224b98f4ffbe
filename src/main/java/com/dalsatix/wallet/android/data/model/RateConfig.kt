/*
 * Holds app-wide settings parsed from JSON: a rate list, storage and Google-auth settings, home
 * modules and several URLs. Helpers turn the raw flags into booleans and prepare the QR URL so a
 * value can be appended to it.
 */
package com.dalsatix.wallet.android.data.model

import android.net.Uri

import com.dalsatix.wallet.api.bean.GoogleAuth
import com.dalsatix.wallet.api.bean.OssConfig
import com.fasterxml.jackson.annotation.JsonProperty
import com.just.agentweb.LogUtils

import java.io.Serializable

/**
 * When these arguments are omitted, otcConfig is "1" and invitedCodeNecessary is 1, so isShowCode
 * is then true.
 */
data class RateConfig(
    @JsonProperty("rateList") val rateList: RateMapList,
    @JsonProperty("ossConfig") val ossConfig: OssConfig?,
    @JsonProperty("otcConfig") val otcConfig: String? = "1",//是否开启Otc/币币现底，1开启2关闭
    @JsonProperty("invitedCodeNecessary") val invitedCodeNecessary: Int? = 1,//注册是否必填邀请码，2非必填1必填
    @JsonProperty("modules") var modules:  ArrayList<ItemModel>?, //首页Banner模块
    @JsonProperty("userHelpUrl") val userHelpUrl: String?,           //用户帮助中心url
    @JsonProperty("google") val googleAuth: GoogleAuth?,              //谷歌验证是否强制
    @JsonProperty("forbidWithdrawTime") val forbidWithdrawTime: Int?,
    @JsonProperty("qrcUrl") val qrcUrl: String?, //二维码地址
    @JsonProperty("userprotocolUrl") val userprotocolurl: String?
) : Serializable {
    /**
     * The non-null assertion runs only after the null check, and an empty list counts as no
     * banner.
     */
    fun isShowBanner():Boolean = null != modules && modules!!.isNotEmpty()

    /**
     * 二维码地址是否有值
     * */
    fun isQrcUrlValue():Boolean = !qrcUrl.isNullOrEmpty()
    fun getQrcUrlValue():String{
        // A null or empty qrcUrl returns "" rather than a bare parameter.
        if (isQrcUrlValue()){
            val qrcUrlTemp = qrcUrl!!
            val qrcUrlParse = Uri.parse(qrcUrlTemp)
            val qrcUrl = StringBuffer()
            qrcUrl.append(qrcUrlTemp)

            // A URL with no query gets "?", and one that already has parameters gets "&".
            if (qrcUrlParse.queryParameterNames == null || qrcUrlParse.queryParameterNames?.size == 0){
                qrcUrl.append("?")
            } else { //判断是否携带多个参数
                qrcUrl.append("&")
            }
            qrcUrl.append("gqci=")
            LogUtils.e("LogUtils", "qrcUrlTemp "+qrcUrlParse.queryParameterNames?.size)
            return qrcUrl.toString()
        } else return ""
    }

    /**
     * True only for 1; 2, null or any other value gives false.
     */
    val isShowCode: Boolean get() = invitedCodeNecessary == 1

    /**
     * A null googleAuth, a null flag or any value other than 1 means not forced.
     */
    fun isForceCode():Boolean = googleAuth?.forceGoogleAuth == 1
}

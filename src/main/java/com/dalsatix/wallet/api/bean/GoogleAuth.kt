/*
 * Jackson-mapped serializable bean carrying a forceGoogleAuth flag and an Android download path.
 */
package com.dalsatix.wallet.api.bean

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class GoogleAuth(
        @JsonProperty("forceGoogleAuth")
        val forceGoogleAuth: Int?,
        @JsonProperty("androidDownloadPath")
        var androidDownloadPath: String? = ""): Serializable {
        /**
         * Returns an empty string when the path is null.
         */
        fun getDownloads(): String{
             return androidDownloadPath?:""
        }
}

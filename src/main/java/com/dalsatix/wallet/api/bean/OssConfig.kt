/*
 * Jackson-mapped, serializable OSS settings. OSSWrapper.init reads endpoint, accessAppId and the
 * decrypted secret from here, and image URLs are built from imageUploadBaseUrl.
 */
package com.dalsatix.wallet.api.bean

import com.dalsatix.wallet.api.AESCrypt
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class OssConfig(@JsonProperty("bucketName")
                var bucketName: String,
                     @JsonProperty("endpoint")
                var endpoint: String = "",
                     @JsonProperty("accessAppId")
                var accessAppId: String = "",
                     @JsonProperty("imageUploadBaseUrl")
                var imageUploadBaseUrl: String = "",
                     @JsonProperty("accessAppSecret")
                var accessAppSecret: String = "") : Serializable {
    /**
     * Decrypts accessAppSecret with AESCrypt under a fixed key; OSSWrapper passes the result as
     * the credential secret.
     */
    fun getAccessMD5(): String {
        return AESCrypt.decrypt_data("YOUR_16_BYTE_KEY", accessAppSecret)
    }

    fun getHttpImageUrl(objectName: String): String {
        // Requires a non-empty imageUploadBaseUrl and adds a slash only when it is missing, so
        // base "img" or "img/" with "a.png" both yield "img/a.png".
        val separator = if (imageUploadBaseUrl[imageUploadBaseUrl.length - 1].toString() == "/") "" else "/"
        return imageUploadBaseUrl + separator + objectName
    }

    fun toString(objectName: String): String {
        return "$bucketName $endpoint $accessAppId $imageUploadBaseUrl $accessAppSecret"
    }
}

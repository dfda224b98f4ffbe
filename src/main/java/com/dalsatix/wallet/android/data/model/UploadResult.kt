package com.dalsatix.wallet.android.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Names of the uploaded files, in upload order.
 */
data class UploadResult(@JsonProperty("nameList") val nameList: List<String> = ArrayList()) : Serializable

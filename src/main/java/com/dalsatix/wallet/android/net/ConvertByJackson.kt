package com.dalsatix.wallet.android.net

import com.dalsatix.wallet.api.JsonMappingUtil

/**
 * JSON to and from objects with the API layer's Jackson mapper.
 */
object ConvertByJackson {
    /** Throws when the text is not JSON of that type. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = JsonMappingUtil.fromJson(json, clazz)

    @JvmStatic
    fun toJson(value: Any?): String = JsonMappingUtil.toJson(value)
}

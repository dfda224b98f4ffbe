package com.dalsatix.wallet.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The one Jackson mapper of the API layer. Unknown fields in an answer are skipped, so a model
 * only needs the fields it reads.
 */
class JsonMappingUtil {
    companion object {
        @JvmStatic
        val mapper: ObjectMapper = ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        @JvmStatic
        @Throws(com.fasterxml.jackson.core.JsonProcessingException::class)
        fun toJson(value: Any?): String = mapper.writeValueAsString(value)

        /** Throws when the text is not JSON of that type (an empty text included). */
        @JvmStatic
        fun <T> fromJson(json: String?, clazz: Class<T>): T = mapper.readValue(json ?: "", clazz)

        @JvmStatic
        fun <T> fromJson(json: String?, type: JavaType): T = mapper.readValue(json ?: "", type)
    }
}

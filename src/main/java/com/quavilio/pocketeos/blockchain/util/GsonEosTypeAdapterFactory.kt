/*
 * Gives Gson a string adapter for TypeChainId and EosPrivateKey and returns null for other types,
 * so Gson looks elsewhere for those. Writing uses toString, which gives hex for the chain id and
 * WIF for the key. Reading passes the string to the type's constructor, whose bad-input errors
 * propagate, and JSON null maps to null in both directions.
 */
package com.quavilio.pocketeos.blockchain.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey
import com.quavilio.pocketeos.blockchain.types.TypeChainId

/** Reads and writes the EOS value types as the strings the chain uses for them. */
class GsonEosTypeAdapterFactory : TypeAdapterFactory {
    /**
     * The cast holds because each adapter builds exactly the raw type it was chosen for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = when (type.rawType) {
        TypeChainId::class.java -> StringAdapter { TypeChainId(it) }
        EosPrivateKey::class.java -> StringAdapter { EosPrivateKey(it) }
        else -> null
    } as TypeAdapter<T>?

    private class StringAdapter<V : Any>(private val parse: (String) -> V) : TypeAdapter<V>() {
        override fun write(out: JsonWriter, value: V?) {
            if (value == null) out.nullValue() else out.value(value.toString())
        }

        override fun read(reader: JsonReader): V? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return parse(reader.nextString())
        }
    }
}

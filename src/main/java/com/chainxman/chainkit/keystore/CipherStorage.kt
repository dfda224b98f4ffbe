package com.chainxman.chainkit.keystore

/** Strings kept encrypted under a key that the app holds. */
interface CipherStorage {
    fun hasKey(key: String): Boolean
    fun putString(key: String, value: String)
    /** null when nothing is stored under [key] or it cannot be decrypted. */
    fun getString(key: String): String?
}

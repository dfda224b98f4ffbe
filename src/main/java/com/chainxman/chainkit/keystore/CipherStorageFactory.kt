/*
 * Hands out a CipherStorage that encrypts strings with AES-GCM into one private preferences file,
 * under a random key kept in a second file. newInstance passes the application context, so the
 * storage never holds on to an activity. The key is read or created lazily on the first put or
 * get. Each put draws a fresh 12-byte IV, which getString reads back from the head of the stored
 * bytes.
 */
package com.chainxman.chainkit.keystore

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object CipherStorageFactory {
    @JvmStatic
    fun newInstance(context: Context): CipherStorage = AesCipherStorage(context.applicationContext)
}

/**
 * AES-GCM over a private preferences file. The 256-bit key is made on first use and kept in a
 * second private file; each value is stored as Base64 of iv(12) + ciphertext.
 */
private class AesCipherStorage(context: Context) : CipherStorage {
    private val values = context.getSharedPreferences("chainkit_cipher_values", Context.MODE_PRIVATE)
    private val keys = context.getSharedPreferences("chainkit_cipher_key", Context.MODE_PRIVATE)

    private val secretKey: SecretKeySpec by lazy {
        val stored = keys.getString("aes", null)
        val raw = if (stored != null) {
            Base64.decode(stored, Base64.NO_WRAP)
        } else {
            ByteArray(32).also {
                SecureRandom().nextBytes(it)
                // commit writes at once, so the key is saved before any value encrypted under it.
                keys.edit().putString("aes", Base64.encodeToString(it, Base64.NO_WRAP)).commit()
            }
        }
        SecretKeySpec(raw, "AES")
    }

    override fun hasKey(key: String): Boolean = values.contains(key)

    override fun putString(key: String, value: String) {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
        val data = iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        values.edit().putString(key, Base64.encodeToString(data, Base64.NO_WRAP)).apply()
    }

    override fun getString(key: String): String? {
        val stored = values.getString(key, null) ?: return null
        return try {
            val data = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The tag length must match putString's 128. A different key, altered bytes or a value
            // under 12 bytes makes decryption throw, and the catch turns that into null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, data, 0, 12))
            String(cipher.doFinal(data, 12, data.size - 12), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}

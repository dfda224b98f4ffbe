package com.quavilio.pocketeos.utils

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Password encryption of private keys: AES-GCM under a PBKDF2 key from the password. The text
 * form is Base64 of salt(16) + iv(12) + ciphertext.
 */
object EncryptUtil {

    /** Encrypts [data] with [password]. */
    @JvmStatic
    fun encrypt(data: String?, password: String?): String {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key(password!!, salt), GCMParameterSpec(128, iv))
        return Base64.encodeToString(salt + iv + cipher.doFinal(data!!.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Decrypts what [encrypt] made; a wrong password throws (the GCM tag does not match). */
    @JvmStatic
    fun decrypt(data: String?, password: String?): String {
        val bytes = Base64.decode(data!!, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key(password!!, bytes.copyOf(16)), GCMParameterSpec(128, bytes, 16, 12))
        return String(cipher.doFinal(bytes, 28, bytes.size - 28), Charsets.UTF_8)
    }

    private fun key(password: String, salt: ByteArray): SecretKeySpec {
        val spec = PBEKeySpec(password.toCharArray(), salt, 10000, 256)
        return SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded, "AES")
    }
}

/*
 * Shortcuts to application strings, drawables and colours, plus an MD5 hex digest helper; every
 * lookup goes through BaseApp's stored instance, so these calls need BaseApp.attachBaseContext to
 * have run first.
 */
package com.dalsatix.wallet.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CtxUtil {
    fun context3(): Context {
        return (BaseApp.getApplication())!!
    }

    fun getString3(id: Int): String {
        return context3().getString(id)
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(context3(),id)
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(context3(),id)
    }

    fun md5(text: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            val bytes = md5.digest(text.toByteArray())
            val sb = StringBuffer()
            for (byte in bytes) {
                // Masking with 0xff turns a signed byte into 0 to 255 and the zero pad keeps two
                // digits per byte, e.g. 10 becomes "0a" and -1 becomes "ff", giving 32 lowercase
                // hex chars.
                val str = Integer.toHexString(byte.toInt() and 0xff)
                if (str.length < 2){
                    sb.append(0)
                }
                sb.append(str)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}

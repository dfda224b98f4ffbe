package com.quavilio.pocketeos.utils

object RegexUtil {
    private val newAccountName = Regex("^[a-z1-5]{12}$")

    /** Whether [name] can name a new EOS account: exactly 12 of a-z and 1-5. */
    @JvmStatic
    fun isAccountName(name: String?): Boolean = name != null && newAccountName.matches(name)
}

/*
 * Sends a debug message through Timber under the given tag.
 */
package com.dalsatix.wallet.base.utils

import timber.log.Timber

object Zlog {
    fun d(tag: String, msg: String) = Timber.tag(tag).d(msg)
}

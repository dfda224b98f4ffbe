package com.dalsatix.wallet.android.features.sweets

import android.app.Activity

/**
 * Shares the web page shown: its title, summary and link.
 */
class ShareWebWXPopup(activity: Activity) : ShareWXPopup(activity) {

    fun setShareContent(detail: String, title: String, url: String, imgUrl: String) {
        text = listOf(title, detail, url).filter { it.isNotEmpty() }.joinToString("\n")
    }

    /** True once there is something to share. */
    fun hasContent(): Boolean = text.isNotEmpty()
}

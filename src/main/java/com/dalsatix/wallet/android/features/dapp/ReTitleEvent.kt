/*
 * Serializable event carrying a title and a load-end flag.
 */
package com.dalsatix.wallet.android.features.dapp

import java.io.Serializable

data class ReTitleEvent(val title: String, val isLoadEnd: Boolean) : Serializable {
    /**
     * This is declared outside the constructor, so data-class equals, hashCode and copy ignore it,
     * and it starts as false.
     */
    var isH5 = false
}

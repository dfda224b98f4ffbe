package com.dalsatix.wallet.android.net

/**
 * Posted on RxBus when an update check ends: hasNewVersion tells whether one was found.
 */
data class CheckUpdateEvent(val hasNewVersion: Boolean)

package com.dalsatix.wallet.android.data.model

/**
 * RxBus event: the phone binding changed.
 */
data class BindStatus(val isBandPhone: Boolean = false, val user: UserInfo? = null)

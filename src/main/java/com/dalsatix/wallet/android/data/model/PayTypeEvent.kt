package com.dalsatix.wallet.android.data.model

/**
 * RxBus event: the pay types picked on the select screen, type and id joined as the screen sends
 * them, with the picked entries.
 */
data class PayTypeEvent(val type: String, val id: String, val list: ArrayList<PayAddress>?)

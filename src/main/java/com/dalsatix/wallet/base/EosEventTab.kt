package com.dalsatix.wallet.base

/**
 * RxBus event carrying a code and its data (100: a chosen item, QrcInfo or ItemModel).
 */
class EosEventTab(val code: Int, val data: Any?) {
    val what: Int
        get() = code
}

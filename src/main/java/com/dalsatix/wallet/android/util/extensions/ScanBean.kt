package com.dalsatix.wallet.android.util.extensions

import java.io.Serializable

/**
 * What a scanned code turned out to be, filled in by parseScanResult and buildRouteModel.
 */
class ScanBean : Serializable {
    var scanType: ScanType? = null
    var address: String? = null
    var coinId: String? = null
    var coinSymbol: String? = null
    // the memo (tag) after "_" in the scanned text
    var meno: String? = ""
}

/**
 * The wallet a scan was started from.
 */
enum class ScanFromType {
    HiCoinLocal, HiCoinCloud, HiCoinEos
}

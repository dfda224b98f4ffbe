/*
 * Result categories that the QR scan parsers store in a ScanBean's scanType.
 */
package com.dalsatix.wallet.android.util.extensions

enum class ScanType {
    HiCoinOfflinePay, HiCoinCloudPay, HiCoinSymbol, HiCoinHttp, HiCoinHttpCloudPay, HiCoinHttpOfflinePay, HiCoinHttpSymbol, HiCoinError, HiCoinCopy, HiCoinHttpRequest
}

/*
 * Turns raw scanned QR text into a ScanBean that classifies the payload: an offline-pay order, a
 * cloud transfer, a coin address with an optional memo, a web link, text only fit for copying, or
 * an error. parseScanResult judges addresses by the scanning wallet type and resolves a coin id
 * through the wallet manager. buildRouteModel applies fixed hd, cloud and eos checks and wraps the
 * bean in a RouteModel together with those check results. Both functions first unwrap an http link
 * that carries a gqci query parameter, then branch on the payload's shape in the same order. The
 * predicates at the end delegate to FormatsUtil.
 */
@file:JvmName("ScanqrKt")

package com.dalsatix.wallet.android.util.extensions

import android.net.Uri
import com.dalsatix.wallet.android.data.managers.BaseWalletManager
import com.dalsatix.wallet.android.data.model.RouteModel
import com.dalsatix.wallet.android.data.model.RouteOpenNode
import com.dalsatix.wallet.android.data.model.RouteType
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.api.ApiUtils
import com.chainxman.chainkit.utils.FormatsUtil

fun String.parseScanResult(scanFromType: ScanFromType, walletManager: BaseWalletManager): ScanBean {
    val bean = ScanBean()
    var receiver = this

    // Only the gqci parameter is unwrapped. A link without a query keeps the full URL and later
    // ends up as HiCoinHttp.
    if (receiver.trim() != "" && (receiver.contains("http") || receiver.contains("https"))) {
        val uri = Uri.parse(receiver)
        if (!uri.queryParameterNames.isNullOrEmpty()) {
            try {
                val queryParameter = uri.getQueryParameter("gqci")
                // A missing gqci makes !! throw, and the catch then leaves receiver as the
                // original URL.
                receiver = queryParameter!!.urlDecode()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    // Whitespace-only text counts as empty here.
    if (receiver.trim() == "") {
        bean.scanType = ScanType.HiCoinError

    } else if (!receiver.contains("http") && !receiver.contains("https")) {

        // Text containing offline-Pay skips this block and goes to the order branch near the end.
        if (!receiver.contains("hicoin-offline-Pay") && !receiver.contains("offline-Pay")) {
            if (receiver.contains("transfer://")) {

                if (scanFromType == ScanFromType.HiCoinCloud) {
                    bean.address = receiver
                    bean.scanType = ScanType.HiCoinCloudPay
                } else {
                    bean.address = receiver
                    bean.scanType = ScanType.HiCoinCopy
                }
            } else {

                // Example: "btc:1Abc?amount=2" splits into ["btc", "1Abc?amount=2"]. The part
                // before ":" picks the coin id, and everything after "?" is dropped from the
                // address.
                val list = receiver.split(":")
                if (list.size >= 2) {
                    bean.scanType = ScanType.HiCoinSymbol
                    // The chosen id is looked up even when the address later fails validation. It
                    // is stored only on the paths that assign coinId.
                    val chosenId = walletManager.getChosenIdByPrefix(list[0])

                    when (scanFromType) {
                        ScanFromType.HiCoinLocal -> {
                            val address = list[1].split("?")[0]
                            // Local scans validate with FormatsUtil.isSupportedAddress and ignore
                            // any "_memo". If validation fails, the whole text is offered for
                            // copying and coinId stays unset.
                            val scanType = classifyAddress(address)
                            if (scanType == ScanType.HiCoinSymbol) {
                                bean.scanType = scanType
                                bean.coinId = chosenId
                                bean.address = address
                            } else {
                                bean.address = receiver
                                bean.scanType = ScanType.HiCoinCopy
                            }
                        }
                        else -> {
                            // Splits the address part, so "eos:abc_memo" gives address "abc"
                            // and meno "memo".
                            val addrAndTag = list[1].split("?")[0].split("_")
                            if (addrAndTag.size >= 2) {
                                val addressTemp = addrAndTag[0]
                                if (isAddressForScanType(addressTemp, scanFromType)) {
                                    bean.address = addressTemp
                                    bean.meno = addrAndTag[1]
                                    bean.scanType = ScanType.HiCoinSymbol
                                    bean.coinId = chosenId
                                } else {
                                    bean.address = receiver
                                    bean.scanType = ScanType.HiCoinCopy
                                }


                            } else {
                                // Reached only when the address part has no "_".
                                val address = list[1].split("?")[0]
                                // Here coinId is set even when the result is HiCoinCopy. In that
                                // case the full text, not the stripped address, is kept for
                                // copying.
                                val scanType = resolveScanType(address, scanFromType)
                                if (scanType == ScanType.HiCoinSymbol) {
                                    bean.address = address
                                } else {
                                    bean.address = receiver
                                }
                                bean.coinId = chosenId
                                bean.scanType = scanType
                            }

                        }
                    }

                } else {
                    // The text has no ":", so it is treated as a bare address and no coin id is
                    // looked up.
                    if (scanFromType == ScanFromType.HiCoinLocal) {
                        val scanType = classifyAddress(receiver)
                        bean.address = receiver
                        if (scanType == ScanType.HiCoinSymbol) {
                            bean.scanType = scanType
                        }else{
                            bean.scanType = ScanType.HiCoinCopy
                        }

                    } else {
                        //带备注
                        val addrAndTag = receiver.split("_")
                        // Example: "abc_memo" gives address "abc" and meno "memo" when "abc"
                        // passes isAddressForScanType. Only the first two "_" pieces are read.
                        if (addrAndTag.size >= 2) {
                            val address = addrAndTag[0]
                            if (isAddressForScanType(address, scanFromType)) {
                                bean.address = address
                                bean.meno = addrAndTag[1]
                                bean.scanType = ScanType.HiCoinSymbol
                            } else {
                                bean.address = receiver
                                bean.scanType = ScanType.HiCoinCopy
                            }
                        } else {
                            // Without "_", resolveScanType judges the address, and the whole text
                            // is kept either way.
                            bean.scanType = resolveScanType(receiver, scanFromType)
                            bean.address = receiver
                        }
                    }

                }
            }
        } else {
            // Only cloud-wallet scans parse offline-pay orders; other sources treat the text as
            // copyable.
            if (scanFromType == ScanFromType.HiCoinCloud) {
                try {
                    // Expects "...?key=ORDER&...APPID...": the value of the first pair is the
                    // order id and the second pair's value must equal this app's CHAIN_COMPANY_ID.
                    // Example: "offline-Pay?orderId=77&company=12" with id 12 gives address "77".
                    val pointIndexList = receiver.split("?")
                    val orderIds = pointIndexList[1].split("&")
                    val appId = ApiUtils.getAppInfo()?.metaData?.getInt("CHAIN_COMPANY_ID")?.toString()
                    // Exact match on the value, so an id of 1 does not match "company=12".
                    if (orderIds[1].substringAfter("=") == appId!!) {
                        val orderId = orderIds[0].split("=")
                        bean.scanType = ScanType.HiCoinOfflinePay
                        bean.address = orderId[1]
                    } else {
                        bean.scanType = ScanType.HiCoinError
                    }
                } catch (e: Exception) {
                    // A missing "?", fewer than two "&" pairs, a null app id at appId!!, or a
                    // first pair without "=" all throw inside the try and end as HiCoinError.
                    bean.scanType = ScanType.HiCoinError
                }
            } else {
                bean.address = receiver
                bean.scanType = ScanType.HiCoinCopy
            }
        }
    } else {

        // Any remaining text containing http, including a gqci value that is itself a link, is
        // treated as a web link.
        bean.scanType = ScanType.HiCoinHttp
        bean.address = receiver
    }


    return bean
}


/**
 * 解析扫码内容, 生成路由
 *
 * @return
 */
fun String.buildRouteModel(): RouteModel {
    // The route starts as an open-QR-result route. Only the offline-pay branch, when no cloud
    // wallet is available, switches it to a toast route.
    val routeModel = RouteModel()
    val bean = ScanBean()
    routeModel.openNode = RouteOpenNode.RouteQrResult
    routeModel.type = RouteType.RouteOpen
    // Holds the hd, cloud and eos check results for the address examined and is returned as
    // routeModel.map. It stays empty for error, link, transfer and offline-pay results.
    val walletList = HashMap<String, Boolean>()
    var receiver = this
    if (receiver.trim() != "" && (receiver.contains("http") || receiver.contains("https"))) {
        val uri = Uri.parse(receiver)
        if (!uri.queryParameterNames.isNullOrEmpty()) {
            try {
                val queryParameter = uri.getQueryParameter("gqci")
                receiver = queryParameter!!.urlDecode()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    if (receiver.trim() == "") {
        bean.scanType = ScanType.HiCoinError

    } else if (!receiver.contains("http") && !receiver.contains("https")) {

        if (!receiver.contains("hicoin-offline-Pay") && !receiver.contains("offline-Pay")) {
            if (receiver.contains("transfer://")) {
                bean.address = receiver
                bean.scanType = ScanType.HiCoinCloudPay

            } else {
                walletList.clear()
                val list = receiver.split(":")
                if (list.size >= 2) {
                    // The coin symbol is passed on as text rather than resolved to an id. The
                    // address counts as a symbol when hasAnyTrue reports a passing check among the
                    // three.
                    bean.scanType = ScanType.HiCoinSymbol
                    val coinSymbol = list[0]
                    val address = list[1].split("?")[0]
                    bean.coinSymbol = coinSymbol
                    walletList["hd"]=FormatsUtil.isHdAddress(address)
                    walletList["cloud"]=FormatsUtil.isCloudAddress(address)
                    walletList["eos"]=FormatsUtil.isEosAddress(address)
                    if(walletList.hasAnyTrue()){
                        bean.address = address
                        bean.scanType = ScanType.HiCoinSymbol
                    }else{
                        bean.address = address
                        // Even when the checks fail, the address without its query part is kept,
                        // unlike parseScanResult, which keeps the full text.
                        bean.scanType = ScanType.HiCoinCopy
                    }
                } else {

                    //带备注,以符号分隔开
                    walletList.clear()
                    val addrAndTag = receiver.split("_")
                    // The memo is recorded only when the address before "_" passes one of the
                    // checks.
                    if (addrAndTag.size >= 2) {
                        val address = addrAndTag[0]
                        walletList["hd"]=FormatsUtil.isHdAddress(address)
                        walletList["cloud"]=FormatsUtil.isCloudAddress(address)
                        walletList["eos"]=FormatsUtil.isEosAddress(address)
                        if(walletList.hasAnyTrue()){
                            bean.address = address
                            bean.meno = addrAndTag[1]
                            bean.scanType = ScanType.HiCoinSymbol
                        }else{
                            bean.address = address
                            bean.scanType = ScanType.HiCoinCopy

                        }

                    } else {
                        val address = receiver
                        walletList["hd"]=FormatsUtil.isHdAddress(address)
                        walletList["cloud"]=FormatsUtil.isCloudAddress(address)
                        walletList["eos"]=FormatsUtil.isEosAddress(address)
                        if(walletList.hasAnyTrue()){
                            bean.address = address
                            bean.scanType = ScanType.HiCoinSymbol
                        }else{
                            bean.address = address
                            bean.scanType = ScanType.HiCoinCopy
                        }
                    }
                }
            }

        } else {

            // Offline-pay orders need CtxUtil.isSupported(). If it is supported but no cloud
            // wallet is available, the route becomes a toast with loginErrorTip and the bean gets
            // no scan type from this branch.
            if (CtxUtil.isSupported()) {
                if ("cloud".isWalletTypeAvailable()) {
                    try {
                        val pointIndexList = receiver.split("?")
                        val orderIds = pointIndexList[1].split("&")
                        val appId = ApiUtils.getAppInfo()?.metaData?.getInt("CHAIN_COMPANY_ID")?.toString()
                        // Uses the same order-id and CHAIN_COMPANY_ID matching as parseScanResult,
                        // so it fails the same way on malformed text.
                        if (orderIds[1].substringAfter("=") == appId!!) {
                            val orderId = orderIds[0].split("=")
                            bean.scanType = ScanType.HiCoinOfflinePay
                            bean.address = orderId[1]
                        } else {
                            bean.scanType = ScanType.HiCoinError
                        }
                    } catch (e: Exception) {
                        bean.scanType = ScanType.HiCoinError
                    }

                } else {
                    routeModel.type = RouteType.RouteToast
                    routeModel.openNode = RouteOpenNode.RouteNor
                    routeModel.toast = CtxUtil.loginErrorTip

                }
            } else {
                bean.scanType = ScanType.HiCoinCopy
                routeModel.openNode = RouteOpenNode.RouteQrResult
                bean.address = receiver
            }
        }
    } else {

        bean.scanType = ScanType.HiCoinHttp
        bean.address = receiver
    }
    // The bean is attached on every path, including the toast route.
    routeModel.scanBean = bean
    routeModel.map = walletList
    return routeModel
}

/**
 * Eos scans and every other non-cloud source use isAddressForScanType. Cloud scans accept any
 * supported or valid address through isAnyAddress.
 */
fun resolveScanType(address: String, scanFromType: ScanFromType): ScanType {
    val scanType = when (scanFromType) {
        ScanFromType.HiCoinEos -> isAddressForScanType(address, scanFromType)
        ScanFromType.HiCoinCloud -> isAnyAddress(address)
        else -> isAddressForScanType(address, scanFromType)
    }
    return if (scanType) ScanType.HiCoinSymbol else ScanType.HiCoinCopy
}

fun isValidAddress(address: String): Boolean {
    return FormatsUtil.isValidAddress(address)
}

/**
 * Cloud scans also accept cloud-account addresses; every other source accepts only wallet
 * addresses.
 */
fun isAddressForScanType(address: String, scanFromType: ScanFromType): Boolean {
    return when (scanFromType) {
        ScanFromType.HiCoinCloud -> {
            return FormatsUtil.isWalletAddress(address) || FormatsUtil.isCloudAccountAddress(address)
        }
        else -> {
            FormatsUtil.isWalletAddress(address)
        }
    }
}

/**
 * Used for local-wallet scans: a passing FormatsUtil.isSupportedAddress check gives HiCoinSymbol,
 * anything else gives HiCoinCopy.
 */
fun classifyAddress(address: String): ScanType {
    val scanType = isSupportedAddress(address)
    return if (scanType) ScanType.HiCoinSymbol else ScanType.HiCoinCopy

}

fun isSupportedAddress(address: String): Boolean {
    return FormatsUtil.isSupportedAddress(address)
}

/**
 * Returns true when either the supported-address check or the valid-address check passes.
 */
fun isAnyAddress(address: String): Boolean {
    val scanType = isSupportedAddress(address)
    return scanType || isValidAddress(address)
}

/*
 * Extension helpers that store EOS order, account and payment state as Gson JSON in PrefsUtil and
 * read it back, plus helpers that format amounts by the currency setting. saveOrderStatus is the
 * main write path: an active order stores its JSON and token, hands the token to ApiUtils,
 * commits, and posts RxBus events. getEosAccount2 reads that order first and falls back to the
 * account info written by saveAccountInfo. The rate and amount helpers pick CNY or USD values by
 * isCnyTender and prefix the currency symbol.
 */
package com.dalsatix.wallet.android.features.eos

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.EosAccountInfo
import com.dalsatix.wallet.android.data.model.EosAlipayBean
import com.dalsatix.wallet.android.data.model.EosAlipayOrderStatus
import com.dalsatix.wallet.android.data.model.EosListTxModel
import com.dalsatix.wallet.android.data.model.TransferDetail
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.CtxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventEOS
import com.dalsatix.wallet.base.event.EventTokenChanged
import com.google.gson.Gson

/**
 * The return value is false on every path, so callers cannot learn from it what was stored.
 */
fun EosAlipayOrderStatus.saveOrderStatus(isEOSWallet: Boolean): Boolean {
    if (isActiveEosStatus()) {
        PrefsUtil.putString(
            "eos_token_order",
            Gson().toJson(this)
        )
        ApiUtils.setEosToken(eosToken!!)
        PrefsUtil.putString("eos_token", eosToken)
        RxBus.post(EventTokenChanged.TOKEN_CHANGED_EOS_LOCAL)
        // The commit follows both putString calls for an active order; in the error branch nothing
        // is put, but commit still runs.
        PrefsUtil.commit()
        // EOS wallets get STOPLOADING; any other caller gets LOADINGPayORDER instead.
        if (isEOSWallet)
            RxBus.post(EventEOS.STOPLOADING)
        else
            RxBus.post(EventEOS.LOADINGPayORDER)
    } else if (isActiveEosError()) {
        RxBus.post(EventEOS.STOPLOADING)
        PrefsUtil.commit()
    }
    return false
}

fun EosAccountInfo.saveAccountInfo(): Boolean {
    PrefsUtil.putString(
        "eos_token_user_manager",
        Gson().toJson(this)
    )
    return false
}

fun EosAlipayBean.saveAlipayBean(): Boolean {
    if (isResultApliayBean()) {
        // Passes PrefsUtil's result through only when isResultApliayBean holds; otherwise nothing
        // is written and false is returned.
        return PrefsUtil.putString(
            "eos_token_order_id_and_paystatus",
            Gson().toJson(this)
        )
    }
    return false
}

fun String.loadAlipayBean(): EosAlipayBean {
    val cache = PrefsUtil.getString("eos_token_order_id_and_paystatus", "")
    // Returns the cached bean, or one built from empty strings and false when the key holds
    // nothing.
    if (cache.isNotEmpty()) {
        return Gson().fromJson<EosAlipayBean>(
            cache,
            EosAlipayBean::class.java
        )
    }
    return EosAlipayBean("","",false,"")
}
fun String.getOrderId(): String {
    val eosAlipayBean = loadAlipayBean()
    val cache = eosAlipayBean.orderID
    if ((cache?.isNotEmpty())!!) {
        return eosAlipayBean.orderID!!
    }
    return ""
}

fun String.isPaid(): Boolean {
    val eosAlipayBean = loadAlipayBean()
    try {
        // A null isPay throws on !!, and the catch turns that into false.
        return eosAlipayBean.isPay!!
    }catch (e:Exception){
        e.printStackTrace()
    }
    return false
}

/**
 * Uses the receiver as the single format argument: a template "%s EOS" with receiver "1.5" yields
 * "1.5 EOS".
 */
fun String.formatString(resId:Int): String {
    val template = CtxUtil.getString3(resId)
    return String.format(template, this)
}

fun String.clearOrderCache(){
    // Only the order id keys are removed; the saved order status and token under other keys stay.
    PrefsUtil.remove("eos_token_order_id")
    PrefsUtil.remove("eos_token_order_id_and_paystatus")
}
/**
 * 加载已存在的EOS账号
 */
fun getEosAccount2(isEOSWallet:Boolean): String {
    // A cached order wins. Only when none is cached does the account come from saveAccountInfo's
    // data, and an order that parses to null gives an empty string.
    val cache = PrefsUtil.getString("eos_token_order", "")
    if (cache.isNotEmpty()) {
        val eosAlipayOrderStatus =
            Gson().fromJson(
                cache,
                EosAlipayOrderStatus::class.java
            )
        if (eosAlipayOrderStatus != null) {
            return eosAlipayOrderStatus.eosAccount!!
        }
    } else {
        val account = loadAccountInfo(true).eosAccount!!
        return account
    }

    return ""
}

fun loadAccountInfo(isEOSWallet:Boolean): EosAccountInfo {
    val cache = PrefsUtil.getString("eos_token_user_manager", "")
    if (cache.isNotEmpty()) {
        val accountinfo =
            Gson().fromJson(
                cache,
                EosAccountInfo::class.java
            )
        if (accountinfo != null) {
            return accountinfo
        }
    }
    // With nothing cached or a null parse, an empty EosAccountInfo is returned instead of null.
    return EosAccountInfo()
}

/**
 * Example: with CNY tender, symbol "¥" and rateCNY 6.9, the result is "¥ 6.9"; otherwise rateUSD
 * follows the same symbol.
 */
fun BalanceCoin.formatCoinRate(): String {
    return if (ChainApp.getInstance().getApplicationComponent().getSettingManager().isCnyTender()) {
        "${ChainApp.getInstance().getApplicationComponent().getSettingManager()
            .getCurrencySymbol()} ${rateCNY}"
    } else {
        "${ChainApp.getInstance().getApplicationComponent().getSettingManager()
            .getCurrencySymbol()} ${rateUSD}"
    }
}

fun EosListTxModel.formatTxRate(): String {
    return if (ChainApp.getInstance().getApplicationComponent().getSettingManager().isCnyTender()) {
        "${ChainApp.getInstance().getApplicationComponent().getSettingManager()
            .getCurrencySymbol()} ${CNYrate}"
    } else {
        "${ChainApp.getInstance().getApplicationComponent().getSettingManager()
            .getCurrencySymbol()} ${USDrate}"
    }
}

fun TransferDetail.getTransferAmount(): String {
    return if (ChainApp.getInstance().getApplicationComponent().getSettingManager().isCnyTender()) {
        cnyAmount
    } else {
        usdAmount
    }
}

fun TransferDetail.getTransferCurrency(): String {
    // Returns the setting manager's currency symbol as text.
    return if (ChainApp.getInstance().getApplicationComponent().getSettingManager().isCnyTender()) {
        "${ChainApp.getInstance().getApplicationComponent().getSettingManager().getCurrencySymbol()}"
    } else {
        "${ChainApp.getInstance().getApplicationComponent().getSettingManager().getCurrencySymbol()}"
    }
}

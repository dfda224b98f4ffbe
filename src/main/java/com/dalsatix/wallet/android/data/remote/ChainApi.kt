package com.dalsatix.wallet.android.data.remote

import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.DataWallets
import com.dalsatix.wallet.android.data.model.DisItemPage
import com.dalsatix.wallet.android.data.model.HomeBean
import com.dalsatix.wallet.android.data.model.InviteCode
import com.dalsatix.wallet.android.data.model.MessageCenter
import com.dalsatix.wallet.android.data.model.RateConfig
import com.dalsatix.wallet.android.data.model.SweepQrcCodeBean
import com.dalsatix.wallet.android.data.model.market.MarketData
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.api.BaseApi
import com.fasterxml.jackson.databind.JsonNode
import com.lzy.okgo.cache.CacheMode
import com.dalsatix.wallet.api.ApiUtils
import com.lzy.okgo.model.HttpParams
import io.reactivex.Observable

/**
 * App-wide endpoints: update check, home page, messages, dapps, market, push binding, scanned
 * codes, and the cloud account's codes and state.
 */
object ChainApi : BaseApi() {

    /** The update check's answer as JSON text (its toString), for the update library. */
    fun checkUpdate(): Observable<JsonNode> {
        return get(Urls.APP_UPDATE, HttpParams("version", ApiUtils.appConfig.version), JsonNode::class.java)
    }

    /** The backend's settings: rates, invite-code rule, Google authenticator rule, links. */
    fun getRateConfig(): Observable<RateConfig> {
        return get(Urls.RATE_CONFIG, null, RateConfig::class.java, CacheMode.REQUEST_FAILED_READ_CACHE)
    }

    fun getHomeData(): Observable<HomeBean> {
        return get(Urls.HOME_DATA, null, HomeBean::class.java, CacheMode.REQUEST_FAILED_READ_CACHE)
    }

    fun getWallets(): Observable<DataWallets> {
        return get(Urls.WALLETS, null, DataWallets::class.java)
    }

    fun getMessages(page: Int, pageSize: Int, type: Int): Observable<MessageCenter> {
        val params = HttpParams()
        params.put("page", page)
        params.put("page_size", pageSize)
        params.put("type", type)
        return get(Urls.MESSAGES, params, MessageCenter::class.java)
    }

    fun getDappList(cate: String, regionId: Int, page: Int, pageSize: Int): Observable<DisItemPage> {
        val params = HttpParams()
        params.put("cate", cate)
        params.put("region_id", regionId)
        params.put("page", page)
        params.put("page_size", pageSize)
        return get(Urls.DAPP_LIST, params, DisItemPage::class.java)
    }

    fun getMarketData(coinTag: String, cacheMode: CacheMode): Observable<MarketData> {
        return get(Urls.MARKET_DATA, HttpParams("coin_tag", coinTag), MarketData::class.java, cacheMode)
    }

    /** Binds this device's push client id to the account; type says which wallet. */
    fun bindGt(clientId: String, type: Int): Observable<Void?> {
        val params = HttpParams("client_id", clientId)
        params.put("type", type)
        return post(Urls.BIND_PUSH, params, Void::class.java)
    }

    /** Asks the backend what a scanned link opens. */
    fun sweepQrCode(url: String): Observable<SweepQrcCodeBean> {
        return get(Urls.SWEEP_QRCODE, HttpParams("url", url), SweepQrcCodeBean::class.java)
    }

    fun getInviteCode(): Observable<InviteCode> {
        return get(Urls.INVITE_CODE, null, InviteCode::class.java)
    }

    /** Sends a verification code by SMS to that phone number. */
    fun sendSmsCode(country: String, phoneNumber: String): Observable<Void?> {
        val params = HttpParams("country", country)
        params.put("mobile", phoneNumber)
        return post(Urls.SEND_SMS_CODE, params, Void::class.java)
    }

    /** Sends a verification code to the logged-in account; type names the purpose ("1", "9", "10"). */
    fun sendVerifyCode(type: String): Observable<Void?> {
        return post(Urls.SEND_VERIFY_CODE, HttpParams("type", type), Void::class.java)
    }

    /** Passes the captcha of login step one; the backend then sends the login code. */
    fun verifyGeetest(seqNo: String, challenge: String, validate: String, seccode: String): Observable<Void?> {
        val params = HttpParams("seqNo", seqNo)
        params.put("geetest_challenge", challenge)
        params.put("geetest_validate", validate)
        params.put("geetest_seccode", seccode)
        return post(Urls.VERIFY_GEETEST, params, Void::class.java)
    }

    /** Binds a phone number to the logged-in account with the code sent to it. */
    fun bindPhone(country: String, phoneNumber: String, code: String, inviteCode: String): Observable<Void?> {
        val params = HttpParams("country", country)
        params.put("mobile", phoneNumber)
        params.put("verifycode", code)
        if (inviteCode.isNotEmpty()) {
            params.put("invitedCode", inviteCode)
        }
        return post(Urls.CENTER_VERIFY_CODE, params, Void::class.java)
    }

    fun getAccountInfo(): Observable<AccountInfo> {
        return get(Urls.CENTER_ACCOUNT_INFO, null, AccountInfo::class.java)
    }

    fun logout(): Observable<Void?> {
        return post(Urls.CENTER_LOGOUT, null, Void::class.java)
    }
}

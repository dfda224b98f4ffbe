/*
 * Wraps the cloud wallet's HTTP endpoints as RxJava Observables. Each method copies its arguments
 * into an OkGo HttpParams and usually leaves out optional fields that are empty. It then passes
 * the params, a path and the expected model class to a get or post call: these come from BaseApi,
 * or from LocalApi for the cloud address book. handleResponse overrides BaseApi's hook for
 * unwrapping a CmdResponse: code 0 yields the data, and every other code becomes a CmdException.
 * The object keeps no state of its own, so its methods share nothing between calls.
 */
package com.dalsatix.wallet.android.data.remote

import android.text.TextUtils

import com.dalsatix.wallet.android.data.model.AddressList
import com.dalsatix.wallet.android.data.model.AdvertDetail
import com.dalsatix.wallet.android.data.model.AdvertListData
import com.dalsatix.wallet.android.data.model.CertificateInfo
import com.dalsatix.wallet.android.data.model.ComplainDetail
import com.dalsatix.wallet.android.data.model.DataBalance
import com.dalsatix.wallet.android.data.model.DataCoinInfo
import com.dalsatix.wallet.android.data.model.DataNotices
import com.dalsatix.wallet.android.data.model.DelAddressBean
import com.dalsatix.wallet.android.data.model.GoogleData
import com.dalsatix.wallet.android.data.model.LoginResultData
import com.dalsatix.wallet.android.data.model.OTCResultData
import com.dalsatix.wallet.android.data.model.OffPayDetail
import com.dalsatix.wallet.android.data.model.OrderDetail
import com.dalsatix.wallet.android.data.model.OrderListData
import com.dalsatix.wallet.android.data.model.OtcDetailData
import com.dalsatix.wallet.android.data.model.PAYResultData
import com.dalsatix.wallet.android.data.model.PayAddressData
import com.dalsatix.wallet.android.data.model.TokenResultData
import com.dalsatix.wallet.android.data.model.TradeDetail
import com.dalsatix.wallet.android.data.model.TradeListData
import com.dalsatix.wallet.android.data.model.UploadResult
import com.dalsatix.wallet.android.features.sys.DangerWarnActivity
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.api.BaseApi
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.api.CmdResponse
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams

import io.reactivex.Observable

import java.io.File
import java.math.BigDecimal

/**
 * 云钱包 API，继承 BaseApi。
 */
object CenterApi : BaseApi() {

    /**
     * Turns a CmdResponse into its payload. Only code 0 returns data. Codes -999 and -998 throw
     * with msg as it came, and code 100014 first opens DangerWarnActivity for the cloud wallet
     * type and then throws. Any other code throws with msg passed through string concatenation. A
     * subscriber therefore sees either the data or a CmdException that keeps the server's code.
     */
    override fun <R> handleResponse(response: CmdResponse<R>): R {
        when (response.code) {
            -999 -> throw CmdException(response.code, response.msg)
            -998 -> {
                throw CmdException(response.code, response.msg)
            }

            100014 -> {
                // The warning screen opens as a side effect before the throw, so the caller's
                // error path still runs after it appears.
                DangerWarnActivity.show(WALLET_TYPE.CLOUD)
                throw CmdException(response.code, "" + response.msg)
            }

            0 -> {
                return response.data
            }

            else -> throw CmdException(response.code, "" + response.msg)
        }
    }

    /**
     * cloudToken 为空时不上传
     */
    fun bindCenterAccount(
        cid: String,
        cloudToken: String,
        flag: Int
    ): Observable<Void> {
        val params = HttpParams()
        params.put("cid", cid);
        params.put("flag", flag);

        if (cloudToken.isNotEmpty()){
            params.put("cloudToken", cloudToken);
        }
        return post<Void>(Urls.USER_OPT_BIND_CENTER, params, Void::class.java)
    }

    fun sendCloudVerifyCode(
        country: String,
        phoneNumber: String,
        verifycode: String,
    ): Observable<Void> {
        // mobile carries phoneNumber. All three values are sent even when empty, unlike the
        // optional fields in most other methods here.
        val params = HttpParams()
        params.put("country", country)
        params.put("mobile", phoneNumber)
        params.put("verifycode", verifycode)
        return post<Void>(Urls.CENTER_VERIFY_CODE, params, Void::class.java)
    }

    /**
     * 云钱包交易记录，pageIndex 为页码（1 为最新的一页），非首页时不使用缓存
     */
    fun getTradeList(
        coinId: String,
        pageIndex: Long = 1,
        pageSize: Int = 20,
        cacheMode: CacheMode = CacheMode.REQUEST_FAILED_READ_CACHE
    ): Observable<TradeListData> {
        val params = HttpParams()
        params.put("coinId", coinId)
        params.put("pageIndex", pageIndex)
        params.put("pageSize", pageSize)
        // Only the first page (pageIndex 1) uses the caller's cacheMode. Any later page always
        // uses NO_CACHE, whatever was passed in.
        val realCacheMode = if (pageIndex > 1L) CacheMode.NO_CACHE else cacheMode
        // The path is a literal here rather than a Urls constant, so a change to this route has to
        // be made on this line.
        return get("api/cuser/tx", params, TradeListData::class.java, realCacheMode)
    }

    fun getTradeDetail(
        txId: String,
        type: String,
    ): Observable<TradeDetail> {
        val params = HttpParams()
        params.put("txId", txId)
        params.put("type", type);
        return get<TradeDetail>(Urls.CENTER_GET_TXDETAIL, params, TradeDetail::class.java)
    }

    fun withdrawCoin(
        coinType: String,
        coinAddress: String,
        coinAmount: String,
        fee: String,
        pwd: String,
        remark: String,
        feeIsPlatform: Int,
        feeCoinId: String,
        googleAuthCode: String,
    ): Observable<Void> {
        // The address, amount, fee and capital password are always sent under snake_case keys. The
        // fee-coin pair, the Google code (sent as validCode) and remark are added only when
        // non-empty.
        val params = HttpParams()
        params.put("coin_type", coinType)
        params.put("coin_address", coinAddress)
        params.put("coin_amount", coinAmount)
        params.put("withdraw_fee", fee)
        params.put("capital_pword", pwd)
        // feeIsPlatform is sent only together with a fee coin. When feeCoinId is empty, isPlatform
        // is dropped whatever its value, so (1, empty) sends neither key.
        if (feeCoinId.isNotEmpty()){
            params.put("isPlatform", feeIsPlatform)
            params.put("feeCoinId", feeCoinId)
        }
        if (googleAuthCode.isNotEmpty()){
            params.put("validCode", googleAuthCode)
        }
        if (remark.isNotEmpty()) {
            params.put("remark", remark)
        }
        return post<Void>(Urls.CENTER_WITHDRAWCOIN, params, Void::class.java)
    }

    /** 设置币种的选择状态 */
    fun selectCoin(id: String, flag: Int): Observable<Void> {
        // The HttpParams constructor seeds the id entry, and flag is added after it. addCoin
        // builds the same two fields but posts them to a different route.
        val params = HttpParams("id", id)
        params.put("flag", flag)
        return post<Void>(Urls.CENTER_COINS_SELECT, params, Void::class.java)
    }

    /** 添加币种 */
    fun addCoin(id: String, flag: Int): Observable<Void> {
        val params = HttpParams("id", id)
        params.put("flag", flag)
        return post<Void>(Urls.CENTER_COINS_ADD, params, Void::class.java)
    }

    /** 搜索币种 */
    fun searchCoin(key: String): Observable<DataBalance> {
        // The search text goes under key_word, and an empty key is still sent.
        val params = HttpParams("key_word", key)
        return get<DataBalance>(Urls.CENTER_SEARCH, params, DataBalance::class.java)
    }

    /** 获取可管理的币种列表 */
    fun getManageableCoins(): Observable<DataBalance> {
        // Passing null params sends the GET with no query fields.
        return get<DataBalance>(Urls.CENTER_MANAGEABLE_COINS, null, DataBalance::class.java)
    }

    /** 调整币种的顺序 */
    fun sortCoins(ids: String): Observable<Void> {
        // ids is one string prepared by the caller, and this method sends it unchanged.
        val params = HttpParams("ids", ids)
        return post<Void>(Urls.CENTER_COINS_SORT, params, Void::class.java)
    }

    /** 钱包公告通知 */
    fun getNotices(): Observable<DataNotices> {
        return get<DataNotices>(Urls.CENTER_NOTICE, null, DataNotices::class.java)
    }

    /** 云钱包地址簿 */
    fun getCloudAddressBook(): Observable<AddressList> {
        // The address book calls run on LocalApi's get and post rather than the ones this object
        // inherits.
        return LocalApi.get<AddressList>(Urls.URL_CLOUD_ADDRESS_BOOK, null, AddressList::class.java)
    }

    /** 云钱包新增地址*/
    fun addCloudAddress(address: String, label: String, symbol: String): Observable<Void> {
        val params = HttpParams()
        params.put("address", address)
        params.put("label", label)
        params.put("symbol", symbol)
        return LocalApi.post<Void>(Urls.ADD_CLOUD_ADDRESS, params, Void::class.java)
    }

    /** 云钱包删除地址*/
    fun deleteCloudAddress(address_id: String): Observable<DelAddressBean> {
        // Unlike the other deletes here, this one returns a DelAddressBean instead of Void.
        val params = HttpParams()
        params.put("address_id", address_id)
        return LocalApi.post<DelAddressBean>(Urls.DELETE_CLOUD_ADDRESS, params, DelAddressBean::class.java)
    }

    fun getOtcDetail(symbol: String, type: String): Observable<OtcDetailData> {
        // Both filters are optional: an empty symbol or type leaves out that key. Two empty
        // strings therefore request OTC_DETAIL with no parameters.
        val params = HttpParams()
        if (symbol.isNotEmpty()){
            params.put("symbol", symbol)
        }
        if (type.isNotEmpty()){
            params.put("type", type)
        }
        return get<OtcDetailData>(Urls.OTC_DETAIL, params, OtcDetailData::class.java)
    }

    fun createOtcOrder(
        side: String,
        volume: String,
        advertId: String,
        payments: String?,
        desc: String?,
        pwd: String
    ): Observable<Void> {
        val params = HttpParams()
        params.put("side", side)
        // BigDecimal rewrites volume in plain numeric form, for example "0012.50" becomes "12.50".
        // A non-numeric or empty string throws NumberFormatException here, before any Observable
        // is returned.
        params.put("volume", BigDecimal(volume).toString())
        params.put("advertId", advertId)
        params.put("capitalPwd", pwd)
        // payments and desc are dropped when null or empty. desc travels under the key
        // description.
        if (!payments.isNullOrEmpty()){
            params.put("payments", payments)
        }
        if (!desc.isNullOrEmpty()){
            params.put("description", desc)
        }
        return post<Void>(Urls.OTC_CREATE_ORDER, params, Void::class.java)
    }

    fun getOtcOrderList(symbol: String, side: String, time: Long, type: Int): Observable<OrderListData> {
        // symbol and side are optional filters. start is always sent, with time as a Long.
        val params = HttpParams()
        if (symbol.isNotEmpty()){
            params.put("symbol", symbol)
        }
        if (side.isNotEmpty()){
            params.put("side", side)
        }
        params.put("start", time)
        return get<OrderListData>(Urls.OTC_ORDER_LIST, params, OrderListData::class.java)
    }

    fun getOtcAddressList(): Observable<PayAddressData> {
        return get<PayAddressData>(Urls.OTC_ADDRESS_LIST, null, PayAddressData::class.java)
    }

    fun addOtcAddress(
        payType: String,
        realName: String,
        payAccount: String,
        bankName: String?,
        subBankName: String?,
        fileImg: String
    ): Observable<Void> {
        val params = HttpParams()
        params.put("payType", payType)
        params.put("realName", realName)
        params.put("payAccount", payAccount)
        // 银行转账不上传收款图片
        if (payType != "bank_transfer") {
            params.put("file", File(fileImg))
        }
        // bankName and subBankName are each omitted when null or empty, independently of payType.
        if (!bankName.isNullOrEmpty()) {
            params.put("bankName", bankName)
        }
        if (!subBankName.isNullOrEmpty()) {
            params.put("subBankName", subBankName)
        }
        return post<Void>(Urls.OTC_ADDRESS_ADD, params, Void::class.java)
    }

    fun deleteOtcAddress(id: String): Observable<Void> {
        val params = HttpParams()
        params.put("id", id)
        return post<Void>(Urls.OTC_ADDRESS_DEL, params, Void::class.java)
    }

    fun createOtcAdvert(
        payCoin: String,
        side: String,
        coin: String,
        payments: String,
        price: String,
        volume: String,
        receiptIds: String,
        minTrade: String,
        maxTrade: String,
        limitTime: String,
        description: String,
        tradeType: String,
        rateScale: String,
        pwd: String,
    ): Observable<OTCResultData> {
        // price, volume, minTrade and maxTrade all pass through BigDecimal, so any one that is not
        // a number aborts the call with NumberFormatException before the request is built.
        // description and rateScale are optional, and the other fields are always sent.
        val params = HttpParams()
        params.put("payCoin", payCoin)
        params.put("side", side)
        params.put("coin", coin)
        params.put("payments", payments)
        params.put("price", BigDecimal(price).toString())
        params.put("volume", BigDecimal(volume).toString())
        params.put("minTrade", BigDecimal(minTrade).toString())
        params.put("maxTrade", BigDecimal(maxTrade).toString())
        params.put("limitTime", limitTime)
        if (description.isNotEmpty()){
            params.put("description", description)
        }
        params.put("tradeType", tradeType)
        if (rateScale.isNotEmpty()){
            params.put("rateScale", rateScale)
        }
        params.put("capitalPwd", pwd)
        return post<OTCResultData>(Urls.OTC_ADVERT_CREATE, params, OTCResultData::class.java)
    }

    fun getAdvertList(): Observable<AdvertListData> {
        return get<AdvertListData>(Urls.OTC_ADVERT_LIST, null, AdvertListData::class.java)
    }

    fun getAdvertDetail(id: String): Observable<AdvertDetail> {
        val params = HttpParams()
        params.put("advertId", id)
        return get<AdvertDetail>(Urls.OTC_ADVERT_DETAIL, params, AdvertDetail::class.java)
    }

    fun closeAdvert(id: String): Observable<Void> {
        val params = HttpParams()
        params.put("advertId", id)
        return post<Void>(Urls.OTC_ADVERT_CLOSE, params, Void::class.java)
    }

    fun uploadComplainFile(filePath: String): Observable<UploadResult> {
        // One path per call is attached, under the key files.
        val params = HttpParams("files", File(filePath))
        return post<UploadResult>(Urls.OTC_COMPLAIN_UPLOAD, params, UploadResult::class.java)
    }

    fun getComplainDetail(id: String): Observable<ComplainDetail> {
        val params = HttpParams()
        params.put("orderId", id)
        return get<ComplainDetail>(Urls.OTC_COMPLAIN_DETAIL, params, ComplainDetail::class.java)
    }

    fun addComplain(orderId: String, attachments: String, description: String): Observable<Void> {
        // attachments and description are each omitted when empty, so a complaint can go out with
        // only orderId.
        val params = HttpParams()
        params.put("orderId", orderId)
        if(attachments.isNotEmpty()){
        params.put("attachments", attachments)
        }
        if(description.isNotEmpty()){
        params.put("description", description)
        }
        return post<Void>(Urls.OTC_COMPLAIN_ADD, params, Void::class.java)
    }

    fun getOrderDetail(orderId: String, userType: String): Observable<OrderDetail> {
        val params = HttpParams()
        params.put("orderId", orderId)
        // userType "2" selects OTC_ORDER_M_DETAIL. Any other string, such as "1" or an empty one,
        // falls to OTC_ORDER_DETAIL. Both send the same orderId and parse into OrderDetail.
        if ("2" == userType) {
            return get<OrderDetail>(Urls.OTC_ORDER_M_DETAIL, params, OrderDetail::class.java)
        } else {
            return get<OrderDetail>(Urls.OTC_ORDER_DETAIL, params, OrderDetail::class.java)
        }
    }

    fun getOrderCertificate(orderId: String): Observable<CertificateInfo> {
        val params = HttpParams()
        params.put("orderId", orderId)
        return get<CertificateInfo>(Urls.OTC_CERTIFICATE, params, CertificateInfo::class.java)
    }

    /**
     * cancelOrder, markOrderPaid and confirmOrder each post orderId to their own route. Only
     * markOrderPaid adds payType.
     */
    fun cancelOrder(orderId: String): Observable<Void> {
        val params = HttpParams()
        params.put("orderId", orderId)
        return post<Void>(Urls.OTC_ORDER_CANCEL, params, Void::class.java)
    }

    fun markOrderPaid(orderId: String, payType: String): Observable<Void> {
        val params = HttpParams()
        params.put("orderId", orderId)
        params.put("payType", payType)
        return post<Void>(Urls.OTC_ORDER_DIDPAY, params, Void::class.java)
    }

    fun confirmOrder(orderId: String): Observable<Void> {
        val params = HttpParams()
        params.put("orderId", orderId)
        return post<Void>(Urls.OTC_ORDER_DIDCONFIRM, params, Void::class.java)
    }

    fun getAdvertConfig(): Observable<DataCoinInfo> {
        // This is sent as a POST with null params, while the other parameterless reads in this
        // object use get.
        return post<DataCoinInfo>(Urls.OTC_ADVERT_CONFIG, null, DataCoinInfo::class.java)
    }

    fun getOfflinePayDetail(qrcodeId: String): Observable<OffPayDetail> {
        val params = HttpParams()
        params.put("qrcodeId", qrcodeId)
        // qrcodeId is posted to OFFLINE_GETSYMBOLPRICE, and the reply is parsed as OffPayDetail.
        return post<OffPayDetail>(Urls.OFFLINE_GETSYMBOLPRICE, params, OffPayDetail::class.java)
    }

    fun submitOfflinePay(
        qrcodeId: String,
        goodamount: String,
        amount: String,
        payPass: String,
        extra: String
    ): Observable<PAYResultData> {
        // goodamount and amount are sent as the given strings, without the BigDecimal rewrite used
        // for OTC amounts. extra is omitted when empty.
        val params = HttpParams()
        params.put("qrcodeId", qrcodeId)
        params.put("goodamount", goodamount)
        params.put("amount", amount)
        params.put("payPass", payPass)
        if(extra.isNotEmpty()) {
            params.put("extra", extra)
        }
        return post<PAYResultData>(Urls.OFFLINE_SUBMIT, params, PAYResultData::class.java)
    }

    fun sendLoginStepOne(
        type: Int,
        country: String,
        phoneNumber: String,
        email: String,
        inviteCode: String
    ): Observable<LoginResultData> {
        val params = HttpParams()
        //手机 or 邮箱号验证
        if(type ==0){
            params.put("countryCode", country)
            params.put("loginName", phoneNumber)
        }else{
            params.put("loginName", email)
        }

        params.put("loginType", type)
        // The invite code goes under invitedCode, and only when non-empty.
        if(inviteCode.isNotEmpty()) {
            params.put("invitedCode", inviteCode)
        }
        return post<LoginResultData>(Urls.COMMON_SEND_LOGINSTEPONE, params, LoginResultData::class.java)
    }

    /**
     * 登录第二步
     */
    fun sendLoginStepTwo(
        verifycode: String,
        seqNo: String,
        googleCode: String,
    ): Observable<TokenResultData> {
        val params = HttpParams()
        params.put("seqNo", seqNo)
        params.put("verifyCode", verifycode)
        // TextUtils.isEmpty treats null and zero length alike. An empty googleCode leaves the key
        // out, while seqNo and verifyCode are always sent.
        if(!TextUtils.isEmpty(googleCode)) {
            params.put("googleCode", googleCode)
        }

        return post<TokenResultData>(Urls.COMMON_SEND_LOGINSTEPTWO, params, TokenResultData::class.java)
    }

    /**
     * 校验验证码
     */
    fun verifyCodeV2(
        verifycode: String
    ): Observable<Void> {
        val params = HttpParams()
        // The key here is verifyCode, whereas sendCloudVerifyCode uses verifycode.
        params.put("verifyCode", verifycode)

        return post<Void>(Urls.CENTER_VERIFY_CODE_V2, params, Void::class.java)
    }

    /**
     * 设置交易密码
     */
    fun setCapitalPassword(
        capitalpass:String
    ): Observable<Void> {
        val params = HttpParams()
        // The password is posted as given under capitalpass, with no transformation in this
        // method.
        params.put("capitalpass", capitalpass)

        return post<Void>(Urls.CENTER_SET_PASSWORD_v2, params, Void::class.java)
    }

    /** 获取GoogleSecret */
    fun getGoogleAuthSecret(): Observable<GoogleData>{
        // This is posted with null params, so the request carries no fields.
        return post<GoogleData>(Urls.USER_GOOGLE_AUTH_SECRET, null, GoogleData::class.java)
    }

    /** 绑定GoogleSecret */
    fun bindGoogleAuth(type:Int, validateCode:String, googleCode:String):Observable<Void>{
        val params = HttpParams()
        // validateCode, googleCode and type are all sent, even when the strings are empty.
        params.put("validateCode", validateCode)
        params.put("googleCode", googleCode)
        params.put("type", type)
        return post<Void>(Urls.USER_GOOGLE_AUTH_BIND,params,Void::class.java)
    }

    /** 校验谷歌验证码 */
    fun verifyGoogleCode(googleCode: String):Observable<Void>{
        val params = HttpParams()
        // verifyGoogleCode and openGoogleAuth post the same single googleCode field and differ
        // only in route.
        params.put("googleCode", googleCode)
        return post<Void>(Urls.USER_GOOGLE_AUTH_VERIFY,params,Void::class.java)
    }

    /** 打开GoogleSecret */
    fun openGoogleAuth(googleCode: String):Observable<Void>{
        val params = HttpParams()
        params.put("googleCode", googleCode)
        return post<Void>(Urls.USER_GOOGLE_AUTH_OPEN,params,Void::class.java)
    }
}

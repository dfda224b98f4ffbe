/*
 * Wraps the payment centre endpoints as RxJava Observables. Each call builds an OkGo HttpParams
 * and passes it to BaseApi's get or post, along with a URL from Urls and the expected response
 * class. Optional arguments that are null or empty are left out of the request rather than sent
 * blank. Only receivePayment posts, and every other call is a GET. handleResponse unwraps the
 * reply envelope as in LocalApi. It reacts to code 100014 by showing the danger warning for the
 * cloud wallet type before throwing.
 */
package com.dalsatix.wallet.android.data.remote

import com.dalsatix.wallet.android.data.model.CheckName
import com.dalsatix.wallet.android.data.model.CoinListData
import com.dalsatix.wallet.android.data.model.PaymentBean
import com.dalsatix.wallet.android.data.model.QRResultInfo
import com.dalsatix.wallet.android.data.model.QrcInfo
import com.dalsatix.wallet.android.data.model.TransferDetail
import com.dalsatix.wallet.android.data.model.TransferPage
import com.dalsatix.wallet.android.data.model.TxPayment
import com.dalsatix.wallet.android.features.sys.DangerWarnActivity
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.api.BaseApi
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.api.CmdResponse
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import io.reactivex.Observable

object PaymentApi : BaseApi() {

    /**
     * 获取充值支付编码
     *
     */
    fun getQrcInfo(amount: String?, symbol: String?): Observable<QrcInfo> {
        var httpParam=HttpParams()
        // Amount and symbol are sent only when non-empty, so a call with both null requests a code
        // with no parameters.
        if (!amount.isNullOrEmpty()) {
            httpParam.put("amount", amount)
        }
        if (!symbol.isNullOrEmpty()){
            httpParam.put("symbol",symbol)
        }
        return get(Urls.CENTER_PAYMENT_SET_QR, httpParam, QrcInfo::class.java)
    }

    /**
     * 估价手动转账
     *
     */
    fun checkManualPayment(countryCode: String?,
                           accountType: String,
                           email: String?,
                           phone: String?): Observable<PaymentBean> {
        var httpParam=HttpParams()
        // An empty accountType is not sent at all, yet it still falls into the email branch below,
        // because it is not "0".
        if (accountType.isNotEmpty()){
            httpParam.put("accountType",accountType)
        }
        // accountType "0" selects the phone route, which sends countryCode and phone. Any other
        // value sends email instead.
        if (accountType == "0") {
            if (!countryCode.isNullOrEmpty()) {
                httpParam.put("countryCode",countryCode)
            }
            if (!phone.isNullOrEmpty()) {
                httpParam.put("phone",phone)
            }
        } else {
            if (!email.isNullOrEmpty()) {
                httpParam.put("email",email)
            }
        }
        return get(Urls.CENTER_PAYMENT_RECEIVE_MANUALPAYMENT_CHECK, httpParam, PaymentBean::class.java)
    }

    /**
     * 验证姓名，获取payment地址
     *
     * @param surname
     * @param seq
     */
    fun checkManualPaymentName(surname: String,
                               seq: String): Observable<CheckName> {
        var httpParam=HttpParams()
        // Both surname and seq are required and are sent unchanged.
        httpParam.put("surname",surname)
        httpParam.put("seq",seq)
        return get(Urls.CENTER_PAYMENT_RECEIVE_MANUALPAYMENT_CHECK_NAME, httpParam, CheckName::class.java)
    }

    /**
     * 收款
     *
     */
    fun receivePayment(amount: String,
                       symbol: String,
                       seq: String,
                       remark: String?,
                       checkResult: String?,
                       pwd: String): Observable<TxPayment> {
        var httpParam=HttpParams()
        // Amount, seq, pwd and symbol are always sent. Remark and checkResult are added only when
        // non-empty.
        httpParam.put("amount",amount)
        httpParam.put("seq",seq)
        httpParam.put("pwd",pwd)
        httpParam.put("symbol",symbol)
        if (!remark.isNullOrEmpty()) {
            httpParam.put("remark",remark)
        }
        if (!checkResult.isNullOrEmpty()) {
            httpParam.put("checkResult",checkResult)
        }
        // This is the only POST in this object.
        return post(Urls.CENTER_PAYMENT_RECEIVE_PAYMENT, httpParam, TxPayment::class.java)
    }

    /**
     * 扫一扫链接
     *
     */
    fun sweepPaymentCode(url: String): Observable<QRResultInfo> {
        var httpParam=HttpParams()
        // The scanned text is sent as the url field for the server to resolve into QRResultInfo.
        httpParam.put("url",url)
        return get(Urls.CENTER_PAYMENT_RECEIVE_SWEEPPAYMENTCODE, httpParam, QRResultInfo::class.java)
    }


    /**
     * 转账详情接口
     *
     */
    fun getTransferDetail(txId: String, type: String): Observable<TransferDetail> {
        var httpParam=HttpParams()
        httpParam.put("txid",txId)
        // txid and type are both sent as given, and type is not checked here.
        httpParam.put("type",type)
        return get(Urls.CENTER_PAYMENT_RECEIVE_DETAIL, httpParam, TransferDetail::class.java)
    }

    /**
     * 转账列表
     *
     */
    fun getTransferList(type: String, pageNo: Int, pageSize: Int,
                        symbol: String?,
                        cacheMode: CacheMode): Observable<TransferPage> {
        var httpParam=HttpParams()
        // type, pageNo and pageSize are always sent, and the symbol filter is added only when
        // non-empty.
        httpParam.put("type",type)
        httpParam.put("pageNo",pageNo)
        httpParam.put("pageSize",pageSize)
        if (!symbol.isNullOrEmpty()){
            httpParam.put("symbol",symbol)
        }
        return get(Urls.CENTER_PAYMENT_RECEIVE_LISTS, httpParam, TransferPage::class.java)
    }


    /**
     * 搜索转账的币种接口
     *
     */
    fun searchTransferCoins(pageNo: Int, pageSize: Int, symbol: String?): Observable<CoinListData> {
        // Uses the same paging fields as searchCoins, but targets the endpoint for coins that can
        // be transferred.
        var httpParam=HttpParams()
        httpParam.put("pageNo",pageNo)
        httpParam.put("pageSize",pageSize)
        if (!symbol.isNullOrEmpty()){
            httpParam.put("symbol",symbol)
        }
        return get(Urls.CENTER_PAYMENT_RECEIVE_TRANSFERSYMBOL_COIN_SEARCH, httpParam, CoinListData::class.java)
    }


    /**
     * 搜索币种接口
     *
     */
    fun searchCoins(pageNo: Int, pageSize: Int, symbol: String?): Observable<CoinListData> {
        // An empty or null symbol omits the filter and leaves the search unrestricted by symbol.
        var httpParam=HttpParams()
        httpParam.put("pageNo",pageNo)
        httpParam.put("pageSize",pageSize)
        if (!symbol.isNullOrEmpty()){
            httpParam.put("symbol",symbol)
        }
        return get(Urls.CENTER_PAYMENT_RECEIVE_COIN_SEARCH, httpParam, CoinListData::class.java)
    }

    /**
     * Code 0 returns data. Every other code, including 100014, ends in a CmdException.
     */
    override fun <R> handleResponse(response: CmdResponse<R>): R? {
        when (response.code) {
            0 -> {
                return response.data
            }
            100014 -> {
                // Code 100014 shows the warning screen for WALLET_TYPE.CLOUD, then falls through
                // to the throw at the end.
                DangerWarnActivity.show(WALLET_TYPE.CLOUD)
            }
            -999 -> {
                // Codes -999 and -998 throw with the raw msg.
                throw CmdException(response.code, response.msg)
            }
            -998 -> {
                throw CmdException(response.code, response.msg)
            }
        }
        // The empty-string concatenation turns a null msg into the text "null".
        throw CmdException(response.code, "" + response.msg)
    }
}

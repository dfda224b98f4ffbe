/*
 * Wraps CenterApi calls for the cloud wallet account and keeps the inherited coins list and profit
 * in step with the server. Balances load through one getManageableCoins call that refills coins in
 * place and posts EventCloudBalanceRefresh.FROM_CACHE, while a bus subscription made at
 * construction refetches on FROM_NET. replaceBalances applies a local reorder, reports it through
 * sortCoins and then refetches. Most other methods forward their arguments to CenterApi and return
 * its Observable unsubscribed, so the caller picks threads and handles errors. createQrCodeBitmap
 * renders a QR image off the main thread.
 */
package com.dalsatix.wallet.android.data.managers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AdvertDetail
import com.dalsatix.wallet.android.data.model.AdvertListData
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.CertificateInfo
import com.dalsatix.wallet.android.data.model.ComplainDetail
import com.dalsatix.wallet.android.data.model.DataBalance
import com.dalsatix.wallet.android.data.model.DataCoinInfo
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
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.features.common.ChainProgressDialog
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventCloudBalanceRefresh
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lzy.okgo.cache.CacheMode

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * Each instance subscribes to the bus as soon as it is constructed, so balance refreshes can fire
 * before any method is called.
 */
class CenterWalletManager(private val context: Context) : BaseWalletManager() {

    // 收到网络刷新事件时重新请求币种和余额
    init {
        // Only FROM_NET triggers a refetch, and this class itself posts only FROM_CACHE, so its
        // own notifications never start another request.
        RxBus.toObservable(EventCloudBalanceRefresh::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it == EventCloudBalanceRefresh.FROM_NET) {
                    // Both consumers are empty, so a failed refetch is dropped and coins keeps its
                    // previous contents.
                    requestCoinsAndBalances().subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
                }
            })
    }

    /**
     * The list is cleared and refilled rather than reassigned, so anything already holding the
     * coins reference sees the new order. The cast throws if coins is not an ArrayList. Listeners
     * are told to redraw from memory first, then reportCoinIds pushes the order to the server.
     */
    fun replaceBalances(newBalances: List<BalanceCoin>) = coins.run {
        val activity = this as ArrayList<BalanceCoin>
        activity.clear()
        activity.addAll(newBalances)

        // 通知更新，不用从网络获取
        RxBus.post(EventCloudBalanceRefresh.FROM_CACHE)

        // 排序接口汇报，完成后刷新当前数据
        reportCoinIds()
    }

    /**
     * 根据key查询币种信息
     */
    fun getDataBalance(key: String): Observable<DataBalance> {
        return CenterApi.searchCoin(key)
    }


    /**
     * A coin with no address yields an empty string instead of null.
     */
    fun getCoinAddress(balanceCoin: BalanceCoin): String {
        return balanceCoin.address ?: ""
    }

    /**
     * 交易记录
     *
     * @param coinId 币种ID
     * @param page   页码，1 为最新的一页
     */
    fun getTradeList(coinId: String, page: Long = 1, limit: Int = 6, cacheMode: CacheMode = CacheMode.REQUEST_FAILED_READ_CACHE): Observable<TradeListData> {
        // With the okgo default REQUEST_FAILED_READ_CACHE, the network is tried first and the
        // cached page is used only when that request fails.
        return CenterApi.getTradeList(coinId, page, limit, cacheMode)
    }

    /**
     * 提现
     */
    fun submitWithdraw(coinType: String, coinAddress: String, coinAmount: String, fee: String, pwd: String, remark: String, withdrawType: Int, feeCoinId: String, googleAuthCode: String): Observable<Void> {

        return CenterApi.withdrawCoin(coinType,coinAddress,coinAmount,fee,pwd,remark,withdrawType,feeCoinId,googleAuthCode)
    }


    /**
     * 交易详情
     */
    fun getTradeDetail(txId: String, type: String): Observable<TradeDetail> {
        return CenterApi.getTradeDetail(txId,type)
    }

    /**
     * 绑定客户端标识到帐户
     */
    fun requestClientBinding(): Observable<Void> {
        // When no client id has been stored, the empty default is sent as is.
        val client_id = PrefsUtil.getString("key_client_id", "")
        val dev_id = ApiUtils.getDeviceId()
        return CenterApi.bindCenterAccount(client_id,dev_id,1)
    }

    /**
     * Both flags are dropped apart from refreshBalances, and requestBalances ignores that one as
     * well, so coins and balances always come from the same single request.
     */
    override fun requestCoinsAndBalances(refreshCoins: Boolean, refreshBalances: Boolean): Observable<Unit> = requestBalances(refreshBalances)

    override fun requestBalances(refresh: Boolean): Observable<Unit> = run {
        CenterApi.getManageableCoins()
            .compose(RxUtil.applySchedulers())
            .map {
                // Profit is replaced before the coins are refilled and before FROM_CACHE is
                // posted, so listeners reacting to the event read a profit that matches the new
                // list.
                profit = Profit(it.cny_status, it.usd_status, it.surplus_cny, it.surplus_usd)
                coins.run {
                    val activity = this as ArrayList<BalanceCoin>
                    activity.clear()
                    activity.addAll(it.coins)
                    // 通知更新
                    RxBus.post(EventCloudBalanceRefresh.FROM_CACHE)
                }
            }
    }


    /**
     * The non-cancelable dialog appears only on a cold start with an empty list. doFinally
     * dismisses it on completion, error or disposal. The stream emits whether any coins arrived;
     * for example, a server returning zero coins gives false. If coins are already held, it emits
     * true without any network call.
     */
    override fun requestCoinsAndBalances(context: Context): Observable<Boolean> = run {
        if (coins.isEmpty()) {
            val dialog = ChainProgressDialog(context).apply {
                setCancelable(false)
                setMessage(ResourceUtil.getString(R.string.waiting))
            }

            requestCoinsAndBalances().map { !coins.isEmpty() }
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe { dialog.show() }
                .doFinally { dialog.dismiss() }
        } else {
            Observable.just(true)
        }
    }


    private fun reportCoinIds() {
        val sb = StringBuilder()
        // Ids are joined with commas, and the separator is skipped after the last index. Ids a, b
        // and c give "a,b,c", and an empty list sends an empty string.
        coins.forEachIndexed { index, i -> sb.append("${i.id}${if (index == coins.size - 1) "" else ","}") }
        val ids = sb.toString()
        // doFinally refetches balances whether sortCoins succeeds or fails, so the local list is
        // always reconciled with the server's order. Errors from both calls are ignored.
        CenterApi.sortCoins(ids).compose(RxUtil.applySchedulers())
            //刷新当前数据
            .doFinally { requestBalances().subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()) }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
    }


    // 在后台线程生成二维码图片
    fun createQrCodeBitmap(uri: String, size: Int): Observable<Bitmap> {
        // fromCallable defers encoding until subscription, and a WriterException from encode
        // reaches the subscriber as onError. Encoding runs on the computation scheduler and the
        // bitmap is delivered on the main thread.
        return Observable.fromCallable {
            val matrix = QRCodeWriter().encode(uri, BarcodeFormat.QR_CODE, size, size)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            for (x in 0 until size) {
                for (y in 0 until size) {
                    // Every module is set pixel by pixel, black where the matrix bit is true and
                    // white otherwise, so a size of 300 makes 90,000 setPixel calls.
                    bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            bitmap
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The server-side change is not reflected in coins until the next requestBalances.
     */
    fun enableItem(id: String, type: Int): Observable<Void> = CenterApi.selectCoin(id, type)


    /**
     * Like enableItem, this leaves the local coins list untouched until balances are fetched
     * again.
     */
    fun disableItem(id: String, type: Int): Observable<Void> = CenterApi.addCoin(id, type)

    /**
     * 根据seq,验证验证码
     */
    fun verifyTokenBySeq(verifycode: String, seqNo: String, googleCode: String): Observable<TokenResultData> {
        // This is the second login step; register drives the first step through sendLoginStepOne.
        return CenterApi.sendLoginStepTwo(verifycode,seqNo,googleCode)
    }

    /**
     * 绑定&验证手机号
     */
    fun bindPhoneNumber(country: String, phoneNumber: String, verifycode: String): Observable<Void> {
        return CenterApi.sendCloudVerifyCode(country,phoneNumber,verifycode)
    }

    /**
     * 场外大盘
     */
    fun getOtcDetail(symbol: String, type: String): Observable<OtcDetailData> {
        return CenterApi.getOtcDetail(symbol,type)
    }

    /**
     * 添加收款方式
     */

    fun addPayMethod(payType: String, realName: String, payAccount: String, payInfo1: String?, payInfo2: String?, fileImg: String): Observable<Void> {
        return CenterApi.addOtcAddress(payType,realName,payAccount,payInfo1,payInfo2,fileImg)
    }

    /**
     * 删除收款方式
     */
    fun deleteRecord(id: String): Observable<Void> {
        return CenterApi.deleteOtcAddress(id)
    }

    /**
     * 获取收款地址
     */
    fun getPayAddress(): Observable<PayAddressData> {
        return CenterApi.getOtcAddressList()
    }

    /**
     * 发布广告
     */
    fun publishOtcAdvert(payCoin: String, side: String, coin: String, payments: String, price: String,
                         volume: String, receiptIds: String, minTrade: String, maxTrade: String
                         , limitTime: String, description: String, tradeType: String, rateScale: String, pwd: String)
            : Observable<OTCResultData> {
        return CenterApi.createOtcAdvert(payCoin, side, coin, payments, price, volume, receiptIds, minTrade, maxTrade
            , limitTime, description, tradeType, rateScale, pwd)
    }

    /**
     * 创建订单
     */
    fun tradeOnAdvert(side: String, volume: String, advertId: String, payment: String?,
                      receiptId: String?, pwd: String): Observable<Void> {
        // A null payment or receiptId is passed through to CenterApi unchanged.
        return CenterApi.createOtcOrder(side, volume, advertId, payment, receiptId, pwd)
    }

    fun getAdvertList(): Observable<AdvertListData> {
        return CenterApi.getAdvertList()
    }

    fun getAdvertDetail(id: String): Observable<AdvertDetail> {
        return CenterApi.getAdvertDetail(id)
    }

    fun cancelAdvert(id: String): Observable<Void> {
        return CenterApi.closeAdvert(id)
    }

    /**
     * Paging is by startId rather than page number, with 0 and 20 as the defaults for a first
     * request.
     */
    fun getOrderList(symbol: String, side: String, startId: Long = 0, limitTime: Int = 20): Observable<OrderListData> {
        return CenterApi.getOtcOrderList(symbol, side, startId, limitTime)
    }

    fun uploadFile(filePath: String): Observable<UploadResult> {
        return CenterApi.uploadComplainFile(filePath)
    }

    fun getComplainDetail(id: String): Observable<ComplainDetail> {
        return CenterApi.getComplainDetail(id)
    }

    fun submitComplain(orderId: String, attachments: String, description: String): Observable<Void> {
        return CenterApi.addComplain(orderId, attachments, description)
    }

    /**
     * 获取订单详情
     */
    fun getOrderDetail(orderId: String, userType: String): Observable<OrderDetail> {
        return CenterApi.getOrderDetail(orderId, userType)
    }

    fun getOrderCertificate(orderId: String): Observable<CertificateInfo> {
        return CenterApi.getOrderCertificate(orderId)
    }

    fun confirmOrder(orderId: String): Observable<Void> {
        return CenterApi.confirmOrder(orderId)
    }

    /**
     * 用户支付代币
     */
    fun markOrderPaid(orderId: String, payType: String): Observable<Void> {
        return CenterApi.markOrderPaid(orderId, payType)
    }

    /**
     * 撤销订单
     * @param orderId 订单号
     */
    fun cancelOrder(orderId: String): Observable<Void> {
        return CenterApi.cancelOrder(orderId)
    }

    /**
     * 币币配置
     */
    fun getCoinInfo(): Observable<DataCoinInfo> {
        return CenterApi.getAdvertConfig()
    }

    fun getOffPayDetail(qrcodeId: String): Observable<OffPayDetail> {
        return CenterApi.getOfflinePayDetail(qrcodeId)
    }

    /**
     * 二维码支付
     * @param amount 交易金额
     *
     */
    fun payByQrCode(qrcodeId: String, goodamount: String, amount: String, payPass: String, extra: String): Observable<PAYResultData> {
        // The good amount and the paid amount are sent as separate strings together with the pay
        // password and extra.
        return CenterApi.submitOfflinePay(qrcodeId, goodamount, amount, payPass, extra)
    }

    /**
     * 注册登录
     */
    fun register(i: Int, country: String, phoneNumber: String, email: String, inviteCode: String): Observable<LoginResultData> {
        // The integer i is passed to the first login step unchanged, alongside the phone and email
        // fields.
        return CenterApi.sendLoginStepOne(i, country, phoneNumber, email, inviteCode)
    }

    /**
     * 校验验证码
     */
    fun verifyCode(verifycode: String): Observable<Void> {
        return CenterApi.verifyCodeV2(verifycode)
    }

    /**
     * 设置资金密码
     * @param capitalpass 密码
     *
     */
    fun setCapitalPassword(capitalpass: String): Observable<Void> {
        return CenterApi.setCapitalPassword(capitalpass)
    }

    /**
     * 获取谷歌密钥相关信息
     */
    fun getGoogleData(): Observable<GoogleData> {
        return CenterApi.getGoogleAuthSecret()
    }

    /**
     * 关闭谷歌验证 (it stays bound)
     */

    fun closeGoogleAuth(validateCode: String, googleCode: String): Observable<Void> {
        // This differs from bindGoogleAuth only in the leading flag passed to the same endpoint: 0
        // here, 1 there.
        return CenterApi.bindGoogleAuth(0, validateCode, googleCode)
    }

    /**
     * 绑定谷歌
     */

    fun bindGoogleAuth(validateCode: String, googleCode: String): Observable<Void> {
        return CenterApi.bindGoogleAuth(1, validateCode, googleCode)
    }

    /**
     * 校验谷歌验证码
     * @param googleCode 验证码
     */
    fun verifyGoogleCode(googleCode: String): Observable<Void> {
        return CenterApi.verifyGoogleCode(googleCode)
    }

    /**
     * 开启谷歌验证
     * @param googleCode 验证码
     */
    fun openGoogleAuth(googleCode: String): Observable<Void> {
        // Opening goes through its own endpoint and takes only the Google code, while binding also
        // needs a validate code.
        return CenterApi.openGoogleAuth(googleCode)
    }
}

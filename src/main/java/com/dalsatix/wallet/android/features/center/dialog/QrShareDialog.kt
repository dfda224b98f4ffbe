/*
 * Shows an invite share image built from QR bitmaps and QrcInfo, and lets the user share it to
 * WeChat contacts or moments through ShareSDK, or save it to external storage. Callers set the
 * data with setQrInfo2 before show(). The first show() runs onCreate, which looks up the views;
 * show() then passes the bitmaps into the InviteMoneyShareView and builds fresh image share
 * params. shareTo reads the current image from that view when the user taps, and updateQrViews
 * pushes the stored bitmaps and amount title into the separate QR image views.
 */
package com.dalsatix.wallet.android.features.center.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK

import com.dalsatix.wallet.android.AppManager
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.QrcInfo
import com.dalsatix.wallet.android.features.sweets.InviteMoneyShareView
import com.dalsatix.wallet.android.util.CaptureViewUtil
import com.dalsatix.wallet.android.util.ShareUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setInvisible
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.api.ApiUtils
import com.just.agentweb.LogUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import org.jetbrains.anko.sdk25.coroutines.onClick

import timber.log.Timber

class QrShareDialog : Dialog {

    private var qrcInfo: QrcInfo? = null
    private var inviteCode: String? = null
    private var qrBitmap: Bitmap? = null
    private var coinQrBitmap: Bitmap? = null
    private lateinit var mInviteCode: InviteMoneyShareView

    private lateinit var mQr: ImageView
    private lateinit var mQrCoin: ImageView
    private lateinit var tvCoinTitle: TextView
    /**
     * The permission helper is tied to whichever activity AppManager reports as current when the
     * dialog is constructed.
     */
    private var rxPermissions = RxPermissions(AppManager.currentActivity())
    private var shareParams: Platform.ShareParams? = null


    constructor(ctx: Context, themeResId: Int) : super(ctx, themeResId)
    constructor(ctx: Context) : this(ctx, R.style.BaseChainDialogStyle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.dialog_share_or_save, null)
        setContentView(rootView)
        // Window sizing runs right after setContentView so the content fills the screen with no
        // decor padding.
        configureWindow()
        mInviteCode = rootView.findViewById(R.id.layout_share_img)
        tvCoinTitle = rootView.findViewById(R.id.tv_coin_number)
        val btnClose = rootView.findViewById<Button>(com.mlb.wallet.android.R.id.btn_close)
        LogUtils.e("LogUtils", "QrShareDialog onCreate()")
        mQr = rootView.findViewById(R.id.img_share_qr)
        mQrCoin = rootView.findViewById(R.id.img_share_coin_qr)
        btnClose.setOnClickListener {
            dismiss()
        }



        //分享到　微信好友
        findViewById<TextView>(R.id.tv_friend).onClick {
            shareTo("Wechat")


        }

        //分享到 微信朋友圈
        findViewById<TextView>(R.id.tv_friend_circle).onClick {
            shareTo("WechatMoments")

        }
        // Both share entries are shown only while ApiUtils.isShareEnabled() is true; otherwise
        // they are removed from the layout.
        findViewById<TextView>(R.id.tv_friend).visibility =
            if (ApiUtils.isShareEnabled()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_friend_circle).visibility =
            if (ApiUtils.isShareEnabled()) View.VISIBLE else View.GONE

        //保存图片到相册
        findViewById<TextView>(R.id.tx_save).setOnClickListener {
            val errorConsumer = Consumer<Throwable> {
                Timber.d(it.message)
            }


            // The image is written only if WRITE_EXTERNAL_STORAGE is granted. A denied result does
            // nothing, and a stream error is only logged at debug level.
            rxPermissions
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(Consumer<Boolean> {
                    if (it) {
                        // getInviteShareBitmap may return null, and then nothing is saved.
                        mInviteCode.getInviteShareBitmap()?.let { it1 ->
                            CaptureViewUtil.saveBitmap(
                                it1,
                                mInviteCode.createShareFileName()
                            )
                        }
                    }
                }, errorConsumer)
            val toast =
                Toast.makeText(context, R.string.share_saved_img, Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    /**
     * Only stores the values; they reach the views through show() or updateQrViews.
     */
    fun setQrInfo2(qrcInfo: QrcInfo?, qrBitmap: Bitmap?, coinQrBitmap: Bitmap?) {
        this.qrcInfo = qrcInfo
        this.qrBitmap = qrBitmap
        this.coinQrBitmap = coinQrBitmap
        LogUtils.e("LogUtils", "QrShareDialog setQrInfo()")
    }

    fun setInviteCode(code: String?) {
        this.inviteCode = code
    }


    /***
     * 显示对话框的时候需要进行处理，处理对话框的属性
     */
    override fun show() {
        super.show()
        val window = window
        val params = window.attributes
        // Because it runs after super.show(), this replaces the MATCH_PARENT width from
        // configureWindow with the screen width reported by ViewUtil.
        params.width = ViewUtil.getScreenWidth()
        window.attributes = params

        LogUtils.e("LogUtils", "QrShareDialog show()")
        // qrBitmap is forced non-null here, so setQrInfo2 must have supplied it before show().
        mInviteCode.setInviteInfo(
            coinQrBitmap,
            qrBitmap!!,
            qrcInfo
        )
        createShareParams()

    }

    /**
     * Needs onCreate to have run, because the lateinit image and title views are used here.
     */
    fun updateQrViews() {
        //qrBitmap 不要为空！
        if (qrBitmap != null) {
            mQr.setImageBitmap(qrBitmap)
        }
        // The coin QR view is shown only when a coin bitmap exists; otherwise it is collapsed with
        // setGone.
        if (coinQrBitmap != null) {
            mQrCoin.setImageBitmap(coinQrBitmap)
            setVisible(mQrCoin)
        } else {
            setGone(mQrCoin)
        }

        //二维码收款金额+币种
        qrcInfo?.let {
            // The unit-symbol title appears when either isAmountNull() or isSymbolNull() is true,
            // and both results are forced non-null. With no qrcInfo the title is hidden.
            if (it.isAmountNull()!! || it.isSymbolNull()!!){
                tvCoinTitle.text = it.getUnitSymbol()
                setVisible(tvCoinTitle)
            }else{
                setInvisible(tvCoinTitle)
            }

        } ?: setInvisible(tvCoinTitle)
    }


    /**
     * 设置window的属性
     */
    private fun configureWindow() {
        val window = window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setGravity(Gravity.FILL_VERTICAL)
        }
    }

    /**
     * 分享到微信好友或者朋友圈
     */
     fun shareTo(platform: String) {
        // The bitmap is fetched at share time so the current content of the share view is sent.
        // shareParams exists only after show() has called createShareParams.
        shareParams?.imageData = mInviteCode.getInviteShareBitmap()

        val wechat = ShareSDK.getPlatform(platform)
        // ShareUtil receives ShareSDK's callbacks for the share result.
        wechat.platformActionListener = ShareUtil
        wechat.share(shareParams)
    }

    fun createShareParams() {
        // The params carry only the image share type; imageData is filled in later by shareTo.
        val sp = Platform.ShareParams()

        sp.setShareType(Platform.SHARE_IMAGE)
        shareParams = sp
    }

}

package com.dalsatix.wallet.android.features.sweets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CaptureViewUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.QRCodeUtil

import org.jetbrains.anko.*

class InviteShareView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Stays null until one of the setInviteInfo overloads runs; while it is null or empty,
    // getInviteShareBitmap returns null and fileName falls back to the plain name.
    var inviteCode: String? = null

    lateinit var bgImg: ImageView

    lateinit var ivHiCoin: ImageView

    lateinit var tvInviteCode: TextView

    lateinit var ivQR: ImageView

    lateinit var tvInfo: TextView

    // Builds one RelativeLayout child that holds every view: a full-size background image, a logo
    // near the top, the code text at the bottom, the QR image in the centre and the info text
    // under the QR.
    init {
        relativeLayout {
            backgroundResource = R.mipmap.ic_invite_bg

            bgImg = imageView(R.mipmap.ic_invite_bg) {
                scaleType = ImageView.ScaleType.CENTER_CROP
                id = View.generateViewId()
            }.lparams(width = matchParent, height = matchParent)

            ivHiCoin = imageView(R.mipmap.ic_invite_hicoin) {
                id = View.generateViewId()
            }.lparams(width = wrapContent, height = wrapContent) {
                centerHorizontally()
                topMargin = dip(30)
            }

            tvInviteCode = textView {
                bottomPadding = dip(35)
                text = ""
                textColor = Color.parseColor("#0169db")
                textSize = 28f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }.lparams(width = wrapContent, height = wrapContent) {
                alignParentBottom()
                centerHorizontally()
            }

            // The QR view must be created before tvInfo, because tvInfo's below(ivQR) rule needs
            // ivQR's generated id.
            ivQR = imageView {
                id = View.generateViewId()
            }.lparams(width = dimen(R.dimen.sweets_invite_qr_size), height = dimen(R.dimen.sweets_invite_qr_size)) {
                centerInParent()
            }

            tvInfo = textView {
                textColor = Color.WHITE
                textSize = 16f
                text = CtxUtil.getString2(R.string.sweets_scan_qr)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }.lparams(width = wrapContent, height = wrapContent) {
                below(ivQR)
                centerHorizontally()
                verticalMargin = dip(5)
            }
        }
    }

    // Renders this view as it currently appears, so it should be called only after setInviteInfo
    // has filled it in.
    fun getInviteShareBitmap(): Bitmap? {
        return if (TextUtils.isEmpty(inviteCode)) null else CaptureViewUtil.captureView(this)
    }

    /** Name of the image file the share bitmap is saved as. */
    fun fileName(): String {
        // For example, code "AB12" gives "invitation_AB12.png", and a null or empty code gives
        // "invitation.png".
        return if (TextUtils.isEmpty(inviteCode)) "invitation.png" else "invitation_${inviteCode}.png"
    }

    // Encodes content into a square QR bitmap with the launcher icon as its logo. If createQRCode
    // returns null, nothing is updated and the previous code and images stay.
    fun setInviteInfo(code: String, content: String, info: String) {
        val qrSize = dimen(R.dimen.sweets_invite_qr_size)
        val qrBitmap = QRCodeUtil.createQRCode(content = content, width = qrSize, height = qrSize,
                logoResId = R.mipmap.ic_launcher)
        qrBitmap?.let {
            setInviteInfo(code, qrBitmap, info)
        }
    }

    fun setInviteInfo(code: String, qrBitmap: Bitmap, info: String) {

        this@InviteShareView.inviteCode = code
        tvInviteCode.text = code
        ivQR.imageBitmap = qrBitmap
        tvInfo.text = info
    }

    fun setInviteInfo(code: String, qrBitmap: Bitmap, info: String, bgImageUrl: String) {

        this@InviteShareView.inviteCode = code
        tvInviteCode.text = code
        ivQR.imageBitmap = qrBitmap
        tvInfo.text = info
        // Glide loads the URL asynchronously, so a capture taken right after this call may still
        // show the previous background.
        GlideApp.with(context)
                .load(bgImageUrl)
                .dontAnimate()
                .into(bgImg)
    }

}

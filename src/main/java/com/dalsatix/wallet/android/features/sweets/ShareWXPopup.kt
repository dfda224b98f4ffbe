package com.dalsatix.wallet.android.features.sweets

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.support.design.widget.BottomSheetDialog
import android.widget.LinearLayout
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.ShareUtil

/**
 * Bottom sheet that shares to WeChat friends or Moments, or to any other app. The QR code of an
 * invitation goes to WeChat as a picture; the text and link go to the other apps (and to WeChat
 * when there is no picture).
 */
open class ShareWXPopup(private val activity: Activity) : BottomSheetDialog(activity) {
    private var bitmap: Bitmap? = null
    protected var text: String = ""

    init {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.addView(entry(R.string.share_wechat_friend) { share("Wechat") })
        root.addView(entry(R.string.share_wechat_moments) { share("WechatMoments") })
        root.addView(entry(R.string.share_more) { shareText() })
        root.addView(entry(R.string.share_cancel) {})
        setContentView(root)
    }

    private fun entry(title: Int, action: () -> Unit) = TextView(activity).apply {
        setText(title)
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener {
            dismiss()
            action()
        }
    }

    fun showPopupWindow() = show()

    /** An invitation: the copy, code and link as text, the QR code as the picture. */
    fun setShareInfo(code: String, link: String, description: String, shareCopy: String, qrCode: Bitmap?, backgroundImg: String?) {
        bitmap = qrCode
        text = listOf(shareCopy.ifEmpty { description }, code, link).filter { it.isNotEmpty() }.joinToString("\n")
    }

    private fun share(platformName: String) {
        val image = bitmap
        if (image == null) {
            shareText()
            return
        }
        val params = Platform.ShareParams()
        params.shareType = Platform.SHARE_IMAGE
        params.imageData = image
        val platform = ShareSDK.getPlatform(platformName)
        platform.platformActionListener = ShareUtil
        platform.share(params)
    }

    private fun shareText() {
        if (text.isEmpty()) return
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }
}

package com.dalsatix.wallet.android.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.dalsatix.wallet.base.BaseApp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCodeUtil {
    /**
     * A black-on-white QR code of content, with the logo drawn over the middle fifth when
     * logoResId is not 0. Null for empty content or a failed encoding.
     */
    @JvmStatic
    fun createQRCode(content: String?, width: Int, height: Int, logoResId: Int = 0): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            // High error correction leaves the code readable under the logo.
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, EncodeHintType.MARGIN to 1)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height) { if (matrix.get(it % width, it / width)) Color.BLACK else Color.WHITE }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            if (logoResId != 0) {
                ContextCompat.getDrawable(BaseApp.getApplication(), logoResId)?.apply {
                    setBounds(width * 2 / 5, height * 2 / 5, width * 3 / 5, height * 3 / 5)
                    draw(Canvas(bitmap))
                }
            }
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

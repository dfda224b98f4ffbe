/*
 * A LinearLayout that inflates the share-QR layout and fills it with a QR bitmap, an optional coin
 * image, a unit-symbol label and the current account text, so that the inner qr_layout can be
 * captured as a bitmap for sharing. The constructor binds the views, so setInviteInfo should run
 * before getInviteShareBitmap for the capture to hold that data. inviteCode is set by the caller
 * and only affects createShareFileName.
 */
package com.dalsatix.wallet.android.features.sweets

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.QrcInfo
import com.dalsatix.wallet.android.util.CaptureViewUtil
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible

class InviteMoneyShareView: LinearLayout {
    private lateinit var context: Context

    constructor(ctx: Context): this(ctx, null)

    /**
     * Inflating with this as root attaches the layout's children directly to this view, so the
     * findViewById calls below can find them. The lateinit view fields are usable only after this
     * constructor has run.
     */
    constructor(ctx: Context, attrs: AttributeSet?): super(ctx, attrs) {
        context = ctx
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_share_qr, this)
        ivQR = findViewById<ImageView>(R.id.img_qr)
        img_qr_coin = findViewById<ImageView>(R.id.img_qr_coin)
        tvCoinNum = findViewById<TextView>(R.id.tv_coin_num)
        account = findViewById<TextView>(R.id.pay_item_account)
        qrLayout = findViewById<LinearLayout>(R.id.qr_layout)
    }

    lateinit var ivQR: ImageView

    lateinit var img_qr_coin: ImageView

    lateinit var tvCoinNum: TextView

    lateinit var account: TextView

    lateinit var qrLayout: LinearLayout

    /**
     * The QR bitmap is always set. A null coinBitmap hides the coin icon with setGone but does not
     * clear its previous image.
     */
    fun setInviteInfo(coinBitmap: Bitmap?, qrBitmap: Bitmap, inviteItem: QrcInfo?) {
        if (coinBitmap != null) {
            img_qr_coin.setImageBitmap(coinBitmap)
            img_qr_coin.setVisible()
        }else {
            img_qr_coin.setGone()
        }
        ivQR.setImageBitmap(qrBitmap)
        inviteItem?.let {
            // The label is hidden only when isAmountNull and isSymbolNull both return false;
            // otherwise it shows getUnitSymbol(). A null inviteItem falls into the run branch and
            // also hides it.
            if (!inviteItem.isAmountNull() && !inviteItem.isSymbolNull()){
                tvCoinNum.setGone()
            }else {
                tvCoinNum.text = inviteItem.getUnitSymbol()
                tvCoinNum.setVisible()
            }
        }?: kotlin.run {
            tvCoinNum.setGone()
        }
        // A null LiveData value passes null to setText, which a TextView shows as empty, yet the
        // view is still made visible.
        account.text = AccountInfoLiveData.getValue()?.accountInfo()
        account.setVisible()
    }

    var inviteCode: String? = null

    fun getInviteShareBitmap(): Bitmap {
        // Only qr_layout is captured, so the bitmap reflects whatever setInviteInfo last placed
        // there.
        return CaptureViewUtil.captureView(this.qrLayout)
    }

    // Falls back to the current timestamp when no invite code is set
    fun createShareFileName(): String {
        // For example, an inviteCode of "AB12" gives invitation_AB12.png, while null or "" gives
        // invitation_ followed by the current milliseconds and .png.
        return if (TextUtils.isEmpty(inviteCode)) "invitation_" + System.currentTimeMillis() + ".png" else "invitation_" + inviteCode + ".png"
    }
}

/*
 * Screen that fetches the user's invite code once on creation and shows the code, its description,
 * an optional background image and, when sharing is allowed, a QR code for the invite link. The
 * fetched InviteCode, background URL and QR bitmap are kept in fields that the copy, reward-rule
 * and invite buttons read later, so those taps do nothing until the request has succeeded. A
 * failed request is only printed, which leaves the screen in its initial state.
 */
package com.dalsatix.wallet.android.features.sweets

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.InviteCode
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.QRCodeUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.copyToClipboard
import com.dalsatix.wallet.android.util.extensions.showToast
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_invite_register.*
import org.jetbrains.anko.dimen

class InviteRegisterActivity : BaseActivity() {
    companion object {
        private const val TAG = "InviteRegisterActivity"
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteRegisterActivity::class.java))
        }
    }

    /**
     * Stays null until loadInviteCode succeeds, and each button handler checks it first.
     */
    private var inviteCode: InviteCode? = null
    private var sharePopup: ShareWXPopup? = null
    private var qrBitmap: Bitmap? = null
    private var backgroundImg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_register)
        iv_back.setOnClickListener {
            finish()
        }

        tv_copy_invite_code.setOnClickListener {
            if (!TextUtils.isEmpty(inviteCode?.invitecode)){
                // The !! cannot throw here because the isEmpty check above rejects a null code.
                copyToClipboard(inviteCode?.invitecode!!)
                showToast(R.string.share_copied_link)
            }
        }

        tv_reward_rule.setOnClickListener {
            inviteCode?.let {
                // A missing reward rule falls back to an empty string, so the dialog still opens.
                showCustomDialog(this, R.layout.dialog_introduce_coin, 11,
                    BaseDialogInfo(title = CtxUtil.getString2(R.string.sweets_reward_rule),
                        content = it.reward_rule?: "")
                )
            }
        }

        btn_invite.setOnClickListener {
            inviteCode?.let {
                // A new popup is built on each tap and replaces the previous reference. qrBitmap
                // is still null when canInviteShare was false, and a missing description or share
                // copy becomes an empty string.
                sharePopup = ShareWXPopup(this@InviteRegisterActivity)
                sharePopup?.showPopupWindow()
                sharePopup?.setShareInfo(it.invitecode, it.getInvite_link(), it.description?: "",
                    it.share_copy?: "", qrBitmap, backgroundImg)
            }
        }

        loadInviteCode()
    }

    private fun loadInviteCode() {
        ChainApi
            .getInviteCode()
            .compose(RxUtil.applySchedulers())
            .subscribe(Consumer<InviteCode> {
                // Success hands the result to showInviteCode, which fills the views and the fields
                // the buttons use.
                showInviteCode(it)
            }, Consumer<Throwable> {
                it.printStackTrace()
            })
    }

    private fun showInviteCode(code: InviteCode) {
        this.inviteCode = code
        // Inside run, this refers to the InviteCode, so the activity must be named as
        // this@InviteRegisterActivity for Glide and dimen.
        inviteCode?.run {
            backgroundImg = code.invite_backgroud_img
            tv_invite_code.text = this.invitecode
            tv_invite_desc.text = this.description
            // A null or empty URL skips loading, so img_bg_invite keeps whatever its layout
            // defines.
            if (!TextUtils.isEmpty(backgroundImg)){
                GlideApp.with(this@InviteRegisterActivity)
                    .load(code.invite_backgroud_img)
                    .dontAnimate()
                    .into(img_bg_invite)
            }
            if (this.canInviteShare) {
                val size = this@InviteRegisterActivity.dimen(R.dimen.sweets_invite_qr_size)
                // The QR encodes the invite link as a square whose side comes from the dimen
                // resource. It is kept in qrBitmap for the share popup as well as shown in iv_qr.
                qrBitmap = QRCodeUtil.createQRCode(this.getInvite_link(), size, size, R.mipmap.ic_launcher)
                qrBitmap?.let { innerIt ->
                    iv_qr.setImageBitmap(innerIt)
                }
            }
        }
    }
}

/*
 * Connects KycMainUI to two LiveData sources: kycInfo feeds showInfo, and idCard collects the
 * photo urls. A photo tap runs pickPhoto; the picker's result comes back through onActivityResult,
 * is uploaded, and is then shown as a thumbnail. commitPhotos sends the three urls with
 * KYCApi.certifyTwo and, on success, reloads the account and the verification info.
 */
package com.dalsatix.wallet.kyc

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.BoxingMediaLoader
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.base.BaseActivity
import com.dalsatix.wallet.common.showToast
import com.jaeger.library.StatusBarUtil
import io.reactivex.functions.Consumer
import org.jetbrains.anko.dip
import org.jetbrains.anko.setContentView
import timber.log.Timber

/**
 * The identity verification screen: the state and limits of both levels (KYCInfoLiveData), level 1
 * through IdentityInfoActivity, level 2 by uploading the three ID photos and submitting them.
 */
@Route(path = "/kyc/main")
class KycMainActivity : BaseActivity() {
    private val ui: KycMainUI by lazy { KycMainUI() }
    private val kycInfo = KYCInfoLiveData()
    /** The uploaded photos' urls; it notifies once every CardType has one. */
    private val idCard = KYCIdCardLiveData()
    /**
     * Kept in a field so that commitPhotos can remove and add this same observer again; a null
     * value is skipped.
     */
    private val kycInfoObserver = Observer<KYCInfo> { info -> if (info != null) ui.showInfo(info) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.b(this, ContextCompat.getColor(this, com.dalsatix.wallet.base.R.color.base_white))
        ui.setContentView(this)
        kycInfo.observe(this, kycInfoObserver)
        // It also hands over its first, empty map.
        idCard.observe(this, Observer { urls ->
            if (urls != null && urls.size >= CardType.values().size) ui.tvPhotoPrompt.setText(R.string.kyc_photos_ready)
        })
    }

    fun pickPhoto(type: CardType) {
        Boxing.of(BoxingConfig(BoxingConfig.Mode.SINGLE_IMG))
            .withIntent(this, BoxingActivity::class.java)
            .start(this, REQUEST_PHOTO + type.ordinal)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Maps the request code back to the card it was started for: 102 gives the CardType of
        // ordinal 2, while a code outside 100 to 102 gives null and returns here.
        val type = CardType.values().getOrNull(requestCode - REQUEST_PHOTO) ?: return
        val path = Boxing.getResult(data)?.firstOrNull()?.path
        // A cancelled pick, or a result with no path, returns before any upload.
        if (resultCode != Activity.RESULT_OK || path == null) return
        // The callback gets the uploaded url, or null on failure. The !! on the photo view holds
        // because KycMainUI puts one view in photos for every CardType.
        idCard.uploadIdInfoOss(type, path, Observer { url ->
            if (url == null) {
                showToast(getString(R.string.kyc_upload_failed))
            } else {
                BoxingMediaLoader.a().displayThumbnail(ui.photos[type]!!, path, dip(100), dip(70))
            }
        })
    }

    fun commitPhotos() {
        val urls = idCard.value
        // idCard is keyed by CardType, so a size equal to the number of types means every card has
        // a url, which the !! below rely on.
        if (urls == null || urls.size < CardType.values().size) {
            showToast(getString(R.string.kyc_err_prompt_full_info))
            return
        }
        KYCApi.certifyTwo(urls[CardType.FRONT]!!, urls[CardType.BACK]!!, urls[CardType.HEAD]!!)
            .compose(RxUtil.applySchedulers())
            .subscribe(Consumer<Void> {
                showToast(getString(R.string.kyc_two_commit_success))
                AccountInfoLiveData.refresh()
                // Observing again loads the info again.
                kycInfo.removeObserver(kycInfoObserver)
                kycInfo.observe(this, kycInfoObserver)
            }, Consumer<Throwable> {
                // Only a CmdException's message reaches the toast; any other error passes null to
                // showToast. Both kinds are logged.
                showToast((it as? CmdException)?.message)
                Timber.d(it.message)
            })
    }

    companion object {
        /** Request codes of the photo picker: this plus the CardType's ordinal. */
        private const val REQUEST_PHOTO = 100
    }
}

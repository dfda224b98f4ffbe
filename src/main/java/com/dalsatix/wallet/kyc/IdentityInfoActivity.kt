/*
 * Collects a user's name and ID number for the first KYC step, with the form's ID labels switching
 * between Chinese ID and other ID. The selected region starts as China and changes when an
 * AreaInfo event arrives on RxBus. Each region change goes through showArea, which sets the China
 * flag that commitIdInfo later sends. A successful submit refreshes the account data and closes
 * the screen.
 */
package com.dalsatix.wallet.kyc

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.wallet.android.data.model.AreaInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.base.BaseActivity
import com.dalsatix.wallet.base.CtxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.common.showToast
import com.jaeger.library.StatusBarUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale
import org.jetbrains.anko.setContentView
import timber.log.Timber

@Route(path = "/kyc/commit_idinfo")
class IdentityInfoActivity : BaseActivity() {
    private val ui: IdentityInfoUI by lazy { IdentityInfoUI() }
    private var chinaSelected: Boolean = true
    private var areaDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.b(this, ContextCompat.getColor(this, com.dalsatix.wallet.base.R.color.base_white))
        // The light status bar flag exists only from API 23; assigning it replaces any other
        // system UI flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
        }
        ui.setContentView(this)
        showArea(CtxUtil.getString3(R.string.kyc_mine_bind_china))
        // Region choices arrive as bus events, so the choice can be made on another screen; the
        // subscription lives until onDestroy.
        areaDisposable = RxBus.toObservable(AreaInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxUtil.applySchedulers())
            .subscribe(object : Consumer<AreaInfo> {
                override fun accept(areaInfo: AreaInfo) {
                    val areaName = getAreaDisplayName(areaInfo)
                    showArea(areaName)
                }
            })
    }

    override fun onDestroy() {
        // Disposing before super stops region events from updating a destroyed view.
        areaDisposable?.dispose()
        super.onDestroy()
    }

    fun showArea(area: String) {
        ui.etRegion.setText(area)
        // The China flag comes from the displayed text, so it matches only when the text equals
        // the localized China string exactly.
        chinaSelected = isChinaArea(area)
        ui.isChineseId = chinaSelected
        ui.updateIdLabels()
    }

    fun getAreaDisplayName(areaInfo: AreaInfo): String {
        val locale = Locale.getDefault()
        val language = locale.language

        return if (language.contains("zh")) {
            areaInfo.cnName
        } else {
            // Asterisks are stripped from English names before they are shown and compared.
            areaInfo.enName.replace("*", "")
        }
    }

    fun isChinaArea(cnName: String): Boolean {
        return cnName == CtxUtil.getString3(R.string.kyc_mine_bind_china)
    }

    fun commitIdInfo(name: String, idNum: String) {
        // KYCApi.certifyOne sends authType "3" for China and "1" for any other region.
        KYCApi.certifyOne(chinaSelected, name, idNum)
            .compose(RxUtil.applySchedulers())
            .subscribe(Consumer<Void> {
                // The account's levels changed: the screens that read them follow.
                AccountInfoLiveData.refresh()
                finish()
            }, Consumer<Throwable> {
                // Only a CmdException supplies the toast text; every error is also logged.
                showToast((it as? CmdException)?.message)
                Timber.d(it.message)
            })
    }

    companion object {
        fun start(context: Activity) {
            // This path must match the @Route path on the class.
            ARouter.getInstance().build("/kyc/commit_idinfo").navigation(context)
        }
    }
}

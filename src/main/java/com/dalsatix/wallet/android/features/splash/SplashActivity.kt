/*
 * Shows the splash layout, waits for the wallet login status plus a 1.5 second delay, then chooses
 * between the guide screen and the main screen. A stored pre_build int gates both the plugin
 * preload and the guide. checkAuthAndGoMain writes 240 into it, so the guide can appear only until
 * one launch has reached that method. Every path, including a login-status error, ends in
 * checkAuthAndGoMain, which asks for the PIN when one is set before opening MainActivity.
 */
package com.dalsatix.wallet.android.features.splash

import android.app.Activity
import android.os.Bundle
import com.dalsatix.component.preloadVirtualApk
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.WalletManager
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.sys.authorization.AuthType
import com.dalsatix.wallet.android.features.sys.authorization.authorize
import com.dalsatix.wallet.android.features.sys.authorization.notLockApp
import com.dalsatix.wallet.android.util.AvoidOnResult
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.api.ApiUtils
import com.just.agentweb.LogUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers

@notLockApp
class SplashActivity : BaseActivity() {
    @Inject
    lateinit var walletManager: WalletManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSplash()
        setContentView(R.layout.activity_img_splash)
        // walletManager is injected only here, so it cannot be used before this line.
        activityComponent().inject(this)

        // Without a local wallet, the stored local wallet settings are cleared before the login
        // status is read.
        if(!ApiUtils.hasLocalWallet()){
            LogUtils.e("LogUtils","localTokenAddress "+ApiUtils.hasLocalWallet() +" clearLocalWalletSetting")
            PrefsUtil.clearLocalWalletSetting()
        }else{
            LogUtils.e("LogUtils","localTokenAddress "+ApiUtils.hasLocalWallet())
        }
        walletManager.loginStatus()
                .compose(RxUtil.bindLifecycle(lifecycleProvider()))
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On the first launch this reads the default 0, so the plugin preloads and the
                    // guide can show. Later launches read 240, which still preloads because of the
                    // <= 240 check but skips the guide because of the < 240 check.
                    var pre_build = PrefsUtil.getInt("pre_build", 0)
                    if ( pre_build <= 240){
                        //预下载插件
                        preloadVirtualApk(this)
                    }
                    val bundle = ApiUtils.getAppInfo()?.metaData
                    // The flag comes from the metaData bundle, and a null bundle counts as no
                    // guide.
                    var guideMode =  bundle?.getBoolean("CHAIN_NEED_GUIDE")
                    if(guideMode !=null && guideMode ){
                        if (pre_build < 240 ){
                            // Only a RESULT_OK result passes the filter to reach
                            // checkAuthAndGoMain, and errors from the launch also lead there.
                            AvoidOnResult(this).startActivity(GuideActivity::class.java).filter {
                                it.resultCode == Activity.RESULT_OK
                            }.subscribe({
                                checkAuthAndGoMain()
                            }, {
                                checkAuthAndGoMain()
                            })
                        }else{
                            checkAuthAndGoMain()
                        }


                    }else{
                        checkAuthAndGoMain()
                    }
                }, {
                    // A login-status failure is logged, and the flow still continues to the
                    // authorization check.
                    Timber.e(it)
                    checkAuthAndGoMain()
                })

    }
    private fun  checkAuthAndGoMain(){
        // This is stored before navigation, so the next launch skips the guide even if
        // authorization does not succeed.
        PrefsUtil.putInt("pre_build", 240)
        if (ChainApp.getInstance().getApplicationComponent().getSettingManager().hasPin())
            authorize(this, AuthType.LAUNCH)
                .subscribe({
                    // MainActivity opens only when authorize emits true. A false value or an error
                    // opens nothing.
                    if(it)
                        openActivity(MainActivity::class.java,null)

                }, {
                    Timber.e(it)
                })
        else{
            openActivity(MainActivity::class.java,null)

        }

    }
}

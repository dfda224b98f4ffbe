/*
 * Shows the Google authenticator settings screen: a status item, an on/off switch and an exit
 * button, with account state coming from AccountInfoLiveData. The observer refreshes authStatus
 * and googleOpen, and the switch handler reads them to decide whether to open GoogleCodeActivity
 * with code 10 or 9. An RxBus subscription to EventGoogleAuthStatus shows a result snackbar and is
 * disposed in onDestroy. The companion launch only starts the screen while a cloud login exists,
 * and the exit button clears that login's token.
 */
package com.dalsatix.wallet.android.features.center.google

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.widget.Toast
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.databinding.ActivityGoogleSettingsBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.openAction
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventGoogleAuthStatus
import com.dalsatix.wallet.base.event.EventTokenChanged
import com.jaeger.library.StatusBarUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class GoogleSettingsActivity : BaseActivity() {
    lateinit var binding : ActivityGoogleSettingsBinding
    /**
     * Holds the string form of googleAuthStatus. It stays "" until the observer runs, so switch
     * clicks before then do nothing.
     */
    var authStatus = ""
    var googleOpen = false
    private var authStatusDisposable: Disposable? = null
    override fun getScreenName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            binding = DataBindingUtil.setContentView(this, R.layout.activity_google_settings);
            openAction(
                "",
                "click_eos_resource"
            )
            val initGoogleAuth = intent.getBooleanExtra("initGoogleAuth", false)
            StatusBarUtil.b(
                this,
                CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor)
            )
            binding.itemGoogleSwitch.setOnLSettingItemClick {

                // When the rate config forces codes and the authenticator is on, the switch is
                // blocked with an error snackbar. A null config counts as not forcing.
                if ((ChainApp.getInstance().getApplicationComponent().getWalletManager().rateConfig?.isForceCode() ?: false) && googleOpen){
                    ViewUtil.showErrorSnackbar(binding.layoutContent, CtxUtil.getString2(R.string.ga_linktxt_prompt5),-1)
                    return@setOnLSettingItemClick
                }
                if (authStatus == "1" ||authStatus == "2")
                    // Status "1" launches code 10 (the close title in the presenter), and "2"
                    // launches code 9 (the open title). Other statuses are ignored.
                    GoogleCodeActivity.start(this,if(authStatus =="1") 10 else 9)
            }
            // Kept so onDestroy can dispose it. Without that, events would keep reaching this
            // destroyed activity's binding.
            authStatusDisposable = RxBus.toObservable(EventGoogleAuthStatus::class.java)
                .compose(RxUtil.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when(it){
                      // OPEN and CLOSE get their own messages. Any other event shows the same
                      // message as the initGoogleAuth path.
                      EventGoogleAuthStatus.OPEN ->ViewUtil.showSuccessSnackbar(binding.layoutContent, CtxUtil.getString2(R.string.ga_linktxt_prompt3),-1)
                      EventGoogleAuthStatus.CLOSE ->ViewUtil.showSuccessSnackbar(binding.layoutContent, CtxUtil.getString2(R.string.ga_linktxt_prompt4),-1)
                      else ->ViewUtil.showSuccessSnackbar(binding.layoutContent, CtxUtil.getString2(R.string.ga_linktxt_prompt2),-1)
                    }
                },{
                    Timber.e(it)
                })

        binding.btnExit.setOnClickListener { clearTokenAndFinish() }

        // Tied to the activity lifecycle. LiveData delivers the current value once the activity
        // starts, so this can overwrite the switch and status set by the initGoogleAuth block
        // below.
        AccountInfoLiveData.observe(this, Observer { info ->
            if (info != null){
                // This reads AccountInfoLiveData.value rather than info. Calling toString on a
                // null status yields "null", which matches neither "1" nor "2".
                authStatus = AccountInfoLiveData.value?.googleAuthStatus.toString()
                googleOpen = info.isGoogleStatus
                binding.itemGoogleStatus.setRightText(info.googleSettingBindStatus)
                binding.itemGoogleSwitch.setSwitchStatus(info.isGoogleStatus)
                // the resulting value is not used
                if ((ChainApp.getInstance().getApplicationComponent().getWalletManager().rateConfig?.isForceCode() ?: false)){
                    true
                } else {
                    AccountInfoLiveData.value?.googleIsOpen() ?: return@Observer
                }
            }

        })

        // Shows the enabled state immediately, before any refreshed account info arrives.
        if (initGoogleAuth){
            ViewUtil.showSuccessSnackbar(binding.layoutContent, CtxUtil.getString2(R.string.ga_linktxt_prompt2),-1)
            binding.itemGoogleStatus.setRightText(CtxUtil.getString2(R.string.setting_linktxt_prompt3))
            binding.itemGoogleSwitch.setSwitchStatus(true)
        }
    }




    override fun onDestroy() {
        authStatusDisposable?.dispose()
        super.onDestroy()
    }

    private fun clearTokenAndFinish() {
        // The token is cleared in memory and in prefs before posting, so listeners reacting to
        // TOKEN_CHANGED_CLOUD see it already empty.
        ApiUtils.setCloudToken("")
        PrefsUtil.putString("cloud_token", "")
        RxBus.post(EventTokenChanged.TOKEN_CHANGED_CLOUD)
        finish()
    }

    companion object {

        fun launch(context: Context, initGoogleAuth: Boolean = false, isFromInter : GoogleAuthSettingsFrom = GoogleAuthSettingsFrom.SETTINGS) {
            // Without a cloud login, only an error toast is shown and no activity starts.
            if (ApiUtils.isCloudLogin()) {
                val intent = Intent(context, GoogleSettingsActivity::class.java)
                intent.putExtra("initGoogleAuth", initGoogleAuth)
                // The enum is stored as a Serializable under the same key that
                // GoogleCodePresenter.initFromIntent reads.
                intent.putExtra("type_from", isFromInter)
                context.startActivity(intent)
            } else {
                val toast = Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }


}

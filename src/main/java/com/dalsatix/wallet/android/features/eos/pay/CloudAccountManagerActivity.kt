/*
 * Shows account settings for a user logged in to the cloud wallet, and sends taps on each settings
 * row to the matching flow: password verification, KYC, or Google authenticator bind or settings.
 * The AccountInfoLiveData observer copies password, phone, country code, email and Google status
 * into fields that the click handlers read later. Until the first data arrives, taps use the
 * defaults: empty strings and mobileBound true. A RxBus subscription shows a success snackbar
 * after a password is set and is disposed in onDestroy. The exit button logs out of the cloud
 * account and closes the screen.
 */
package com.dalsatix.wallet.android.features.eos.pay

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.EosManagerModel
import com.dalsatix.wallet.android.databinding.ActivityCloudManagerBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.features.center.google.GoogleSettingsActivity
import com.dalsatix.wallet.android.features.center.google.bind.GoogleBindActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.openAction
import com.dalsatix.wallet.android.widget.LSettingItem
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventTokenChanged
import com.dalsatix.wallet.base.event.EventUserStatus
import com.jaeger.library.StatusBarUtil
import com.just.agentweb.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.io.Serializable

class CloudAccountManagerActivity:BaseActivity() {
    lateinit var binding:ActivityCloudManagerBinding
    private var eosModel: EosManagerModel? = null
    private var userStatusDisposable: Disposable? = null
    var capitalPassword: String = ""
    var mobileBound = true
    var mobileNumber : String = ""  //手机号码
    var email : String = ""         //邮箱
    var countryCode :String = ""
    var googleAuthStatus :String?= ""

    companion object {
        /**
         * Opens the screen only when ApiUtils.isCloudLogin() is true; otherwise it just shows a
         * toast. The model travels as a Serializable extra under "eosAccessCNY", which onCreate
         * reads back.
         */
        fun start(context: Context, eosManagermodel: EosManagerModel) {
            if(ApiUtils.isCloudLogin()){
                val intent = Intent(context, CloudAccountManagerActivity::class.java)
                intent.putExtra("eosAccessCNY", eosManagermodel as Serializable)
                context.startActivity(intent)
            }else{
                val toast = Toast.makeText(context,R.string.error_message, Toast.LENGTH_SHORT)
                toast.show()
            }

        }
    }
    override fun getPageTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this,R.layout.activity_cloud_manager)
        openAction("","click_eos_resource")
        // Expects start to have put the model in the intent, because the non-null cast throws if
        // the extra is absent.
        eosModel = intent.getSerializableExtra("eosAccessCNY") as EosManagerModel
        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor))

        binding.txCeratePriceDiscount.text = eosModel?.getAssetPrice()
        binding.txWalletTitle.text = CtxUtil.getString2(R.string.cloud_wallet_title)
        binding.authorityItem.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
            override fun onClick(isChecked: Boolean) {

                // The verification mode comes from two flags. With no password it is 3 if a mobile
                // is bound and 4 if not; with a password it is 5 or 6 the same way. For example,
                // no password and no phone gives 4. The contact values passed are those from the
                // last observed account data.
                LoginCodeActivity.startVerification(this@CloudAccountManagerActivity, if (capitalPassword.isNullOrEmpty()) {
                    if (mobileBound)
                        3
                    else
                        4
                } else {
                    if (mobileBound)
                        5
                    else
                        6
                }, email, countryCode, mobileNumber)
                if(capitalPassword.isNullOrEmpty()){
                    binding.authorityItem.setLeftText(getString(R.string.set_password))
                }
            }
        })

        // Only FROM_SET_PASSWORD triggers any UI; other events are ignored and stream errors are
        // only logged. The disposable is kept so onDestroy can end the subscription.
        userStatusDisposable = RxBus.toObservable(EventUserStatus::class.java)
            .compose(RxUtil.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { event ->
                when(event){
                    EventUserStatus.FROM_SET_PASSWORD ->{
                        ViewUtil.showSuccessSnackbar(binding.layoutContent, CtxUtil.getString2(R.string.center_set_password_succes), Snackbar.LENGTH_SHORT)
                    }
                    else -> {}
                }
            },Consumer { t ->
                Timber.e(t)

            })

        binding.itemKycLevel.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
            override fun onClick(isChecked: Boolean) {
                ARouter.getInstance().build("/kyc/main").navigation()
            }
        })

        binding.googleAuthItem.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
            override fun onClick(isChecked: Boolean) {
                LogUtils.e("LogUtils","googleStatus $googleAuthStatus")
                // A null or "0" status counts as not yet bound and opens the bind screen; any
                // other value opens the settings screen.
                if (googleAuthStatus == null || googleAuthStatus == "0") {
                    GoogleBindActivity.launch(this@CloudAccountManagerActivity)

                }else{
                    GoogleSettingsActivity.launch(this@CloudAccountManagerActivity)
                }
            }
        })

        binding.btnExit.setOnClickListener { clearCloudToken() }
        // The observer is bound to this activity's lifecycle. It reads the live data's current
        // value again instead of `data`, so the `!!` throws if any of those four fields is null.
        AccountInfoLiveData.observe(this, Observer<AccountInfo> { data ->
            if (data != null) {
                capitalPassword = AccountInfoLiveData.getValue()?.capitalPassword!!
                mobileNumber = AccountInfoLiveData.getValue()?.mobileNumber!!
                countryCode = AccountInfoLiveData.value?.countryCode!!
                email = AccountInfoLiveData.value?.email!!
                // An empty phone number marks the mobile as unbound, which switches the
                // verification mode to 4 or 6.
                mobileBound = mobileNumber.isNotEmpty()

                binding.itemKycLevel.setRightText(data.kycLevelDesc())
                binding.cloudAccountItem.setRightText(data.accountInfo())
                binding.googleAuthItem.setRightText(data.googleStatus)
                // The KYC row is clickable only while kycIsUnFinished() is true, so a finished KYC
                // level cannot reopen the KYC flow.
                binding.itemKycLevel.setClickable(data.kycIsUnFinished())
                // The label tracks whether a capital password exists: "set" when it is empty,
                // "update" otherwise.
                if (capitalPassword.isNullOrEmpty()) {
                    binding.authorityItem.setLeftText(getString(R.string.set_password))
                } else {
                    binding.authorityItem.setLeftText(getString(R.string.center_update_password))
                }
                googleAuthStatus = AccountInfoLiveData.value?.googleAuthStatus

            }
        })
    }

    override fun onDestroy() {
        // Disposing here stops bus events from reaching the binding after the activity is gone.
        userStatusDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The token and saved login are cleared before TOKEN_CHANGED_CLOUD is posted, so subscribers
     * react to an already logged-out state; then the screen closes.
     */
    private fun clearCloudToken(){
        ApiUtils.setCloudToken("")
        PrefsUtil.clearCloudLogin()
        RxBus.post(EventTokenChanged.TOKEN_CHANGED_CLOUD)
        finish()
    }
}

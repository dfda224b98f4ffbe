/*
 * Runs the screen where the user types a received verification code, and optionally a second
 * authenticator code, to finish a login or verification step. Companion factories pack the code
 * type, target address and an optional challenge result into Intent extras, or route to the Google
 * auth dialog or GoogleCodeActivity when the wallet config calls for it. onCreate passes the
 * Intent to the presenter, fills the labels from it and wires the send and confirm buttons. The
 * presenter answers through the LoginCodeMvpView callbacks. One 60-second CountDownTimer, reset by
 * setResendState, limits how often a code can be resent.
 */
package com.dalsatix.wallet.android.features.center.code

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.GtTestCode
import com.dalsatix.wallet.android.databinding.ActivityCodeVerifyBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.google.GoogleAuthSettingsFrom
import com.dalsatix.wallet.android.features.center.google.GoogleCodeActivity
import com.dalsatix.wallet.android.features.center.google.showGoogleAuthDialog
import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.android.util.extensions.isGoogleOpen
import com.dalsatix.wallet.android.util.extensions.mapCodeToAction
import com.dalsatix.wallet.android.util.extensions.pasteText
import com.dalsatix.wallet.android.util.extensions.resolveGoogleBind
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventTokenChanged
import com.dalsatix.wallet.base.utils.hideKeyboard
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.just.agentweb.LogUtils
import com.quavilio.pocketeos.utils.ChainGt
import com.yjkj.dalsatix.new_version.view.Gt3GeeListener

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.Serializable
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LoginCodeActivity : BaseActivity(), LoginCodeMvpView {

    @Inject
    lateinit var presenter: LoginCodePresenter

    lateinit var binding: ActivityCodeVerifyBinding
    /**
     * Created in onCreate and released in onDestroy; it is only used when the presenter reports a
     * code type that needs the extra challenge before sending.
     */
    private var chainGt: ChainGt? = null
    /**
     * Only the phone and email factories put the "ga" extra, so screens opened by
     * startVerification or startSetPasswordVerify read false and hide the second code input.
     */
    private var showGaInput = false

    companion object {
        private const val TAG = "LoginActivity"
        /**
         * The cast makes putExtra pick its Serializable overload for the challenge result. "ga" is
         * read back in onCreate to decide whether the second code field is shown.
         */
        fun startForPhoneVerify(context: Context, type: Int, getTest: GtTestCode, country: String, phoneNumber: String, showGaInput: Boolean) {
            val intent = Intent(context, LoginCodeActivity::class.java)
            intent.putExtra("codeType", type)
            intent.putExtra("codeParams", getTest as Serializable)
            intent.putExtra("codeCountry", country)
            intent.putExtra("phoneNumber", phoneNumber)
            intent.putExtra("ga", showGaInput)
            context.startActivity(intent)
        }

        /**
         * Unlike the phone variant, this writes no "codeCountry" or "phoneNumber" extra, so those
         * keys are absent from the Intent.
         */
        fun startForEmailVerify(context: Context, type: Int, getTest: GtTestCode, email: String, showGaInput: Boolean) {
            val intent = Intent(context, LoginCodeActivity::class.java)
            intent.putExtra("codeType", type)
            intent.putExtra("codeParams", getTest as Serializable)
            intent.putExtra("email", email)
            intent.putExtra("ga", showGaInput)
            context.startActivity(intent)
        }

        /**
         * The first matching branch wins: if resolveGoogleBind says binding is still required, the
         * bind dialog is shown; otherwise, if isGoogleOpen, GoogleCodeActivity opens; only then
         * does this screen open, with no challenge result and no "ga" flag. A null rateConfig
         * counts as not forced.
         */
        fun startVerification(context: Activity, type: Int, email: String, country: String, phoneNumber: String) {
            val isForceBindGoogleAuth = ChainApp.getInstance().getApplicationComponent().getWalletManager().rateConfig?.isForceCode() ?: false
            LogUtils.e("LogUtils","isForceBindGoogleAuth ${isForceBindGoogleAuth}")
            when {
                resolveGoogleBind(isForceBindGoogleAuth) -> {

                    showGoogleAuthDialog(context, mapCodeToAction(type), GoogleAuthSettingsFrom.SETTINGS_NEWPASSWORD)
                }

                isGoogleOpen(isForceBindGoogleAuth) -> {
                    GoogleCodeActivity.start(context, 8, GoogleAuthSettingsFrom.SETTINGS_NEWPASSWORD)

                }

                else -> {
                    val intent = Intent(context, LoginCodeActivity::class.java)
                    intent.putExtra("codeType", type)
                    intent.putExtra("email", email)
                    intent.putExtra("codeCountry", country)
                    intent.putExtra("phoneNumber", phoneNumber)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * Each !! throws if the account info or its mobile number, country code or email is null,
         * so call this only after AccountInfoLiveData holds a full account. The routing matches
         * startVerification but uses the OTHER source.
         */
        fun startSetPasswordVerify(context: Activity) {
            val value = AccountInfoLiveData.value
            val inputPhone: String = value?.mobileNumber!!
            val inputCountryCode: String = AccountInfoLiveData.value?.countryCode!!
            val email: String = AccountInfoLiveData.value?.email!!
            val bindMobile = inputPhone.isNotEmpty()

            val isForceBindGoogleAuth = ChainApp.getInstance().getApplicationComponent().getWalletManager().rateConfig?.isForceCode() ?: false
            when{
                resolveGoogleBind(isForceBindGoogleAuth) -> {
                    showGoogleAuthDialog(context, "setPassword", GoogleAuthSettingsFrom.OTHER)
                }
                isGoogleOpen(isForceBindGoogleAuth) -> {
                    GoogleCodeActivity.start(context, 8, GoogleAuthSettingsFrom.OTHER)
                }
                else -> {

                    val intent = Intent(context, LoginCodeActivity::class.java)
                    // An empty mobile number gives type 4 and any other gives 3; for example,
                    // mobileNumber "" gives 4.
                    intent.putExtra("codeType", if (bindMobile) 3 else 4)
                    intent.putExtra("email", email)
                    intent.putExtra("codeCountry", inputCountryCode)
                    intent.putExtra("phoneNumber", inputPhone)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_code_verify)

        // Injection must come before the presenter is touched; the lateinit presenter would throw
        // UninitializedPropertyAccessException otherwise.
        activityComponent().inject(this)

        presenter.attachView(this)
        // The Intent is handed over before the label getters below, which the presenter answers
        // for this screen.
        presenter.parseExtras(intent)
        chainGt = ChainGt(this)

        // 修改标题提示语
        binding.txWalletTitle.text = presenter.getTitle()
        binding.btnLogin.text = presenter.getConfirmText()
        binding.txCeratePriceDiscount.text = presenter.getAccountDisplay()
        binding.txUpdateTips.visibility = presenter.getPasswordVisibility()
        binding.txUpdateTips.text = presenter.getPasswordPrompt()

        // The button starts disabled; the text-change stream below turns it on once the code field
        // is non-empty.
        binding.btnLogin.isEnabled = false
        
        StatusBarUtil.b(this@LoginCodeActivity, ContextCompat.getColor(this, R.color.chain_wallet_home_item_route_nor))


        // debounce emits on RxJava's computation scheduler, so observeOn moves the result back to
        // the main thread before the button is touched.
        RxTextView.textChanges(binding.etSmscode)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.bindPresenter(presenter))
                .subscribe {
                    binding.btnLogin.isEnabled = !it.isNullOrEmpty()
                }

        // The timer runs 60000 ms with 1000 ms ticks. The label uses integer division, so
        // millisUntilFinished 42500 shows "(42s) " before the resend text.
        countTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetSmscode.setTextColor(CtxUtil.getColor(R.color.chain_text_grey_5))
                binding.btnGetSmscode.text = "(" + (millisUntilFinished / 1000).toString() + "s) " + getString(R.string.user_bind_resend_verify_code)
            }

            // When the timer ends, the button goes back to its enabled look in the grey_0 colour.
            override fun onFinish() {
                setResendState(state = true, content = getString(R.string.user_bind_resend_verify_code))

            }
        }


        // Challenge code types send only after the challenge succeeds; other types start the
        // countdown and send at once.
        binding.btnGetSmscode.setOnClickListener {
            if (presenter.isGtCodeType()) {
                chainGt?.startVerification(object : Gt3GeeListener {

                    // The result is stored before startCountDown calls onSendClick, so the
                    // presenter already holds it when the send starts.
                    override fun onCodeReceived(result: GtTestCode) {
                        LogUtils.e("onSuccess", "result")
                        presenter.updateGtTestCode(result)
                        startCountDown()
                        binding.etSmscode.requestFocus()
                    }
                })
            } else {
                startCountDown()
                binding.etSmscode.requestFocus()
            }
        }

        // The raw text of both fields is passed; gaCode is an empty string when the second input
        // is hidden.
        binding.btnLogin.setOnClickListener {
            val code = binding.etSmscode.text.toString()
            val gaCode = binding.etGaCode.text.toString()
            presenter.confirm(code, gaCode)
        }
        
        showGaInput = intent.getBooleanExtra("ga", false)
        val llGaTip = findViewById<LinearLayout>(R.id.ll_ga_tip)
        llGaTip.visibility = if (showGaInput) View.VISIBLE else View.GONE
        val rlGaCodeInput = findViewById<RelativeLayout>(R.id.rl_input_ga)
        rlGaCodeInput.visibility = if (showGaInput) View.VISIBLE else View.GONE
        // 粘贴按钮
        val btnPaste = findViewById<TextView>(R.id.btn_paste)
        btnPaste.setOnClickListener(View.OnClickListener {
            // Pastes into the second code field only, not the SMS code field.
            findViewById<EditText>(R.id.et_ga_code).pasteText()
        })
    }

    /**
     * Cancelling the timer stops onTick from writing to the binding after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
        countTimer.cancel()
        chainGt?.destroy()
    }

    /**
     * Assigned in onCreate, so any use before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var countTimer: CountDownTimer

    override fun getBasePresenter(): BasePresenter<*>? {
        return presenter
    }

    override fun getPageTitle(): String {
        return ""
    }

    /**
     * Progress is dismissed before the error snackbar is shown, so no loading dialog stays over
     * it.
     */
    override fun onLoadError() {
        hideProgress()
        showErrorSnackbar()
    }
    
    override fun showProgress() {
        showLoadingDialog()
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showSnackbar(message: String) {
        val coordinatorLayout = binding.layoutContent
        ViewUtil.showErrorSnackbar(coordinatorLayout, message, -1)
    }

    /**
     * Posts the token change, records the cloud wallet scene and refreshes the account before
     * opening MainActivity; this screen does not finish itself here.
     */
    override fun onLoginSuccess() {
        RxBus.post(EventTokenChanged.TOKEN_CHANGED_CLOUD)
        PrefsUtil.put("pre_scene", WALLET_TYPE.CLOUD.name)
        AccountInfoLiveData.refresh()
        launchActivity(MainActivity::class.java, null)

    }

    /**
     * finish removes this screen, so going back from the password screen does not return here.
     */
    override fun onNeedSetPassword() {
        SetPasswordActivity.start(this, false)
        finish()
    }

    /**
     * Stops any running countdown at once and makes the resend button active again.
     */
    override fun onCodeSent() {
        setResendState(true, getString(R.string.user_bind_resend_verify_code))
    }

    /**
     * The timer is always cancelled and the button always enabled; state only picks the colour:
     * true gives grey_0 and false gives grey_5.
     */
    fun setResendState(state: Boolean, content: String) {
        countTimer.cancel()
        binding.btnGetSmscode.isEnabled = true
        binding.btnGetSmscode.setTextColor(CtxUtil.getColor(if (state) R.color.chain_text_grey_0 else R.color.chain_text_grey_5))
        binding.btnGetSmscode.text = content
    }

    /**
     * The button is locked and the timer started before the presenter is asked to send, so a
     * second tap cannot start a parallel request.
     */
    fun startCountDown() {
        binding.btnGetSmscode.isEnabled = false
        countTimer.start()
        presenter.onSendClick()
    }

    /**
     * Lets the presenter restart the countdown, which also calls onSendClick again.
     */
    override fun onResendCode() {
        startCountDown()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

}

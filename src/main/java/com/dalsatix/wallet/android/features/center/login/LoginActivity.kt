/*
 * Runs the login screen, where the user enters a phone number with a dialing code or, when email
 * registration is enabled, an email address, plus an invite code. Debounced text watchers enable
 * the login button, and submitLogin validates the active tab before handing every field to
 * presenter.register. The presenter calls back through LoginMvpView, and startGeetestVerify sends
 * the verification result, stamped with the presenter's seqNo, to LoginCodeActivity. The
 * nationCode, mobilePhone and email fields are captured in submitLogin and read later in that
 * callback, so a submit must come before verification.
 */
package com.dalsatix.wallet.android.features.center.login

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AreaInfo
import com.dalsatix.wallet.android.data.model.GtTestCode
import com.dalsatix.wallet.android.data.model.NoteItem
import com.dalsatix.wallet.android.databinding.ActivityLoginBinding
import com.dalsatix.wallet.android.features.area.SelectAreaActivity
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.code.LoginCodeActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.StringUtil
import com.dalsatix.wallet.base.utils.SystemUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.booleanToVisibilityInvisible
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.just.agentweb.LogUtils
import com.quavilio.pocketeos.utils.ChainGt
import com.yjkj.dalsatix.new_version.view.Gt3GeeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity(), LoginMvpView {
    /**
     * Injected by activityComponent().inject in onCreate, and returned by getBasePresenter.
     */
    lateinit var presenter: LoginPresenter
    lateinit var binding: ActivityLoginBinding

    private var chainGt: ChainGt? = null
    /**
     * Created in onCreate. onDestroy and setResendButtonState cancel it, so both rely on onCreate
     * having built it.
     */
    private lateinit var countTimer: CountDownTimer

    override fun getBasePresenter(): BasePresenter<*> = presenter

    /**
     * These three are snapshots taken in submitLogin, so the verification callback sees the values
     * as they were when the user submitted.
     */
    var nationCode = ""
        private set
    var mobilePhone = ""
        private set
    var email = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // Injection must come before attachView and before any later call to presenter in this
        // method.
        activityComponent().inject(this)
        presenter.attachView(this)

        // The button stays disabled until updateLoginButtonState finds text in the field for the
        // active tab.
        binding.btnLogin.isEnabled = false

        StatusBarUtil.b(
            this,
            ContextCompat.getColor(this, R.color.chain_wallet_home_item_route_nor)
        )
        // This is only the starting dialing code; an AreaInfo event replaces it.
        binding.tvNationCode.text = SystemUtil.getDialingCode()

        binding.ivFinish.setOnClickListener { finish() }

        binding.etInviteCode.hint = presenter.getInviteCodeHint()
        binding.layoutTips.visibility = booleanToVisibilityInvisible(ApiUtils.isInviteTipsHidden())

        // Any AreaInfo posted on RxBus replaces the dialing code. The events are observed on the
        // main thread because the handler writes to a view.
        RxBus
            .toObservable(AreaInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread()).compose(RxUtil.bindPresenter(presenter)).subscribe(Consumer<AreaInfo> {
                binding.tvNationCode.text = it.dialingCode
            })

        // Counts down 60 seconds in 1-second ticks. Integer division truncates, so 58400 ms
        // remaining shows "58 (s)".
        countTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetSmscode.setTextColor(CtxUtil.getColor(R.color.chain_text_grey_5))
                binding.btnGetSmscode.text =
                    "${(millisUntilFinished / 1000)} (s)"
            }

            override fun onFinish() {
                // When the countdown ends, the button shows the resend label in the enabled
                // colour.
                setResendButtonState(true, this@LoginActivity.getString(R.string.user_bind_resend_verify_code))
            }
        }

        binding.tvNationCode.setOnClickListener {
            startActivity(Intent(this, SelectAreaActivity::class.java))
        }


        // Focus moves to the code field whether or not the phone check in requestSmsCode passed.
        binding.btnGetSmscode.setOnClickListener {
            requestSmsCode()
            binding.etSmscode.requestFocus()
        }

        binding.tvTip.text = CtxUtil.getLoginTips(R.string.login_tip, R.string.splash_tip2, PrefsUtil.getLoginRegion())
        chainGt = ChainGt(this)

        // The phone tab is always at position 0, and the email tab exists only when enabled. Every
        // other position is therefore treated as email.
        val tabItems = ArrayList<CustomTabEntity>()
        tabItems.add(NoteItem(CtxUtil.getString2(R.string.login_title_phone), 0, 0))

        if(ApiUtils.isEmailRegisterEnabled()){
            tabItems.add(NoteItem(CtxUtil.getString2(R.string.login_title_email), 0, 0))
        }

        binding.toolbarTab.setTabData(tabItems)

        binding.toolbarTab.currentTab = 0

        binding.toolbarTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }
            override fun onTabSelect(position: Int) {
                if(position == 0){
                    binding.editPhone.visibility = View.VISIBLE
                    binding.editEmail.visibility = View.GONE
                }else{
                    binding.editPhone.visibility = View.GONE
                    binding.editEmail.visibility = View.VISIBLE
                }
                // The newly shown field may be empty, so the button state is worked out again for
                // that field.
                updateLoginButtonState()
            }
        })

        binding.btnLogin.setOnClickListener {
            submitLogin()
        }

        // Debounce emits on a background scheduler, so the stream switches back to the main thread
        // before it touches the button.
        RxTextView.textChangeEvents(binding.etMobilephone)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtil.bindPresenter(presenter))
                .subscribe(Consumer<TextViewTextChangeEvent> { updateLoginButtonState() })
        RxTextView.textChangeEvents(binding.etEmail)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtil.bindPresenter(presenter))
                .subscribe(Consumer<TextViewTextChangeEvent> { updateLoginButtonState() })
        RxTextView.textChangeEvents(binding.etInviteCode)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(RxUtil.bindPresenter(presenter))
                .subscribe(Consumer<TextViewTextChangeEvent> { updateLoginButtonState() })
    }

    fun submitLogin(){

        var currentTab = binding.toolbarTab.currentTab

        // Both phone fields are read whatever the tab. They are still stored and passed to
        // register when email is selected.
        nationCode = binding.tvNationCode.text.toString().trim()
        mobilePhone = binding.etMobilephone.text.toString().trim()

        if(currentTab == 0){
            // The phone format is checked against the dialing code only when the phone tab is
            // active.
            if (StringUtil.isEmpty(mobilePhone) || !StringUtil.isMobile(mobilePhone,nationCode)) {
                showSnackbar(CtxUtil.getString2(R.string.user_bind_invalid_mobile))
                return
            }
        }

        email = binding.etEmail.text.toString().trim()
        if(currentTab == 1){
            if (!StringUtil.isEmail(email)) {
                showSnackbar(CtxUtil.getString2(R.string.error_login_emailnumber))
                return
            }
        }

        // The invite code is passed untrimmed and is not validated here.
        var inviteCode = binding.etInviteCode.text.toString()
        presenter.register(currentTab,nationCode, mobilePhone,email,inviteCode)
    }

    /**
     * The presenter calls this once register succeeds. Request type 1 means phone and 2 means
     * email. If getLoginResult is null, seqNo becomes null and the Google-auth flag is false.
     */
    override fun startGeetestVerify(){
        chainGt?.startVerification(object : Gt3GeeListener {
            override fun onCodeReceived(result: GtTestCode) {
                LogUtils.e("onSuccess", "result")
                var data = presenter.getLoginResult()
                result.seqNo = data?.seqNo

                // The tab is read again here, not taken from submit time, so it is whichever tab
                // is showing when the result arrives.
                if(binding.toolbarTab.currentTab == 0){
                    LoginCodeActivity.startForPhoneVerify(
                            getLoginActivity(),
                            1,
                            result,
                            nationCode,
                            mobilePhone, presenter.getLoginResult()?.googleAuthStatus == 1)
                }else{
                    LoginCodeActivity.startForEmailVerify(
                            getLoginActivity(),
                            2,
                            result,
                            email, presenter.getLoginResult()?.googleAuthStatus == 1)
                }

            }
        })
    }

    /**
     * Stops the countdown and releases chainGt so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countTimer.cancel()
        chainGt?.destroy()
    }

    override fun showLoading() {
        // Any open dialog is dismissed before a new one is shown.
        hideLoading()
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showSnackbar(msg: String) {
        ViewUtil.showErrorSnackbar(binding.layoutContent, msg, -1)
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The presenter uses this to reset the SMS button to the same state a finished countdown
     * leaves.
     */
    override fun enableResendCode() {
        setResendButtonState(true, this@LoginActivity.getString(R.string.user_bind_resend_verify_code))
    }

    /**
     * The button is enabled whatever isAllowed is. The flag only picks the grey text colour.
     */
    fun setResendButtonState(
            isAllowed: Boolean,
            msg: String
    ) {
        // Cancelling first stops a pending onTick from overwriting msg with a countdown.
        countTimer.cancel()
        binding.btnGetSmscode.isEnabled = true
        binding.btnGetSmscode.setTextColor(CtxUtil.getColor(if (isAllowed) R.color.chain_text_grey_0 else R.color.chain_text_grey_5))
        binding.btnGetSmscode.text = msg
    }

    fun requestSmsCode() {

        // The raw text is checked with the single-argument isMobile, without the selected dialing
        // code.
        val phone = binding.etMobilephone.text.toString()

        if (!StringUtil.isEmpty(phone) && StringUtil.isMobile(phone)) {
            // The SMS button stays disabled until the countdown finishes or the presenter calls
            // enableResendCode.
            binding.btnGetSmscode.isEnabled = false
            binding.btnLogin.isEnabled = true
            countTimer.start()
            presenter.sendSmsCode(binding.tvNationCode.text.toString(),phone)
        } else {
            showSnackbar(CtxUtil.getString2(R.string.user_bind_invalid_mobile))
        }

    }

    companion object {
        private const val TAG = "LoginActivity"
        /**
         * Launches the login screen from any context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Checks only that the active field is non-empty. The format is checked in submitLogin.
     */
    private fun updateLoginButtonState() {

        var currentTab = binding.toolbarTab.currentTab

        var enabled = false
        if(currentTab == 0){
            if (!TextUtils.isEmpty(binding.etMobilephone.text)) {
                enabled = true
            }
        }else{
            if (!TextUtils.isEmpty(binding.etEmail.text)) {
                enabled = true
            }
        }

        binding.btnLogin.isEnabled = enabled
    }

    /**
     * Gives the anonymous listener in startGeetestVerify the activity, since `this` there is the
     * listener.
     */
    fun getLoginActivity(): LoginActivity {
        return this@LoginActivity
    }

    /**
     * This screen reports an empty name.
     */
    override fun getScreenName(): String? {
        return ""
    }
}

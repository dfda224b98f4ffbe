/*
 * Runs a screen that collects an SMS code and a Google authenticator code and submits them through
 * an injected GoogleCodePresenter, which is given the launch intent and supplies the title, button
 * text, account line and flow flags. Two debounced text watchers decide whether the submit button
 * is enabled, and a 60-second CountDownTimer drives the resend button. The presenter reports back
 * through the GoogleCodeMvpView callbacks. On success the screen either toasts a prompt or posts
 * an open/close event on RxBus, then finishes. In onCreate, injection and attachView must happen
 * before initFromIntent and the presenter getters are used.
 */
package com.dalsatix.wallet.android.features.center.google

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.Toast
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.ActivityGoogleCodeVerifyBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.password.SetPasswordActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.pasteText
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventGoogleAuthStatus
import com.dalsatix.wallet.base.utils.hideKeyboard
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GoogleCodeActivity : BaseActivity(), GoogleCodeMvpView {

    /**
     * Filled by activityComponent().inject in onCreate; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: GoogleCodePresenter
    lateinit var binding: ActivityGoogleCodeVerifyBinding

    // 倒计时
    private lateinit var countTimer: CountDownTimer

    companion object {
        private const val TAG = "LoginActivity"

        /**
         * 启动验证码登录页面
         *
         * @param context 上下文
         * @param codeType CODE类型
         */
        fun start(context: Context, codeType: Int = 8, isFromInter: GoogleAuthSettingsFrom = GoogleAuthSettingsFrom.SETTINGS) {
            // codeType defaults to 8 and the source to SETTINGS; the enum goes in as a
            // Serializable extra, since Kotlin enums are Serializable.
            context.startActivity(Intent(context, GoogleCodeActivity::class.java).apply {
                putExtra("codeType", codeType)
                putExtra("type_from", isFromInter)
            })
        }
    }

    /**
     * Returns the injected field, so the base class must not ask for it before onCreate has
     * injected.
     */
    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_google_code_verify)

        // 注入依赖
        activityComponent().inject(this@GoogleCodeActivity)

        // 初始化Presenter
        presenter.attachView(this)
        // Hands the launch intent to the presenter before its title, button and account getters
        // are read below.
        presenter.initFromIntent(intent)

        // 设置UI标题
        binding.txWalletTitle.text = presenter.getTitle()
        binding.btnLogin.text = presenter.getButtonText()
        binding.txGetCodeTips.text = presenter.getAccountDisplay()
        // Starts disabled; only updateButtonState, fired by the text watchers, can enable it.
        binding.btnLogin.isEnabled = false

        // 设置状态栏
        StatusBarUtil.b(this, ContextCompat.getColor(this, R.color.chain_wallet_home_item_route_nor));

        // 设置输入监听
        val smsObservable = RxTextView.textChanges(binding.etSmscode)
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread());

        // Each change to the SMS field is debounced by 100 ms and delivered on the main thread, so
        // a burst of typing triggers a single re-check of the submit button.
        smsObservable.compose(RxUtil.bindPresenter(presenter))
            .subscribe{ updateButtonState() };

        val googleObservable = RxTextView.textChanges(binding.etGoogleCode)
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread());
        // The Google field feeds the same check, because whether the button is enabled can depend
        // on both fields.
        googleObservable.compose(RxUtil.bindPresenter(presenter))
            .subscribe{ updateButtonState() };

        // 初始化倒计时
        countTimer = object : CountDownTimer(60 * 1000, 1000) {
            // Fires about once a second with the remaining time; for example, 59000 ms becomes
            // "(59s)" by integer division, shown in grey_5 ahead of the resend text.
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetSmscode.setTextColor(CtxUtil.getColor(R.color.chain_text_grey_5))
                binding.btnGetSmscode.text = "(${(millisUntilFinished / 1000).toString()}s) ${getString(R.string.user_bind_resend_verify_code)}"
            }

            // After 60 s the resend button is re-enabled with its plain label.
            override fun onFinish() {
                setResendButtonState(true, getString(R.string.user_bind_resend_verify_code))
            }
        }

        // 绑定按钮点击事件
        binding.btnGetSmscode.setOnClickListener {
            // The button is disabled and the countdown starts before the presenter asks for a new
            // code; focus then moves to the SMS field.
            requestVerifyCode()
            binding.etSmscode.requestFocus()
        }

        binding.btnGetGoogleCode.setOnClickListener {
            binding.etGoogleCode.pasteText()
        }

        binding.btnLogin.setOnClickListener {
            // Both codes are trimmed here; the presenter decides how each flow uses them.
            val smscode = binding.etSmscode.text.toString().trim()
            val googleCode = binding.etGoogleCode.text.toString().trim()
            presenter.submitCode(smscode, googleCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        hideKeyboard()
        // Cancelling stops onTick and onFinish from updating the buttons after the screen is
        // destroyed.
        countTimer.cancel()
    }

    /** The presenter calls it as each request starts: shows the loading state. */
    override fun handleError() {
        showLoadingDialog()
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun onVerifySuccess() {
        // A launch from OTHER only shows the presenter's link prompt. Any other source posts OPEN
        // or CLOSE on RxBus, depending on isOpenFlow. The screen finishes in every case.
        if (presenter.isFromOther()) {
            showToast(presenter.getLinkPrompt())
        } else {
            if (presenter.isOpenFlow()) {
                RxBus.post(EventGoogleAuthStatus.OPEN)
            } else {
                RxBus.post(EventGoogleAuthStatus.CLOSE)
            }
        }
        finish()
    }

    override fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun showSnackbar(message: String) {
        ViewUtil.showErrorSnackbar(binding.layoutContent, message, -1);
    }

    override fun navigateToSetPassword() {
        // Finishing removes this screen from the back stack, so leaving the password screen does
        // not return here.
        SetPasswordActivity.start(this,false)
        finish()
    }

    /**
     * The presenter can reset the resend button the same way the timer does when it finishes.
     */
    override fun onCountdownFinished() {
        setResendButtonState(true, getString(R.string.user_bind_resend_verify_code))
    }

    /**
     * Cancels any running countdown first, so a pending tick cannot overwrite the label. It always
     * re-enables the button; resetState picks grey_0 when true and grey_5 when false.
     */
    fun setResendButtonState(resetState: Boolean, content: String) {
        countTimer.cancel()
        binding.btnGetSmscode.isEnabled = true
        binding.btnGetSmscode.setTextColor(CtxUtil.getColor(if (resetState) R.color.chain_text_grey_0 else R.color.chain_text_grey_5))
        binding.btnGetSmscode.text = content
    }

    /**
     * The button stays disabled until setResendButtonState runs, so repeated taps during the
     * countdown cannot start another request.
     */
    fun requestVerifyCode() {
        binding.btnGetSmscode.isEnabled = false
        countTimer.start()
        presenter.resendCode()
    }

    /**
     * Passing true hides the update tip together with the Google tip, the account line and the
     * get-code row. Passing false shows all four and fills the update tip from getClosePrompt.
     */
    override fun setUpdateTipsVisible(visibility: Boolean) {
        if (visibility) {
            setGone(binding.txGoogleTips)
            setGone(binding.txGetCodeTips)
            setGone(binding.layoutGetCode)
            setGone(binding.txUpdateTips)
        } else {
            setVisible(binding.txUpdateTips)
            binding.txUpdateTips.text = presenter.getClosePrompt()
            setVisible(binding.txGoogleTips)
            setVisible(binding.txGetCodeTips)
            setVisible(binding.layoutGetCode)
        }
    }

    /**
     * 根据输入状态更新登录按钮的状态
     */
    private fun updateButtonState() {
        // In the bind flow only a non-empty trimmed Google code is needed. Every other flow also
        // needs a non-empty SMS field, which is checked without trimming.
        binding.btnLogin.isEnabled = if (presenter.isBindFlow()) //绑定流程
            !TextUtils.isEmpty(binding.etGoogleCode.text.trim())
        else
            !TextUtils.isEmpty(binding.etSmscode.text) && !TextUtils.isEmpty(binding.etGoogleCode.text.trim())
    }

    override fun getScreenName(): String = ""
}

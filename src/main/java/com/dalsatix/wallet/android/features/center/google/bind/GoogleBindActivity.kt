/*
 * Screen where the user binds the authenticator by entering an SMS code and an authenticator code.
 * GoogleBindPresenter reads the intent and supplies the labels. It receives the codes on submit
 * and calls back through the GoogleBindMvpView methods. A 60-second CountDownTimer throttles SMS
 * resends: requestSmsCode starts it, and updateResendButton cancels it and restores the button.
 * The order in onCreate matters because presenter is lateinit: it must be injected before
 * attachView, and the intent is loaded before the labels are read.
 */
package com.dalsatix.wallet.android.features.center.google.bind

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.widget.Toast
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.ActivityGoogleAuthBindBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.google.GoogleAuthSettingsFrom
import com.dalsatix.wallet.android.features.center.google.GoogleSettingsActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.copyText
import com.dalsatix.wallet.android.util.extensions.pasteText
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventGoogleAuthStatus
import com.dalsatix.wallet.base.utils.hideKeyboard
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GoogleBindActivity : BaseActivity(), GoogleBindMvpView {

    override fun getScreenName(): String {
        return ""
    }


    override fun getBasePresenter(): BasePresenter<*> = presenter


    @Inject
    lateinit var presenter: GoogleBindPresenter

    lateinit var binding: ActivityGoogleAuthBindBinding
    private lateinit var countTimer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_google_auth_bind)
        activityComponent().inject(this)
        presenter.attachView(this)
        presenter.loadFromIntent(intent)
        binding.txWalletTitle.text = presenter.getBoundTitle()
        binding.txGetCodeTips.text = presenter.getAccountLabel()
        binding.btnLogin.text =presenter.getNextButtonText();
        // The submit button starts disabled. The text watcher below enables it once the SMS field
        // has text.
        binding.btnLogin.isEnabled = false


        StatusBarUtil.b(this, ContextCompat.getColor(this, R.color.chain_wallet_home_item_route_nor))


        // Text changes are debounced by 100 ms and delivered on the main thread. Emptying the
        // field disables the button again.
        RxTextView.textChanges(binding.etSmscode).debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxUtil.bindPresenter(presenter))
            .subscribe {
                binding.btnLogin.isEnabled = !it.isNullOrEmpty()
            }
        // The timer runs for 60000 ms and ticks every 1000 ms. For example, with 45999 ms left,
        // 45999/1000 is 45, so the button shows "(45s) " followed by the resend text.
        countTimer = object :CountDownTimer(1000 * 60,1000){
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetSmscode.setTextColor(CtxUtil.getColor(R.color.chain_text_grey_5))
                binding.btnGetSmscode.text = "(" + (millisUntilFinished / 1000).toString() + "s) " + getString(R.string.user_bind_resend_verify_code)

            }
            override fun onFinish() {
                updateResendButton(true, getString(R.string.user_bind_resend_verify_code))            }

        }
        // Focus moves to the SMS field so the user can type the code that arrives.
        binding.btnGetSmscode.setOnClickListener {
            requestSmsCode()
            binding.etSmscode.requestFocus()
        }

        binding.btnDownloadGoogleAuth.setOnClickListener {
                presenter.openGoogleAuth()
        }
        binding.txCopy.setOnClickListener{
            copyText(binding.txGoogleSecretKey, binding.layoutContent)
        }

        binding.btnGetGoogleCode.setOnClickListener {
            binding.etGoogleCode.pasteText()
        }


        // Only the SMS field gates the button, so the authenticator code may be sent empty. Both
        // values go to the presenter unchanged.
        binding.btnLogin.setOnClickListener{
            val smsCode = binding.etSmscode.text.toString()
            val securityCode = binding.etGoogleCode.text.toString()
            presenter.bindGoogle(smsCode,securityCode);
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()

        // Cancelling stops further ticks from writing to binding once the activity is gone.
        countTimer.cancel()
    }



    /** The presenter calls it as each request starts: shows the loading state. */
    override fun onBindFailed() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * The text shown comes from googleData.getSecretKeyNot() on the presenter's current data.
     */
    override fun showSecretKey() {
        val googleData = presenter.googleData
        binding.txGoogleSecretKey.text = googleData.getSecretKeyNot()
    }

    override fun showSnackbar(message: String) {

        ViewUtil.showErrorSnackbar(binding.layoutContent, message, Snackbar.LENGTH_SHORT)
    }

    /**
     * isTypeFrom true shows a toast and posts EventGoogleAuthStatus.BIND. Otherwise it opens
     * GoogleSettingsActivity with SETTINGS_BIND. Both paths close this screen.
     */
    override fun onBindComplete() {
        if (presenter.isTypeFrom){
            showToast(CtxUtil.getString2(R.string.ga_linktxt_prompt2))
            RxBus.post(EventGoogleAuthStatus.BIND)
        }else{
            GoogleSettingsActivity.launch(this,true, GoogleAuthSettingsFrom.SETTINGS_BIND)
        }
        finish();
    }


    override fun startCountdown() {
        updateResendButton(true, getString(R.string.user_bind_resend_verify_code))
    }

    /**
     * The running countdown is cancelled first so a later tick cannot overwrite the new text. The
     * enabled flag only picks the colour: grey_0 when true, grey_5 when false.
     */
    fun updateResendButton(enabled: Boolean, text: String) {
        countTimer.cancel()
        binding.btnGetSmscode.isEnabled = true
        binding.btnGetSmscode.setTextColor( CtxUtil.getColor( if (enabled)R.color.chain_text_grey_0 else R.color.chain_text_grey_5))
        binding.btnGetSmscode.text = text;
    }

    /**
     * The button is disabled before the countdown starts and before the code request, so repeated
     * taps cannot issue overlapping requests.
     */
    fun requestSmsCode() {
        binding.btnGetSmscode.isEnabled = false
        countTimer.start()

        presenter.requestCode()
    }

    override fun showToast(message: String) {

        val toast =
            Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()
    }
    companion object {
        private const val TAG = "LoginActivity"

        /**
         * typeFrom travels as the "type_from" extra and defaults to false. showGoogleAuthDialog
         * launches with true.
         */
        fun launch(context: Activity, typeFrom: Boolean = false) {
            val intent = Intent(context, GoogleBindActivity::class.java)
            intent.putExtra("type_from",typeFrom)
            context.startActivity(intent)
        }
    }


}

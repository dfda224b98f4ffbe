/*
 * Lets the signed-in user confirm their phone number with an SMS code before going on to set or
 * change a password. onCreate attaches the presenter, fills the country code and a masked mobile
 * number from AccountInfoLiveData, and wires two buttons. The SMS button starts a 60-second
 * countdown and asks the presenter to send a code. The submit button passes the typed code to
 * presenter.verifyCode, and when the presenter calls onPasswordSaved the screen hands that code to
 * SetPasswordActivity and closes. The static isUpdatePassword flag must be set before launch,
 * because it picks the title and is passed on.
 */
package com.dalsatix.wallet.android.features.center.password

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.support.design.widget.BaseTransientBottomBar
import android.support.v4.content.ContextCompat
import android.widget.Toast
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.AreaInfo
import com.dalsatix.wallet.android.databinding.ActivityResetPasswordBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.common.ChainProgressDialog
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.base.RxBus
import com.jaeger.library.StatusBarUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ResetPasswordActivity : BaseActivity(), SetPasswordMvpView {

    companion object {
        private const val TAG = "SetPasswordActivity"
        /**
         * Held in the companion, so it is shared by every instance; start sets it before the
         * activity is created so that onCreate reads the right value.
         */
        private var isUpdatePassword = false
        fun setUpdatePassword(isUpdatePassword: Boolean) {
            Companion.isUpdatePassword = isUpdatePassword
        }

        fun start(context: Context, isUpdatePassword: Boolean) {
            setUpdatePassword(isUpdatePassword)
            context.startActivity(Intent(context, ResetPasswordActivity::class.java))
        }
    }

    @Inject
    lateinit var presenter: SetPasswordPresenter

    lateinit var binding: ActivityResetPasswordBinding


    private var progressDialog: ChainProgressDialog? = null

    /**
     * Created in onCreate; onDestroy and setSmsButtonState cancel it, so both depend on onCreate
     * having run.
     */
    private lateinit var countTimer: CountDownTimer


    private var smsCode: String = ""

    private var countryCode: String = "+86"

    private var mobileNumber: String = ""

    /**
     * Holds the SMS code typed at submit time, which onPasswordSaved forwards to
     * SetPasswordActivity.
     */
    var password = ""

    override fun getContext(): Context {
        return self()
    }

    fun self(): ResetPasswordActivity {
        return this
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun getBasePresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityResetPasswordBinding>(this, R.layout.activity_reset_password)
        activityComponent().inject(this)
        presenter.attachView(this)
        // Submit stays disabled until requestSmsCode enables it.
        binding.btnLogin.setEnabled(false)
        if (isUpdatePassword) {
            binding.title.setText(getString(R.string.center_update_password))
        } else {
            binding.title.setText(getString(R.string.set_password))
        }

        // A country picked elsewhere and posted as AreaInfo replaces the displayed dialing code on
        // the main thread.
        RxBus.toObservable(AreaInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxUtil.bindPresenter<AreaInfo>(presenter))
            .subscribe { areaInfo -> binding.tvNationCode.setText(areaInfo!!.dialingCode) }

        countTimer = object : CountDownTimer(60000, 1000) {

            // Shows the whole seconds left, for example 42500 ms gives "42 (s)".
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetSmscode.setTextColor(CtxUtil.getColor(R.color.chain_text_grey_5))
                binding.btnGetSmscode.setText((millisUntilFinished / 1000).toString() + " (s)")
            }

            override fun onFinish() {
                setSmsButtonState(true, getString(R.string.user_bind_resend_verify_code))
            }
        }

        //获取用户信息
        binding.tvNationCode.setText(AccountInfoLiveData.getValue()?.countryCode)

        // The mask keeps the first three characters and everything from index 7 on, so
        // "13812345678" becomes "138****5678". A non-null number shorter than 7 characters makes
        // substring throw.
        val mobile = AccountInfoLiveData.getValue()?.mobileNumber
        // Masks the middle digits of the mobile number
        val s = "${mobile?.substring(0, 3)}****${mobile?.substring(7, mobile.length)}"
        binding.etMobilephone.setText(s)

        binding.btnGetSmscode.setOnClickListener {
            requestSmsCode()
        }

        binding.btnLogin.setOnClickListener {
            // Sends the stored country code and full number rather than the masked field or the
            // displayed dialing code; a missing account value throws here.
            val codeStr = AccountInfoLiveData.getValue()?.countryCode
            val mobile = AccountInfoLiveData.getValue()?.mobileNumber
             val s = binding.etSmscode.getText().toString()
            password = s
            presenter.verifyCode(codeStr!!, mobile!!, s)

        }
        StatusBarUtil.b(this, ContextCompat.getColor(this, R.color.bg_white))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer touches the views once the activity is destroyed.
        countTimer.cancel()
    }

    /**
     * Called by the presenter after the code is accepted; this screen is then removed from the
     * back stack.
     */
    override fun onPasswordSaved() {
        SetPasswordActivity.startWithCode(this, isUpdatePassword, password)
        finish()
    }

    override fun showProgress(messageId: Int) {
        // Dismisses any earlier dialog first, so at most one progress dialog is held at a time.
        hideProgress()
        progressDialog = ChainProgressDialog(this)
        progressDialog?.let {
            it!!.setCancelable(false)
            it!!.setMessageRes(messageId)
            it!!.show()
        }

    }

    override fun hideProgress() {
        progressDialog?.let {
            progressDialog!!.dismiss()
        }
        progressDialog = null
    }

    override fun onSmsCodeReceived(code: String) {
        binding.etSmscode.setText(code)
    }

    override fun showSnackbar(message: String) {
        ViewUtil.showErrorSnackbar(binding.layoutContent, message, BaseTransientBottomBar.LENGTH_SHORT)
    }

    override fun showResendVerifyCode() {
        setSmsButtonState(true, getString(R.string.user_bind_resend_verify_code))
    }

    /**
     * Cancels any running countdown; the flag only chooses the text colour, and the button is set
     * enabled in both cases.
     */
    fun setSmsButtonState(enabled: Boolean, content: String) {
        countTimer.cancel()
        binding.btnGetSmscode.setEnabled(true)
        binding.btnGetSmscode.setTextColor(CtxUtil.getColor(if (enabled) R.color.chain_text_grey_0 else R.color.chain_text_grey_5))
        binding.btnGetSmscode.setText(content)
    }

    /**
     * Sends to the dialing code currently shown, which an AreaInfo event may have changed,
     * together with the stored mobile number.
     */
    fun requestSmsCode() {
        val mobile = AccountInfoLiveData.getValue()?.mobileNumber
        binding.btnGetSmscode.setEnabled(false)
        binding.btnLogin.setEnabled(true)
        countTimer.start()
        presenter.sendVerifyCode(binding.tvNationCode.getText().toString(), mobile!!)
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

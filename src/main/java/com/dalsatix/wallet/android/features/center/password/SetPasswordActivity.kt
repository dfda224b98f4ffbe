/*
 * Collects a six-digit capital password twice, through either a pin-entry field or a custom keypad
 * view, and asks the presenter to save it only when both entries match. Both listeners share the
 * confirmMode flag and the passcode string. The first complete entry is stored and turns on
 * confirm mode, and the second entry is compared with it. A mismatch returns to the first step. A
 * match calls presenter.setPassword, and that call's success path reaches onPasswordSaved, which
 * posts a user-status event and closes the screen. The companion object keeps a static flag that
 * the start helpers set before launching.
 */
package com.dalsatix.wallet.android.features.center.password

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.Toast
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.ActivitySetPasswordBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.widget.PasswordView
import com.dalsatix.wallet.android.widget.PinEntryEditText
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventUserStatus
import com.jaeger.library.StatusBarUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SetPasswordActivity : BaseActivity(), SetPasswordMvpView {
    companion object {
        private const val TAG = "SetPasswordActivity"

        /**
         * Static, so it is set by the launch helpers rather than carried in the Intent, and it
         * outlives any single activity instance.
         */
        private var fromSetPassword = false

        fun setFromSetPassword(enabled: Boolean) {
            fromSetPassword = enabled
        }

        fun start(context: Context, enabled: Boolean) {
            setFromSetPassword(enabled)
            context.startActivity(Intent(context, SetPasswordActivity::class.java))
        }

        fun startWithCode(context: Context, enabled: Boolean, code: String) {
            setFromSetPassword(enabled)
            context.startActivity(Intent(context, SetPasswordActivity::class.java))
        }
    }

    /**
     * Returns the activity itself, so the presenter registers and unregisters its SMS receiver
     * against this activity.
     */
    override fun getContext(): Context? {
        return getActivity()
    }

    override fun getSubtitle(): String {
        return ""
    }

    lateinit var binding: ActivitySetPasswordBinding

    /**
     * Called by the presenter once the password is accepted; the event is posted before finish so
     * listeners learn the new status as this screen closes.
     */
    override fun onPasswordSaved() {
        RxBus.post(EventUserStatus.FROM_SET_PASSWORD)
        finish()
    }

    /**
     * False while waiting for the first entry, true while waiting for the confirmation; read and
     * flipped by both input listeners.
     */
    var confirmMode = false
    /**
     * Holds the first entry for comparison; it is overwritten by the next first entry after a
     * mismatch rather than cleared.
     */
    var passcode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.b(this, ContextCompat.getColor(this, R.color.chain_wallet_home_item_route_nor))

        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_password)

        // Injection has to run before attachView, because presenter is a lateinit field filled
        // here and reading it earlier throws.
        activityComponent().inject(this)

        // Attaching also makes the presenter register its SMS receiver through getContext().
        presenter.attachView(this)

        // The first entry is stored, the second one has to match it before the password is saved
        binding.etPassword.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(sequence: CharSequence) {
                // Example: entering 123456 stores it and switches to confirm mode; 123456 again
                // saves it, while 654321 flags an error and resets to the first step.
                if (!confirmMode) {
                    confirmMode = true
                    passcode = sequence.toString()
                    binding.etPassword.setText(null)
                    binding.tvPasswordTitle.setText(getString(R.string.cloudcenter_compassword_title))
                    // Besides the immediate clear, a second clear runs 1000 ms later.
                    binding.etPassword.postDelayed({
                        binding.etPassword.setText(null)
                    }, 1000L)
                } else {
                    if (sequence.toString() == passcode) {
                        presenter.setPassword(passcode)
                    } else {
                        // Dropping back to first-entry mode means the user must type both entries
                        // again.
                        confirmMode = false
                        binding.etPassword.setError(true)
                        showSnackbar(getString(R.string.not_same))
                        binding.etPassword.setText(null)
                        binding.tvPasswordTitle.setText(getString(R.string.password_please_input))
                        binding.etPassword.postDelayed({
                            binding.etPassword.setText(null)
                        }, 1000L)
                    }
                }
            }
        })

        binding.passwordView.setPasswordListener(object : PasswordView.PasswordListener {
            override fun keyEnterPress(password: String?, complete: Boolean) {
                // Only a complete six-character entry goes on; null, shorter or incomplete input
                // is ignored.
                if (password != null && password.length == 6 && complete) {
                    // The step is delayed 200 ms and bound to the activity lifecycle, so it is
                    // dropped if the screen goes away inside that window; applySchedulers sets the
                    // thread the consumer runs on.
                    Observable.fromCallable(Callable { true })
                            .delay(200, TimeUnit.MILLISECONDS)
                            .compose(RxUtil.bindLifecycle(lifecycleProvider()))
                            .compose(RxUtil.applySchedulers())
                            .subscribe(Consumer {
                                // Same two-step flow as the pin field, except that the keypad is
                                // reset with clearPassword.
                                if (!confirmMode) {
                                    confirmMode = true
                                    passcode = password
                                    binding.passwordView.clearPassword()
                                    binding.tvPasswordTitle.setText(getString(R.string.cloudcenter_compassword_title))
                                } else {
                                    if (password == passcode) {
                                        presenter.setPassword(passcode)
                                    } else {
                                        confirmMode = false
                                        binding.passwordView.clearPassword()
                                        binding.tvPasswordTitle.setText(getString(R.string.password_please_input))
                                        showSnackbar(getString(R.string.not_same))
                                    }
                                }
                            }, Consumer<Throwable> { })
                }
            }

            override fun forgetPassword() {}


            override fun passwordChange(s: String) {

            }
        })

    }

    /**
     * Filled by activityComponent().inject in onCreate.
     */
    @Inject
    lateinit var presenter: SetPasswordPresenter

    fun getActivity() = this


    /**
     * Hands the injected presenter to BaseActivity.
     */
    override fun getBasePresenter(): BasePresenter<*> {
        return presenter
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * The progress value is not used; any call shows the same loading indicator.
     */
    override fun showProgress(progress: Int) {
        showLoading()
    }


    override fun hideProgress() {
        hideLoading()
    }

    override fun showSnackbar(message: String) {
        // Errors are shown as a snackbar anchored on layoutContent.
        ViewUtil.showErrorSnackbar(binding.layoutContent, message, -1)
    }

    override fun showResendVerifyCode() {
        showHint(true, getString(R.string.user_bind_resend_verify_code))
    }

    override fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    fun showHint(enable: Boolean, text: String) {

    }

    override fun onSmsCodeReceived(code: String) {

    }

}

/*
 * Collects a payment recipient as either a mobile number with a dialing code or an email address,
 * checks the format locally, and then passes the recipient to the presenter for an account check.
 * The shared flag isPhoneSelected links the mode toggle, the Next button state, the validation in
 * submit, the type code sent to the presenter and the confirmation message text. After submit
 * calls presenter.checkAccount, onPaymentChecked reads presenter.paymentBean and either asks for
 * confirmation or goes straight to PaySendActivity. Picking a contact follows its own path:
 * permission request, system picker, onActivityResult, presenter.handleIntent, and then showResult
 * fills the form. The companion open method decides from the account's KYC level whether this
 * screen may be opened at all.
 */
package com.dalsatix.wallet.android.features.center.payment.send

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast
import com.dalsatix.wallet.android.AppManager
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.AreaInfo
import com.dalsatix.wallet.android.databinding.ActivityPaymentCheckBinding
import com.dalsatix.wallet.android.features.area.SelectAreaActivity
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.center.payment.request.select.PaymentCoinTxActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.StringUtil
import com.dalsatix.wallet.base.utils.SystemUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.defaultCountryCode
import com.dalsatix.wallet.android.util.extensions.isDigits
import com.dalsatix.wallet.android.util.extensions.setThrottledClickListener
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.base.RxBus
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.just.agentweb.LogUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.alibaba.android.arouter.launcher.ARouter

class PaySendCheckActivity : BaseActivity(), PaySendCheckMvpView {

    @Inject
    lateinit var presenter: PaySendCheckPresenter

    private lateinit var binding: ActivityPaymentCheckBinding

    override fun getPageTitle() = getString(R.string.assets_linktxt_payment)

    /**
     * Starts in phone mode. refreshConfirmButton and submit read this flag, and onPaymentChecked
     * passes it to getMessage, so it has to match the visible field at all times.
     */
    private var isPhoneSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_check)
        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor))
        // Injection has to run before attachView and before the Rx chains below call
        // RxUtil.bindPresenter(presenter), because reading the lateinit presenter earlier throws
        // UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.attachView(this)
        // This is only the starting dialing code. A later AreaInfo event or a picked contact in
        // showResult replaces it.
        binding.tvNationCode.text = SystemUtil.getDialingCode()
        // debounce collapses a burst of keystrokes into one refresh 100 ms after the last one. It
        // emits on a background scheduler, so observeOn(mainThread) is required before the button
        // is touched. textChanges also emits the current text when subscribed, which sets the
        // initial button state.
        RxTextView.textChanges(binding.etMobilephone)
            .debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxUtil.bindPresenter(presenter))
            .subscribe {
                refreshConfirmButton()
            }

        // Both fields are watched in either mode because refreshConfirmButton inspects only the
        // field for the current mode.
        RxTextView.textChanges(binding.etEmail)
            .debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxUtil.bindPresenter(presenter))
            .subscribe {
                refreshConfirmButton()
            }

        binding.contentLayout.setOnClickListener {
            setPhoneSelected(true)
        }
        binding.icContacts.setThrottledClickListener {
            requestContactPermission()
        }

        binding.contentCodeLayout.setOnClickListener {
            setPhoneSelected(false)
        }

        // Any AreaInfo posted on RxBus while this subscription is alive overwrites the dialing
        // code that submit will validate against.
        RxBus.toObservable(AreaInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxUtil.bindPresenter(presenter))
            .subscribe {
                binding.tvNationCode.text = it.dialingCode
            }

        binding.tvNationCode.setOnClickListener {
            startActivity(Intent(this, SelectAreaActivity::class.java))
        }

        binding.btnNext.setOnClickListener {
            submit()
        }

        binding.btnList.setThrottledClickListener {
            PaymentCoinTxActivity.start(this@PaySendCheckActivity, 0)
        }
    }

    override fun showError(message: String) {
        ViewUtil.showErrorSnackbar(binding.layoutContent, message, -1)
    }

    /**
     * The button is recomputed after the swap because the newly shown field may be empty. For
     * example, with a phone number typed and the email empty, switching to email disables Next.
     */
    private fun setPhoneSelected(isPhone: Boolean) {
        this.isPhoneSelected = isPhone
        if (isPhone) {
            binding.check.setImageResource(R.mipmap.icon_select_press)
            binding.checkCode.setImageResource(R.mipmap.icon_select_nor)
            binding.editPhone.visibility = View.VISIBLE
            binding.editEmail.visibility = View.GONE

        } else {

            binding.checkCode.setImageResource(R.mipmap.icon_select_press)
            binding.check.setImageResource(R.mipmap.icon_select_nor)
            binding.editPhone.visibility = View.GONE
            binding.editEmail.visibility = View.VISIBLE
        }
        refreshConfirmButton()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * Trimming means input that is only spaces, such as "   ", leaves Next disabled. Emptiness is
     * the only check here, and format checks wait for submit.
     */
    private fun refreshConfirmButton() {
        val confirmBtnState = if (isPhoneSelected) {
            binding.etMobilephone.text.trim().isNotEmpty()
        } else {

            binding.etEmail.text.trim().isNotEmpty()
        }
        binding.btnNext.isEnabled = confirmBtnState
    }

    /**
     * All three fields are read whatever the mode, and both values are passed on. Invalid input
     * shows a snackbar and returns before the presenter is called, so no check request or loading
     * dialog starts.
     */
    fun submit() {
        val nationCode = binding.tvNationCode.text.trim().toString()
        val mobilePhone = binding.etMobilephone.text.trim().toString()
        val account = binding.etEmail.text.trim().toString()

        if (isPhoneSelected) {
            // The phone is validated together with the current dialing code, so the same digits
            // can pass or fail depending on the selected area.
            if (StringUtil.isEmpty(mobilePhone) ||
                !StringUtil.isMobile(mobilePhone, nationCode)
            ) {
                showError(CtxUtil.getString2(R.string.user_bind_invalid_mobile))
                return
            }
        } else {
            // Email mode has no separate emptiness test, so an empty address is rejected only if
            // isEmail rejects it.
            if (!StringUtil.isEmail(account)) {

                showError(CtxUtil.getString2(R.string.error_login_emailnumber))
                return
            }
        }

        // The type code is "0" for phone and "1" for email. The field for the inactive mode is
        // still sent with whatever text it holds.
        presenter.checkAccount(if (isPhoneSelected) "0" else "1", account, mobilePhone, nationCode)
    }

    override fun onPaymentChecked() {
        // A status of "0" requires the user to confirm through a dialog before continuing. Any
        // other status opens PaySendActivity directly.
        if (presenter.paymentBean?.status.equals("0")) {
            // The message text comes from paymentBean with the current mode, so phone and email
            // recipients can be shown different wording.
            val info = BaseDialogInfo(
                title = CtxUtil.getString2(R.string.dialog_default_title),
                content = presenter.paymentBean?.getMessage(isPhoneSelected)!!,
                positive = CtxUtil.getString2(R.string.dialog_selectaccount_btn_continue),
                negative = CtxUtil.getString2(R.string.dialog_cancel)
            )
            // PaySendActivity is started first, and then this screen is closed through AppManager
            // so that Back does not return to the check form.
            info.setPositiveListener(View.OnClickListener {
                PaySendActivity.start(
                    this,
                    presenter.paymentBean!!
                )
                AppManager.finishActivity(this)
                info.dismiss()
            })
            info.setNegativeListener(View.OnClickListener {
                info.dismiss()
            })
            showCustomDialog(this, R.layout.dialog_buttons_route, 11, info)
        } else {
            PaySendActivity.start(this, presenter.paymentBean!!)
            AppManager.finishActivity(this)
        }
    }

    /**
     * The picker is launched only after READ_CONTACTS is granted, and it is limited to phone
     * entries. Request code 0x3031 must match the branch in onActivityResult.
     */
    private fun requestContactPermission() {
        RxPermissions(this)
            .request(android.Manifest.permission.READ_CONTACTS)
            .subscribe { granted ->
                if (granted) {
                    val contactIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                    startActivityForResult(contactIntent, 0x3031)
                } else {
                    showToast(R.string.permission_contacts_needed)
                }
            }

    }

    /**
     * The country is shown through defaultCountryCode. A number that fails isDigits is not kept:
     * the field is cleared and an error is shown instead.
     */
    override fun showResult(country: String, phoneNum: String) {
        //电话
        LogUtils.e("showCheckContacts", "$country[]$phoneNum")
        binding.tvNationCode.text = country.defaultCountryCode()
        if (phoneNum.isDigits()) {
            binding.etMobilephone.setText(phoneNum)
            // Placing the cursor after the inserted text lets the user keep editing from the end.
            binding.etMobilephone.setSelection(phoneNum.length)
        } else {
            binding.etMobilephone.setText("")
            showError(CtxUtil.getString2(R.string.payment_selectaccount_txt_phonenumber))
        }
    }

    /**
     * Cancelled or failed picks return early. Only request 0x3031 with non-null data reaches the
     * presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {

            0x3031 -> {
                data?.let {

                    //presenter handle
                    presenter.handleIntent(data)
                }
            }
        }
    }


    companion object {
        /**
         * Entry is gated on kycLevelOtcOffPayment. Levels 0 and 3 show a dialog that offers KYC
         * routing to "/kyc/main", level 1 opens this screen, and level 2 opens neither. A null
         * account or any other level does nothing.
         */
        fun open(context: Context) {
            when (AccountInfoLiveData.getValue()?.kycLevelOtcOffPayment()) {
                0, 3 -> {
                    val info = BaseDialogInfo(
                        title = CtxUtil.getString2(R.string.dialog_default_title),
                        content = String.format(CtxUtil.getString2(R.string.center_kyc_msg),
                                AccountInfoLiveData.getValue()?.withdrawLevel),
                        positive = CtxUtil.getString2(R.string.center_kyc_ok),
                        negative = CtxUtil.getString2(R.string.dialog_cancel)
                    )
                    info.setPositiveListener(View.OnClickListener {
                        ARouter.getInstance().build("/kyc/main").navigation()
                        info.dismiss()
                    })
                    info.setNegativeListener(View.OnClickListener {
                        info.dismiss()
                    })
                    showCustomDialog(context, R.layout.dialog_2buttons, 11, info)
                }
                1 -> {
                    context.startActivity(Intent(context, PaySendCheckActivity::class.java))
                }
                2 -> {
                    Toasty.a(
                            context, CtxUtil.getString2(R.string.center_kyc_doing), Toast.LENGTH_SHORT,
                            true
                    ).show()
                }
                else -> {}
            }
        }
    }
}

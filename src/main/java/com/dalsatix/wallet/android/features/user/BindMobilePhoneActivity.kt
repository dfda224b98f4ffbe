/*
 * Shows the phone-binding form as a full screen. onCreate injects the presenter, attaches this
 * activity as the view and builds BindMobilephoneForm over the layout. The presenter then reports
 * back through the view methods. Loading uses the base activity's dialog and errors use a
 * snackbar, while success reloads account info and closes the screen.
 */
package com.dalsatix.wallet.android.features.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.ViewUtil

/**
 * Binds a phone number to the logged-in cloud account. Once bound, the account info is loaded
 * again and the screen closes.
 */
class BindMobilePhoneActivity : BaseActivity(), BindMobilephoneMvpView {
    lateinit var presenter: BindMobilephonePresenter
    private lateinit var form: BindMobilephoneForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_mobilephone)
        // Injection has to come before attachView: presenter is lateinit, and reading it earlier
        // throws.
        activityComponent().inject(this)
        presenter.attachView(this)
        // The form looks up its views in the inflated layout, so it must be built after
        // setContentView.
        form = BindMobilephoneForm(findViewById(R.id.layout_content), presenter, this)
    }

    /**
     * Gives the base activity the presenter it manages.
     */
    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.user_bind_title)

    override fun getContext(): Context = this

    /**
     * messageId is not used here.
     */
    override fun showLoading(messageId: Int) = showLoadingDialog()

    override fun hideLoading() = dismissLoadingDialog()

    override fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    override fun showError(message: String) {
        dismissLoadingDialog()
        ViewUtil.showErrorSnackbar(form.root, message, -1)
    }

    override fun onSmsCode(code: String) = form.smsCode.setText(code)

    override fun onBindSuccess() {
        dismissLoadingDialog()
        AccountInfoLiveData.refresh()
        finish()
    }

    override fun onDestroy() {
        // form is only set at the end of onCreate, so it may still be unset if onCreate did not
        // finish.
        if (::form.isInitialized) form.release()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, BindMobilePhoneActivity::class.java))
    }
}

/*
 * Account details screen for EOS. onCreate injects and attaches the ResourcePresenter, then asks
 * it to load. showAccount fills four text views from the account name and EosAccountInfo.
 * showNoAccount shows a toast and closes the screen.
 */
package com.dalsatix.wallet.android.features.eos.resource

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.EosAccountInfo
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/** The EOS account's details: its name, its owner and active public keys and its state. */
class ResourceMainActivity : BaseActivity(), ResourceMvpView {

    @Inject lateinit var presenter: ResourcePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eos_resource)
        activityComponent.inject(this)
        presenter.attachView(this)
        // Called after attachView, so the view the presenter reports to is already set.
        presenter.load()
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.eos_resource_title)

    override fun showAccount(account: String, info: EosAccountInfo) {
        findViewById<TextView>(R.id.tv_account).text = account
        // A null key or status shows as an empty value in the formatted string rather than the
        // word null.
        findViewById<TextView>(R.id.tv_owner_key).text = getString(R.string.eos_owner_key, info.publicOwnerKey ?: "")
        findViewById<TextView>(R.id.tv_active_key).text = getString(R.string.eos_active_key, info.publicAdminKey ?: "")
        findViewById<TextView>(R.id.tv_status).text = getString(R.string.eos_account_status, info.status ?: "")
    }

    override fun showNoAccount() {
        showToast(R.string.eos_no_account)
        // With no account there is nothing to show, so the screen closes right after the toast.
        finish()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ResourceMainActivity::class.java))
        }
    }
}

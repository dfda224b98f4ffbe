/*
 * Shows the same binding form inside a DialogFragment. onCreate builds a component from the
 * application component and injects the presenter. onCreateView builds the form and attaches the
 * view, and onDestroyView releases the form, hides loading and detaches. Unlike the activity, the
 * dialog keeps its own progress dialog and shows errors as toasts.
 */
package com.dalsatix.wallet.android.features.user

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.features.common.ChainProgressDialog
import com.dalsatix.wallet.android.injection.component.DaggerConfigPersistentComponent
import com.dalsatix.wallet.android.injection.module.FragmentModule

/**
 * The phone-binding form as a dialog over the current screen; it closes once the phone is bound.
 */
class BindMobilephoneDialog : DialogFragment(), BindMobilephoneMvpView {
    lateinit var presenter: BindMobilephonePresenter
    private var form: BindMobilephoneForm? = null
    private var loading: ChainProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog builds its own component chain from the application component on each
        // onCreate rather than reusing a kept one.
        DaggerConfigPersistentComponent.builder()
            .applicationComponent(ChainApp.getInstance().getApplicationComponent())
            .build()
            .fragmentComponent(FragmentModule(this))
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_bind_mobilephone, container, false)
        // A new form is built with each new view, and onDestroyView releases the old form's timer
        // and bus subscription.
        form = BindMobilephoneForm(root, presenter, this)
        presenter.attachView(this)
        return root
    }

    override fun onDestroyView() {
        form?.release()
        // Dismissing here keeps the progress dialog from outliving the view.
        hideLoading()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun getContext(): Context? = super.getContext()

    override fun showLoading(messageId: Int) {
        // The dialog is created once and reused, so repeated calls do not stack dialogs.
        // requireContext throws if the fragment is not attached.
        loading = loading ?: ChainProgressDialog(requireContext())
        loading?.setMessageRes(messageId)
        loading?.show()
    }

    override fun hideLoading() {
        loading?.dismiss()
    }

    override fun showToast(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun showError(message: String) {
        hideLoading()
        showToast(message)
    }

    override fun onSmsCode(code: String) {
        form?.smsCode?.setText(code)
    }

    override fun onBindSuccess() {
        hideLoading()
        AccountInfoLiveData.refresh()
        dismiss()
    }
}

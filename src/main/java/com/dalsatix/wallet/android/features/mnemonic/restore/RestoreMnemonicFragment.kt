package com.dalsatix.wallet.android.features.mnemonic.restore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * Restores a wallet: the 12 words are typed, separated by spaces; valid words lead on to setting
 * the wallet's password.
 */
class RestoreMnemonicFragment : BaseFragment(), RestoreMnemonicMvpView {

    @Inject lateinit var presenter: RestoreMnemonicPresenter
    private lateinit var wordsEdit: EditText

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        wordsEdit = EditText(activity)
        wordsEdit.setHint(R.string.mnemonic_restore_hint)
        wordsEdit.minLines = 4
        val next = Button(activity)
        next.setText(R.string.mnemonic_next)
        next.setOnClickListener { presenter.restore(wordsEdit.text.toString()) }
        root.addView(wordsEdit)
        root.addView(next)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component().inject(this)
        presenter.attachView(this)
    }

    override fun onWordsAccepted() {
        startActivity(Intent(activity, PasswordSettingActivity::class.java).putExtra("from_restore", 1))
        activity?.finish()
    }

    override fun showError(messageRes: Int) {
        showToast(messageRes)
    }
}

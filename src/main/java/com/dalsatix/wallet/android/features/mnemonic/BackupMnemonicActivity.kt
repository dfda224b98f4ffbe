package com.dalsatix.wallet.android.features.mnemonic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.FrameLayout
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.base.MvpView
import com.dalsatix.wallet.android.features.mnemonic.confirm.ConfirmMnemonicFragment
import com.dalsatix.wallet.android.features.mnemonic.decript.DecryptMnemonicFragment
import com.dalsatix.wallet.android.features.mnemonic.restore.RestoreMnemonicFragment
import com.dalsatix.wallet.android.features.mnemonic.show.ShowMnemonicFragment
import javax.inject.Inject

/**
 * Hosts the mnemonic steps. Backing up (extra_type 0 right after the wallet is created, 3 from a
 * reminder) shows the words, after the password when the wallet is locked, then has them tapped
 * back in order. extra_type 1 restores a wallet from typed words instead.
 */
class BackupMnemonicActivity : BaseActivity(), MvpView {

    @Inject lateinit var presenter: BackupMnemonicPresenter
    private val containerId = R.id.screen_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        presenter.attachView(this)
        setContentView(FrameLayout(this).apply { id = containerId })
        if (savedInstanceState == null) {
            when {
                intent.getIntExtra(KEY_TYPE, 0) == TYPE_RESTORE -> show(RestoreMnemonicFragment())
                presenter.isWalletOpen() -> show(ShowMnemonicFragment())
                else -> show(DecryptMnemonicFragment())
            }
        }
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(
        if (intent.getIntExtra(KEY_TYPE, 0) == TYPE_RESTORE) R.string.mnemonic_restore_title else R.string.mnemonic_backup_title)

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /** The wallet is open: its words are shown. */
    fun showMnemonic() = show(ShowMnemonicFragment())

    /** The words were written down: they are tapped back in order. */
    fun confirmMnemonic(language: String) = show(ConfirmMnemonicFragment.newInstance(language))

    fun onBackupSuccess() {
        finish()
    }

    companion object {
        private const val KEY_TYPE = "extra_type"
        const val TYPE_RESTORE = 1

        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, BackupMnemonicActivity::class.java).putExtra(KEY_TYPE, type))
        }
    }
}

/*
 * Creates an EOS account from a name typed by the user. onCreateAccount trims the name and checks
 * it with RegexUtil.isAccountName before calling EosApi.createEosAccount. On success it opens
 * PasswordSettingActivity with mode 5 and the name, then finishes; on failure it writes the error
 * in red into the hint text. A text watcher restores the normal hint whenever the field is
 * emptied.
 */
package com.dalsatix.wallet.android.features.eos.pay

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.View
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.remote.EosApi
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.ActivityEosCreateBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.quavilio.pocketeos.utils.RegexUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class EosAccountActivity : BaseActivity() {
    companion object {
        fun start(context: Context, isLocal: Boolean) {
            val intent = Intent(context, EosAccountActivity::class.java)
            intent.putExtra("is_local", isLocal)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityEosCreateBinding
    private var isLocal: Boolean = true
    private var eosName: String = "sampleacct12"
    private var createRequest: Disposable? = null

    override fun getPageTitle(): String = getString(R.string.eos_create_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eos_create)
        // textChanges emits the current text right away, and the 100 ms debounce delays reaction
        // while typing. Clearing the field resets both the text and the colour of a red error left
        // by a failed create.
        RxTextView.textChanges(binding.editPasswordInputCreate)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { text ->
                    Timber.d("pwd create: $text")
                    if (text.isEmpty()) {
                        binding.tvPrivateKeyDisc.setText(R.string.eos_import_eos_name_tips)
                        binding.tvPrivateKeyDisc.setTextColor(CtxUtil.getColor(R.color.base_text_secondary))
                    }
                }

    }

    /**
     * The View parameter fits a click handler. The name is trimmed so that surrounding spaces do
     * not fail the regex, and an invalid name shows a snackbar and stops before any request is
     * sent.
     */
    fun onCreateAccount(view: View) {

        eosName = binding.editPasswordInputCreate.text.toString().trim()
        if (!RegexUtil.isAccountName(eosName)) {//验证eos新建账户的名字
            ViewUtil.showErrorSnackbar(binding.layoutAnim, CtxUtil.getString2(R.string.eos_import_eos_name_tips), Snackbar.LENGTH_SHORT)
            return
        }

        createEosAccount(eosName)
    }

    private fun createEosAccount(eosName: String) {
        // Both the success and error callbacks call hideLoading, so the spinner never outlives the
        // request. The disposable is kept so onDestroy can cancel a pending call.
        showLoading()
        createRequest = EosApi.createEosAccount(eosName)
                .compose(RxUtil.applySchedulers())
                .subscribe(Consumer<Void> {
                    hideLoading()
                    PasswordSettingActivity.start(this@EosAccountActivity, 5, eosName)
                    finish()
                }, Consumer<Throwable> { t ->
                    hideLoading()
                    // Falls back to toString() when the throwable has no message, so the hint text
                    // is never set to null.
                    val content = t.message ?: t.toString()
                    binding.tvPrivateKeyDisc.setText(content)
                    binding.tvPrivateKeyDisc.setTextColor(CtxUtil.getColor(R.color.chain_text_red))
                })

    }

    override fun onDestroy() {
        createRequest?.dispose()
        super.onDestroy()
    }
}

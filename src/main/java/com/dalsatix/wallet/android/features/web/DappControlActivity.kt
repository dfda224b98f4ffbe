/*
 * Shows an error screen naming a wallet type that a dapp could not use. ARouter injects walletType
 * from the launch extras, and data binding inflates the layout. The title bar's close action
 * either finishes this screen or opens MainActivity. The message text is filled in from the
 * wallet's title.
 */
package com.dalsatix.wallet.android.features.web

import android.databinding.DataBindingUtil
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.ActivityDappErrorBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.extensions.getWalletTitle
import com.dalsatix.wallet.base.utils.SystemUtil
import com.jaeger.library.StatusBarUtil

class DappControlActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "walletType")
    var walletType: String? = null

    lateinit var binding: ActivityDappErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before walletType is read further down in onCreate.
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dapp_error)
        StatusBarUtil.b(this, CtxUtil.getColor(R.color.chain_wallet_home_item_route_nor))

        titleBar.run {
            setTitle(R.string.dialog_default_title)
            this.setLeftImg(R.mipmap.ic_close_gray)
            setOnBackPressListener {
                // If MainActivity is the top activity, only this screen is finished; otherwise
                // MainActivity is opened instead of finishing.
                if (SystemUtil.isTopActivity(MainActivity::class.java.name)) {
                    finish()
                } else {
                    openActivity(MainActivity::class.java, null)
                }
            }
        }
        // A null walletType yields a null title, which String.format prints as "null".
        val walletTitle = walletType?.getWalletTitle()
        // The same wallet title fills both placeholders of the dialog_dapperror format string.
        binding.txWalletError.text= String.format(CtxUtil.getString2(R.string.dialog_dapperror), walletTitle, walletTitle)
    }
}

/*
 * Handles a deep link by reading its type and openUrl query parameters. A supported wallet type
 * opens a dapp screen, and any other type goes to the dappError route. A missing or empty type
 * just closes the activity.
 */
package com.dalsatix.wallet.android.features.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.extensions.createWalletItem
import com.dalsatix.wallet.android.util.extensions.isWalletTypeAvailable

class SchemaFilterActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent = this.intent
        val dataUri: Uri? = intent.data

        // When the intent carries no data, none of these branches runs and the activity is not
        // finished here.
        if (dataUri != null) {
            val type = dataUri.getQueryParameter("type")
            val openUrl = dataUri.getQueryParameter("openUrl")
            if (!type.isNullOrEmpty()) {
                if (type.isWalletTypeAvailable()) {
                    // A missing openUrl is passed on as an empty string.
                    val item: ItemModel = type.createWalletItem(openUrl ?: "")
                    RouteApp.instance.showDapp(this, item, true, true)

                } else {
                    // The rejected type is forwarded as walletType so the error screen receives
                    // it.
                    ARouter.getInstance().build("/base/dappError")
                            .withString("walletType", type).navigation()
                    finish()
                }
            } else {
                finish()
            }
        }
    }
}

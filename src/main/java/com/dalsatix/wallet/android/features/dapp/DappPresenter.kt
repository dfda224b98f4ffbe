package com.dalsatix.wallet.android.features.dapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalsatix.wallet.android.data.model.Order
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.base.MvpView
import com.dalsatix.wallet.base.RxBus
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

/**
 * Handles the links a dapp page opens. hicoin://pay?symbol=&from=&to=&amount=&memo=&orderId=
 * asks the wallet to pay, hicoin://scan opens the scanner and hicoin://close closes the page;
 * other non-web links go to the app that takes them. Web links load in the page.
 */
class DappPresenter : BasePresenter<MvpView>() {

    companion object {
        /** The subscriptions a dapp payment waits on; cleared when it goes on. */
        val compositeDisposable = CompositeDisposable()

        /** True when the link was handled here and the page must not load it. */
        fun handleUrl(context: Context?, url: String?): Boolean {
            if (context == null || url.isNullOrEmpty()) return false
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase() ?: return false
            if (scheme == "http" || scheme == "https") return false
            if (scheme == "hicoin") {
                when (uri.host) {
                    "pay" -> {
                        fun ref(name: String) = Ref.ObjectRef<String>().apply { element = uri.getQueryParameter(name) ?: "" }
                        val symbol = ref("symbol")
                        PayFromDappConsumer(symbol, context, symbol, ref("from"), ref("to"), ref("amount"), ref("memo"),
                            Ref.ObjectRef<Order>().apply { element = Order(uri.getQueryParameter("orderId") ?: "") }).accept(null)
                    }
                    "scan" -> RxBus.post(OpenScanEvent(true))
                    "close" -> RxBus.post(CloseEvent(true))
                }
                return true
            }
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                // No app takes the link; the page stays as it is.
            }
            return true
        }
    }
}

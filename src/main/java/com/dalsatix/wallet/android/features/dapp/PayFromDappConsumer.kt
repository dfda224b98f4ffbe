/*
 * Gates a dApp payment request on whether the wallet already holds the requested coin. If the coin
 * is known, the payment screen opens at once with the shared reference values. If not, a
 * two-button dialog offers to add coins. Choosing to add coins opens the coin manager and listens
 * for balance refresh events, so the payment can start once when a cached refresh shows the coin
 * is present. The Ref holders are read only when accept runs, so a caller can fill them after
 * constructing the consumer.
 */
package com.dalsatix.wallet.android.features.dapp

import android.content.Context
import android.content.Intent
import android.view.View
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.Order
import com.dalsatix.wallet.android.features.dapp.pay.PayActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.features.setting.coin.CoinsManageActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventBalanceRefresh
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * The constructor takes mutable reference holders, not values. Each accept sees their current
 * contents.
 */
class PayFromDappConsumer(
    private val coinName: Ref.ObjectRef<String>,
    private val context: Context,
    private val formatArg: Ref.ObjectRef<String>,
    private val fromAddress: Ref.ObjectRef<String>,
    private val toAddress: Ref.ObjectRef<String>,
    private val amount: Ref.ObjectRef<String>,
    private val memo: Ref.ObjectRef<String>,
    private val order: Ref.ObjectRef<Order>
) : Consumer<Void> {

    /**
     * The Void argument is ignored. Every !! throws a NullPointerException if its holder is still
     * null when read.
     */
    override fun accept(t: Void?) {
        if (ChainApp.getInstance().getApplicationComponent().getWalletManager().getCoinBySymbol(coinName.element!!) == null) {
            // The message is filled from formatArg, not from coinName.
            val content = CtxUtil.getString2(R.string.no_token_msg).format(formatArg.element)
            val cancelText = CtxUtil.getString2(R.string.reback_dapp)
            val confirmText = CtxUtil.getString2(R.string.add_coins)
            val info = BaseDialogInfo(
                content = content,
                negative = cancelText,
                positive = confirmText
            ).apply {
                // Cancel only closes the dialog and drops the payment request.
                setNegativeListener(View.OnClickListener {
                    dialogRef.dialog?.dismiss()
                })
                setPositiveListener(View.OnClickListener {
                    context.startActivity(Intent(context, CoinsManageActivity::class.java))
                    // One-shot guard: it is cleared after the first payment start, so later cached
                    // refreshes cannot open a second payment screen.
                    val booleanRef = Ref.BooleanRef()
                    booleanRef.element = true
                    // Wait for the balance refresh after the user added coins, then continue the payment once
                    RxBus.toObservable(EventBalanceRefresh::class.java).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<EventBalanceRefresh> {
                            override fun onComplete() {
                            }

                            override fun onSubscribe(d: Disposable) {
                                // The subscription is kept in the presenter's shared composite so
                                // that it can be released later.
                                DappPresenter.compositeDisposable.add(d)
                            }

                            override fun onNext(reLoadEvent: EventBalanceRefresh) {
                                // Other refresh kinds are ignored and the subscription stays
                                // active.
                                if (reLoadEvent == EventBalanceRefresh.FROM_CACHE) {
                                    // The coin lookup is repeated because the user may leave the
                                    // coin manager without adding the coin.
                                    if (booleanRef.element && ChainApp.getInstance().getApplicationComponent().getWalletManager().getCoinBySymbol(
                                            coinName.element!!
                                        ) != null
                                    ) {
                                        PayActivity.start(
                                            context,
                                            coinName.element,
                                            fromAddress.element!!,
                                            toAddress.element!!,
                                            amount.element!!,
                                            memo.element!!,
                                            order.element
                                        )
                                        booleanRef.element = false
                                    }
                                    // This runs after every FROM_CACHE event, even when the coin
                                    // is still missing, so the listener is handed off after the
                                    // first cached refresh.
                                    RxBus.unregister(DappPresenter.compositeDisposable)
                                }
                            }

                            // Errors are swallowed, so a failed stream never reaches the payment.
                            override fun onError(e: Throwable) {
                                return
                            }
                        })
                    // The dialog closes right away, but the subscription keeps running after it.
                    dialogRef.dialog?.dismiss()
                })
            }
            // With setCancelable(false), only the two buttons can close the dialog.
            showCustomDialog(
                context,
                R.layout.dialog_2buttons,
                11,
                info
            ).setCancelable(false)
        } else {
            // The coin is already known, so the payment starts without a prompt.
            PayActivity.start(
                context,
                coinName.element,
                fromAddress.element!!,
                toAddress.element!!,
                amount.element!!,
                memo.element!!,
                order.element
            )
        }
    }
}

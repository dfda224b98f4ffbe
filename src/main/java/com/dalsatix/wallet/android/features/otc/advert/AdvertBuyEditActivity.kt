package com.dalsatix.wallet.android.features.otc.advert

import android.content.Context
import android.view.View
import com.dalsatix.wallet.android.data.model.AdvertDetail

/** Edits an advert that buys coins. */
class AdvertBuyEditActivity : AdvertEditActivity("buy") {

    override fun confirmListener(): View.OnClickListener = AdvertBuyEditClickListener(this)

    companion object {
        fun start(context: Context, advert: AdvertDetail) {
            context.startActivity(intent(context, AdvertBuyEditActivity::class.java, advert))
        }
    }
}

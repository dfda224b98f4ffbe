package com.dalsatix.wallet.android.features.otc.advert

import android.content.Context
import android.view.View
import com.dalsatix.wallet.android.data.model.AdvertDetail

/** Edits an advert that sells coins. */
class AdvertSellEditActivity : AdvertEditActivity("sell") {

    override fun confirmListener(): View.OnClickListener = AdvertSellEditClickListener(this)

    companion object {
        fun start(context: Context, advert: AdvertDetail) {
            context.startActivity(intent(context, AdvertSellEditActivity::class.java, advert))
        }
    }
}

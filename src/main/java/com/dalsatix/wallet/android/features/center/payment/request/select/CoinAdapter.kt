/*
 * Binds each PayBalanceCoin into a list row showing its symbol, prefix and icon. It marks the row
 * whose symbol equals the one given to the constructor.
 */
package com.dalsatix.wallet.android.features.center.payment.request.select

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.PayBalanceCoin
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.android.util.GlideApp

class CoinAdapter(private val symbol:String) : BaseQuickAdapter<PayBalanceCoin, DBViewHolder>(R.layout.adapter_coin_eos) {

    override fun convert(helper: DBViewHolder, item: PayBalanceCoin) {
        bindCoin(helper, item)
    }

    protected fun bindCoin(holder: DBViewHolder, coin: PayBalanceCoin) {
        val tvSymbol:TextView = holder.getView(R.id.tv_coin_symbol)
        val tvCoinName :TextView = holder.getView(R.id.tv_coin_name)
        val imgCoin : ImageView = holder.getView(R.id.img_coin)
        val imgCheckbox:ImageView = holder.getView(R.id.img_checkbox)

        tvSymbol.text = coin.symbol
        tvCoinName.text = coin.prefix
        // dontAnimate skips Glide's transition when the icon loads into the row.
        GlideApp.with(mContext)
            .load(coin.icon)
            .dontAnimate()
            .into(imgCoin)

        // Only rows whose symbol equals the constructor's symbol show the check mark. Setting GONE
        // on the others also clears the mark on rows reused from a checked item.
        if(symbol == coin.symbol){
            imgCheckbox.visibility = View.VISIBLE
        }else{
            imgCheckbox.visibility = View.GONE
        }
    }
}

/*
 * Displays a chosen coin as its symbol and icon, or a hint text when no coin is chosen. The
 * constructor inflates widget_coin_select_new and binds the child views. It then calls
 * setCoinType(null), so every new instance starts by showing the hint. The arrow image is bound
 * but not altered here.
 */
package com.dalsatix.wallet.android.features.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.util.GlideApp

class CoinSelectViewNew : RelativeLayout {
    private lateinit var context: Context

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set) {
        this.context = ctx

        LayoutInflater.from(ctx).inflate(R.layout.widget_coin_select_new, this)
        tvCoinSymbol = this.findViewById(R.id.tv_coin_symbol)
        imgCoin = this.findViewById(R.id.img_coin)
        tvEmpty = this.findViewById(R.id.tv_coin_empty)
        imgArrow = this.findViewById(R.id.arrow)
        // This runs only after every lateinit view is bound, because setCoinType reads tvEmpty,
        // tvCoinSymbol and imgCoin.
        this.setCoinType(null)
    }

    lateinit var tvCoinSymbol: TextView
    lateinit var imgCoin: ImageView
    lateinit var tvEmpty: TextView
    lateinit var imgArrow: ImageView

    fun setHintText(hint: String) {
        tvEmpty.text = hint
    }

    fun setCoinType(coin: BalanceCoin?) {
        if (coin == null) {
            tvEmpty.visibility = View.VISIBLE
            tvCoinSymbol.visibility = View.GONE
            imgCoin.visibility = View.GONE

        } else {
            tvEmpty.visibility = View.GONE
            tvCoinSymbol.visibility = View.VISIBLE
            imgCoin.visibility = View.VISIBLE

            tvCoinSymbol.text = coin.symbol

            // Glide loads the icon asynchronously with the imgCoin() option. The symbol text is
            // already set before the image arrives.
            GlideApp.with(this)
                .load(coin.icon)
                .imgCoin()
                .into(imgCoin)
        }

    }
}

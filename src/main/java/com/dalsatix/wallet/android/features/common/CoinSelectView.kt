/*
 * Shows the currently chosen coin as its symbol, name and icon, or shows a hint text when no coin
 * is chosen. The constructor inflates widget_coin_select into this view and binds the child views.
 * It then calls setCoinType(null), so every new instance starts in the hint state. Callers change
 * what is shown through setCoinType and setHintText. imgArrow is bound here but never changed.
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

class CoinSelectView : RelativeLayout {
    private lateinit var context: Context

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set) {
        this.context = ctx

        LayoutInflater.from(ctx).inflate(R.layout.widget_coin_select, this)
        tvCoinSymbol = this.findViewById(R.id.tv_coin_symbol)
        tvCoinName = this.findViewById(R.id.tv_coin_name)
        imgCoin = this.findViewById(R.id.img_coin)
        tvEmpty = this.findViewById(R.id.tv_coin_empty)
        imgArrow = this.findViewById(R.id.arrow)
        // This call must come after the lookups above. setCoinType reads the lateinit view fields,
        // and reading them before they are assigned would throw.
        this.setCoinType(null)
    }

    lateinit var tvCoinSymbol: TextView
    lateinit var tvCoinName: TextView
    lateinit var imgCoin: ImageView
    lateinit var tvEmpty: TextView
    lateinit var imgArrow: ImageView

    fun setHintText(hint: String) {
        tvEmpty.text = hint
    }

    /**
     * 设置币种
     */
    fun setCoinType(coin: BalanceCoin?) {
        // A null coin hides the symbol, name and icon with GONE, so they take up no space and only
        // the hint remains.
        if (coin == null) {
            tvEmpty.visibility = View.VISIBLE
            tvCoinSymbol.visibility = View.GONE
            tvCoinName.visibility = View.GONE
            imgCoin.visibility = View.GONE

        } else {
            tvEmpty.visibility = View.GONE
            tvCoinSymbol.visibility = View.VISIBLE
            tvCoinName.visibility = View.VISIBLE
            imgCoin.visibility = View.VISIBLE

            tvCoinSymbol.text = coin.symbol
            tvCoinName.text = coin.name

            GlideApp.with(this)
                .load(coin.icon)
                .imgCoin()
                .into(imgCoin)
        }

    }
}

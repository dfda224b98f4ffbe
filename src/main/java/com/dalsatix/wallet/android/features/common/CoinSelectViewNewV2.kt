/*
 * Displays a chosen coin's symbol and icon, or a hint when nothing is chosen, and records in
 * isSelectCoin whether a coin is currently shown. It accepts two coin types: setCoinType takes a
 * BalanceCoin and setPaymentCoinType takes a PayBalanceCoin. Both setters fill the same views and
 * set the same flag. The constructor binds the inflated child views and then resets to the empty
 * state, which leaves isSelectCoin false.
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
import com.dalsatix.wallet.android.data.model.PayBalanceCoin
import com.dalsatix.wallet.android.util.GlideApp

class CoinSelectViewNewV2 : RelativeLayout {
    private lateinit var context: Context

    /**
     * This is true only while a non-null coin from either setter is displayed. Each setter
     * overwrites it, so whichever setter was called last decides the value.
     */
    var isSelectCoin = false

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set) {
        this.context = ctx

        LayoutInflater.from(ctx).inflate(R.layout.widget_coin_select_new_v2, this)
        tvCoinSymbol = this.findViewById(R.id.tv_coin_symbol)
        imgCoin = this.findViewById(R.id.img_coin)
        tvEmpty = this.findViewById(R.id.tv_coin_empty)
        imgArrow = this.findViewById(R.id.arrow)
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
            isSelectCoin = false

        } else {
            tvEmpty.visibility = View.GONE
            tvCoinSymbol.visibility = View.VISIBLE
            imgCoin.visibility = View.VISIBLE

            tvCoinSymbol.text = coin.symbol

            GlideApp.with(this)
                .load(coin.icon)
                .imgCoin()
                .into(imgCoin)
            isSelectCoin = true

        }

    }

    fun setPaymentCoinType(coin: PayBalanceCoin?) {
        if (coin == null) {
            tvEmpty.visibility = View.VISIBLE
            tvCoinSymbol.visibility = View.GONE
            // Unlike setCoinType, this setter makes the icon INVISIBLE rather than GONE. The icon
            // therefore still occupies its space in the layout while the hint is shown.
            imgCoin.visibility = View.INVISIBLE
            isSelectCoin = false

        } else {
            tvEmpty.visibility = View.GONE
            tvCoinSymbol.visibility = View.VISIBLE
            imgCoin.visibility = View.VISIBLE

            tvCoinSymbol.text = coin.symbol

            GlideApp.with(this)
                .load(coin.icon)
                .imgCoin()
                .into(imgCoin)
            isSelectCoin = true

        }

    }
}

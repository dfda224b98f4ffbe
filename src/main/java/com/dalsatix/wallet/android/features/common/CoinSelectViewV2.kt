/*
 * Displays a chosen coin's symbol and icon, or a hint text when no coin is chosen, with an
 * optional divider line. The showLine styled attribute is read before widget_coin_select_eos is
 * inflated, and its value decides whether select_line is visible. setShowLine can change this
 * later. After binding the child views, the constructor calls setCoinType(null), so each instance
 * starts in the hint state.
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
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible

class CoinSelectViewV2 : RelativeLayout {
    private lateinit var context: Context
    
    private var showLine: Boolean = false
    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set) {
        this.context = ctx
        // When showLine is absent, the divider is shown.
        val eosLayout =
            context.obtainStyledAttributes(set, R.styleable.chain_eos_coin_layout)
        showLine = eosLayout.getBoolean(R.styleable.chain_eos_coin_layout_showLine, true)
        // The TypedArray is recycled right after reading, as the framework requires, and before
        // any view is inflated.
        eosLayout.recycle()
        LayoutInflater.from(ctx).inflate(R.layout.widget_coin_select_eos, this)
        tvCoinSymbol = this.findViewById(R.id.tv_coin_symbol)
        tvCoinName = this.findViewById(R.id.tv_coin_name)
        imgCoin = this.findViewById(R.id.img_coin)
        tvEmpty = this.findViewById(R.id.tv_coin_empty)
        imgArrow = this.findViewById(R.id.arrow)
        select_line = findViewById(R.id.select_line)
        // This is applied only after select_line is bound, because reading the lateinit field any
        // earlier would throw.
        if(showLine) setVisible(select_line) else setGone(select_line)
        this.setCoinType(null)
    }

    lateinit var tvCoinSymbol: TextView
    lateinit var tvCoinName: TextView
    lateinit var imgCoin: ImageView
    lateinit var tvEmpty: TextView
    lateinit var imgArrow: ImageView
    lateinit var select_line: View

    fun setShowLine(showLine: Boolean) {
        // The flag is stored and the divider's visibility is updated to match.
        this.showLine = showLine
        if(showLine) setVisible(select_line) else setGone(select_line)
    }

    fun setHintText(hint: String) {
        tvEmpty.text = hint
    }

    /**
     * 设置币种
     */
    fun setCoinType(coin: BalanceCoin?) {
        if (coin == null) {
            tvEmpty.visibility = View.VISIBLE
            tvCoinSymbol.visibility = View.GONE
            tvCoinName.visibility = View.GONE
            // With no coin, the icon is INVISIBLE and keeps its space, while both texts are GONE.
            imgCoin.visibility = View.INVISIBLE

        } else {
            tvEmpty.visibility = View.GONE
            tvCoinSymbol.visibility = View.VISIBLE
            // The name view stays GONE even when a coin is chosen. Its text is still filled in
            // below but is not displayed unless another caller makes the view visible.
            tvCoinName.visibility = View.GONE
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

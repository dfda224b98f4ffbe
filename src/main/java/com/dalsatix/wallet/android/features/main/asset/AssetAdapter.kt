/*
 * Binds each BalanceCoin row of the asset list: symbol, name, icons, tag, a truncated balance with
 * its fiat estimate, and for non-LOCAL wallets a lower panel with two balance lines that the arrow
 * expands or collapses. bindCoin asks the presenter on every bind for the wallet type, the
 * hide-assets flag, the rate calculator and the currency symbol. Which rows are open is kept in
 * expandedPositions across rebinds. expandLayout and collapseLayout animate the panel height and
 * record each animator in runningAnimators, so finishAnimation can jump it to its end before a new
 * one starts or when the row leaves the window.
 */
package com.dalsatix.wallet.android.features.main.asset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.android.util.ArithUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setInvisible
import com.dalsatix.wallet.android.util.extensions.setVisible

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Each row inflates R.layout.layout_asset_coin_item, and the presenter is the only source of
 * wallet-wide settings used while binding.
 */
class AssetAdapter(private val presenter: AssetPresenter) : BaseQuickAdapter<BalanceCoin, DBViewHolder>(R.layout.layout_asset_coin_item) {

    // 跟踪哪些币种的底部布局需要展开
    val expandedPositions = hashMapOf<Int, Boolean>()

    /**
     * All row binding goes through bindCoin.
     */
    override fun convert(holder: DBViewHolder, item: BalanceCoin) {
        bindCoin(holder, item)
    }

    override fun onBindViewHolder(holder: DBViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * Works in a fixed order: layout rules by wallet type, restored expansion state, badges and
     * icon, the arrow click listener, then either masked texts with an early return or the
     * computed amounts.
     */
    protected fun bindCoin(holder: DBViewHolder, item: BalanceCoin) {
        val walletType = presenter.getWalletType()
        val coinSymbolTv = holder.getView<TextView>(R.id.tv_coin_symbol) //币种简称
        val coinFiatTv = holder.getView<TextView>(R.id.tv_coin_amount) //币种数量
        val coinNameTv = holder.getView<TextView>(R.id.tv_coin_amount_name) //币种名称
        val exchangeRateTv = holder.getView<TextView>(R.id.tv_coin_amoun) //币种汇率
        val coinTips = holder.getView<TextView>(R.id.tv_coin_tips) //币种标签
        val coinIcon = holder.getView<ImageView>(R.id.img_coin)
        val coinTypeIcon = holder.getView<ImageView>(R.id.item_symbol_type)
        val arrowLayout = holder.getView<LinearLayout>(R.id.layout_remain)  // 下方布局
        val arrow = holder.getView<ImageView>(R.id.img_array)
        val remainText = holder.getView<TextView>(R.id.tv_remain)  // 下方布局-可用余额
        val lockText = holder.getView<TextView>(R.id.tv_lock)  // 下方布局-冻结资产

        // 根据钱包类型调整UI
        if (walletType == WALLET_TYPE.LOCAL) {
            // Local钱包类型时，隐藏下方布局
            arrowLayout.setGone()

            // 调整上方布局的对齐方式为右对齐
            if (walletType == WALLET_TYPE.LOCAL) {
                // Builds the new params from the current ones so size and margins carry over, then
                // pins the amount to the parent's right edge.
                val params = RelativeLayout.LayoutParams(coinFiatTv.layoutParams)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                coinFiatTv.layoutParams = params
            }
            arrow.setInvisible() // 隐藏箭头
        } else {
            // This is an exact string match: only a balance written with exactly eight zero
            // decimals hides the arrow, while "0" or "0.0" keeps it visible.
            if (item.balance == "0.00000000") {
                arrow.setInvisible() // 隐藏箭头
            } else {
                arrow.setVisible() // 显示箭头
            }
            // 非Local钱包类型时，恢复默认的左对齐方式
            val params = RelativeLayout.LayoutParams(coinFiatTv.layoutParams)
            // Drops the right-edge rule a LOCAL bind may have left on this recycled view, then
            // places the amount left of the arrow and aligned with the top of the icon.
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.addRule(RelativeLayout.LEFT_OF, R.id.img_array)
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.img_coin)
            coinFiatTv.layoutParams = params

            // 根据 isHide 决定是否显示下方布局
            arrowLayout.visibility = if (item.isHide) View.GONE else View.VISIBLE
            // These unmasked texts are overwritten further down when assets are hidden.
            remainText.text = item.getBalanceCloudNormal()
            lockText.text = item.getBalanceCloudLock()
        }

        // Restores the saved state on every bind. Both branches start an animation, so rebinding
        // an open row replays the expand from height 0.
        if (expandedPositions.containsKey(holder.position)) {
            expandLayout(arrowLayout)
            arrow.setImageResource(R.mipmap.icon_balances_arrow_up)
        } else {
            collapseLayout(arrowLayout)
            arrow.setImageResource(R.mipmap.icon_balances_arrow_down)
        }

        // isTokenLogo decides whether the badge shows. A remote tokenLogo is loaded only when
        // isTokenLogoNotNull, otherwise a local drawable comes from coinByImg().
        if (item.isTokenLogo) {
            coinTypeIcon.setVisible()
            if (item.isTokenLogoNotNull) {
                GlideApp.with(mContext).load(item.tokenLogo)
                    .placeholder(R.mipmap.ic_coin_route_loading)
                    .dontAnimate()
                    .into(coinTypeIcon)
            } else {
                coinTypeIcon.setImageResource(item.coinByImg())
            }
        } else {
            coinTypeIcon.setGone()
        }

        if (item.isTips) {//币种标签
            coinTips.setVisible()
            coinTips.text = item.getTips()
        } else {
            coinTips.setGone()
        }
        GlideApp.with(mContext).load(item.icon)
            .placeholder(R.mipmap.ic_coin_route_loading)
            .dontAnimate()
            .into(coinIcon)
        coinSymbolTv.text = item.symbol
        coinNameTv.text = item.name

        // Captured once per bind, so the listener toggles the state of this position, not of
        // whatever position the holder has when it is tapped.
        val index = holder.position
        // A tap updates the map, so later rebinds keep the state, and animates the panel directly
        // without notifying the adapter.
        arrow.setOnClickListener {
            if (expandedPositions.containsKey(index)) {
                expandedPositions.remove(index) // 从展开位置集合中移除当前位置
                collapseLayout(arrowLayout) // 收起底部布局
                arrow.setImageResource(R.mipmap.icon_balances_arrow_down)
            } else {
                expandedPositions[index] = true // 将当前位置添加到展开位置集合中
                expandLayout(arrowLayout) // 展开底部布局
                arrow.setImageResource(R.mipmap.icon_balances_arrow_up)
            }
        }

        // 应用全局的余额隐藏/显示设置
        if (presenter.isAssetHidden()) {
            // When hidden, the balance getters receive the flag and the amount fields get fixed
            // masks. Returning here skips the parsing and the rate calculation.
            remainText.text = item.getBalanceCloudNormal(presenter.isAssetHidden())
            lockText.text = item.getBalanceCloudLock(presenter.isAssetHidden())
            coinFiatTv.text = "*****"
            exchangeRateTv.text = "≈*****"
            return  // 如果隐藏，后续不再处理
        }

        // LOCAL balances are parsed as a whole-number string, where null counts as "0" and a
        // decimal string throws NumberFormatException. Other wallets go through ArithUtil.toUnits
        // with the item.
        val balance = if (walletType == WALLET_TYPE.LOCAL) {
            BigInteger(item.balance ?: "0")
        } else {
            ArithUtil.toUnits(item, item.balance)
        }

        val symbolValue = ArithUtil.toDisplayString(item, balance)
        // Truncates toward zero: "12.3456789" shows as "12.34567" on LOCAL and "12.34567890"
        // otherwise. toPlainString keeps the text free of exponent notation.
        val symbolValueString = BigDecimal(symbolValue).setScale(
            if (walletType == WALLET_TYPE.LOCAL) 5 else 8,
            RoundingMode.DOWN
        ).toPlainString()

        // The fiat estimate uses the untruncated value: a rate of 2 times "1.5" gives 3.0 before
        // ArithUtil.format.
        val multiply =
            presenter.getRateCalculator().calcRate(item).multiply(BigDecimal(symbolValue))

        val currencyBalance = "≈" + presenter.getCurrencySymbol() + if (multiply != null) ArithUtil.format(multiply) else ""
        coinFiatTv.text = symbolValueString
        exchangeRateTv.text = currencyBalance
    }


    /**
     * Ends any running height animation of this row so a recycled view is not left part-way. For a
     * collapse, this also applies the final GONE.
     */
    override fun onViewDetachedFromWindow(holder: DBViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Header, footer and load-more rows have no layout_remain.
        holder.getView<LinearLayout>(R.id.layout_remain)?.let { finishAnimation(it) }
        expandAnimator?.removeAllUpdateListeners()
        closeAnimator?.removeAllUpdateListeners()

    }

    private var expandAnimator: ValueAnimator? = null
    /**
     * Holds one animator per panel view. Entries leave the map only through finishAnimation.
     */
    private val runningAnimators = hashMapOf<View, ValueAnimator>()

    // Jumps an unfinished animation of this layout to its end state.
    private fun finishAnimation(layout: View) {
        // end() sets the final height and fires onAnimationEnd. isStarted skips animators that
        // never began or have already finished.
        runningAnimators.remove(layout)?.takeIf { it.isStarted }?.end()
    }
    private var coinIconSize = ViewUtil.dpToPx(38f)
    private var expandedHeight = ViewUtil.dpToPx(68f)
    private var headerHeight = ViewUtil.dpToPx(48f)
    private var arrowSize = ViewUtil.dpToPx(30f)
    private fun expandLayout(layout: LinearLayout) {
        // Stopping the previous animator first keeps two animators from writing the same height.
        finishAnimation(layout)
        layout.visibility = View.VISIBLE
        // UNSPECIFIED in both directions gives the panel's natural content height, so the target
        // does not depend on its current, possibly zero, height.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = layout.measuredHeight

        // Starting at 0 means an expand always grows from fully closed, even when the panel was
        // already open.
        ValueAnimator.ofInt(0, targetHeight).apply {
            // 逐帧更新布局高度
            addUpdateListener { animation ->
                layout.layoutParams.height = animation.animatedValue as Int
                layout.requestLayout()
            }
            runningAnimators[layout] = this
            start()
        }
    }

    private var closeAnimator: ValueAnimator? = null
    private fun collapseLayout(layout: LinearLayout) {
        finishAnimation(layout)

        // Starts from the laid-out height. If the panel has not been laid out yet this is 0, so
        // the animation ends at once and the end listener still sets GONE.
        ValueAnimator.ofInt(layout.height, 0).apply {
            // 逐帧更新布局高度
            addUpdateListener { animation ->
                layout.layoutParams.height = animation.animatedValue as Int
                layout.requestLayout()
            }
            // 收起结束后隐藏布局
            addListener(object : AnimatorListenerAdapter() {
                // This also runs when finishAnimation calls end(), so an interrupted collapse
                // still leaves the panel GONE.
                override fun onAnimationEnd(animation: Animator) {
                    layout.visibility = View.GONE
                }
            })
            runningAnimators[layout] = this
            start()
        }
    }
}

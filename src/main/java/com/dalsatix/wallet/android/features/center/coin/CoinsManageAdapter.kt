/*
 * Binds each BalanceCoin row of the coin-management list: a switch for the coin's chosen flag, a
 * delete button, a tappable left image and the coin icon. User actions write into the BalanceCoin
 * and go to CenterCoinsManagePresenter with an index one less than the adapter position.
 * refreshItem adds that one back when the presenter asks for a row to be redrawn.
 */
package com.dalsatix.wallet.android.features.center.coin

import android.content.res.ColorStateList
import android.graphics.Color
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension

class CoinsManageAdapter(
    list: MutableList<BalanceCoin>,
    var itemTouchHelper: ItemTouchHelperExtension? = null,
    val presenter: CenterCoinsManagePresenter? = null
) :
    BaseQuickAdapter<BalanceCoin, CoinManageHolder>(R.layout.adapter_coins_manage, list) {

    private val coins: MutableList<BalanceCoin>? = list

    override fun convert(helper: CoinManageHolder?, item: BalanceCoin?) {
        bindCoin(helper, item)
    }

    protected fun bindCoin(holder: CoinManageHolder?, coin: BalanceCoin?) {
        // Either argument may be null from the base adapter, and then nothing is bound.
        if (holder == null || coin == null) return
        //用于根据资产状态做内容显示,分层次隐藏

        holder.bindData(8, coin)
        val switcher = holder.getView<SwitchCompat>(R.id.switcher)
        switcher?.let {
            switcher.isChecked = coin.chosen == 1

            // The checked state and the default state use the same colour, so the track tint does
            // not change when the switch is toggled.
            var trackList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(Color.parseColor("#645575AE"), Color.parseColor("#645575AE"))
            )
            DrawableCompat.setTintList(switcher!!.trackDrawable, trackList)

            // The isPressed check lets only real touches change chosen. A recycled view still
            // carries the previous row's listener when isChecked is set above, and without the
            // check that change would be written into the other coin.
            switcher.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    coin.chosen = if (isChecked) 1 else 0
                    presenter?.let {
                        // Adapter position 3 is reported as index 2, the same one-row offset that
                        // refreshItem undoes.
                        presenter?.updateCoinChosen(holder.adapterPosition - 1, coin)
                        ChainApp.sendEvent(
                            "Asset",
                            if (isChecked) "ON" else "OFF",
                            "click_symbol_delete"
                        )
                    }

                }
            }

        }
        val btnDel: View? = holder.getView(R.id.btn_delete)
        btnDel?.let {
            // BTC and ETH rows cannot be deleted: the button is greyed, disabled and has its
            // listener cleared. Clearing it matters because a recycled view may still hold the
            // listener from a deletable coin.
            if (coin.symbol == "BTC" || coin.symbol == "ETH") {
                btnDel.setBackgroundColor(CtxUtil.getColor(R.color.chain_disable))
                btnDel.setOnClickListener(null)
            } else {
                btnDel.setOnClickListener { v ->
                    presenter?.let {
                        presenter?.deleteCoin(holder.adapterPosition - 1, coin)
                        ChainApp.sendEvent(
                            "Asset",
                            "",
                            "click_symbol_delete"
                        )

                    }

                }
                btnDel.setBackgroundColor(CtxUtil.getColor(R.color.base_red))
            }
            btnDel.isEnabled = coin.symbol != "BTC" && coin.symbol != "ETH"

        }

        val imgLeft: View? = holder.getView(R.id.img_left)
        // Tapping the left image passes this holder to itemTouchHelper, if one was supplied.
        imgLeft?.setOnClickListener {
            itemTouchHelper?.a(holder)
        }
        GlideApp.with(mContext).load(coin.icon).dontAnimate()
            .into(holder.getView<ImageView>(R.id.img_coin))

    }

    /**
     * Takes the presenter-side index and redraws the adapter row one further on, so pos 0 updates
     * adapter position 1.
     */
    fun refreshItem(pos: Int) {
        notifyItemChanged(pos + 1)
    }
}

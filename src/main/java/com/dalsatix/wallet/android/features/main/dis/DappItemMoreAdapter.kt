/*
 * Binds ItemModel rows into the same layout_page_dapp_item row as the page adapter, but also shows
 * the type badge. The library calls convert for each item, which casts it to ItemModel and passes
 * it to convertItem. convertItem sets the title and description and sets the badge image from
 * dappRes. It shows the badge only when isDappRes is true, then loads the item image with Glide.
 */
package com.dalsatix.wallet.android.features.main.dis

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.android.util.GlideApp

class DappItemMoreAdapter(context: Context) : BaseQuickAdapter<Any, DBViewHolder>(R.layout.layout_page_dapp_item) {
    override fun convert(holder: DBViewHolder, o: Any) {
        // A non-ItemModel entry fails this cast, so the list must hold only ItemModel objects.
        convertItem(holder as DBViewHolder, o as ItemModel)
    }

    protected fun convertItem(holder: DBViewHolder, coin: ItemModel) {
        val imgView = holder.getView<ImageView>(R.id.item_dapp_img)
        val txType = holder.getView<ImageView>(R.id.item_dapp_type)
        val txTitle = holder.getView<TextView>(R.id.tx_title)
        val txDs = holder.getView<TextView>(R.id.tx_ds)
        txTitle.text = coin.name
        txDs.text = coin.desc
        // The image is set even when the badge is hidden, so a recycled row never keeps the
        // previous item's badge.
        txType.setImageResource(coin.dappRes)
        txType.setVisibility(if (coin.isDappRes) View.VISIBLE else View.INVISIBLE)
        // Images load through the context from ChainApp.getInstance(). No error drawable is set,
        // so a failed load keeps showing the placeholder.
        GlideApp.with(ChainApp.getInstance().baseContext).load(coin.img).centerCrop()
                .placeholder(R.mipmap.image_icon_default)
                .into(imgView)
    }
}

/*
 * Binds each ItemModel of a list shared with its owner into layout_dapp_item. The name becomes the
 * title, and the image loads through Glide with the default icon as placeholder and on error.
 * Clicks call the WalletItemInster listener with selected set to true, and a click before
 * setListener does nothing.
 */
package com.dalsatix.wallet.android.features.main.dis

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.util.GlideApp

/**
 * The row of dapps opened lately. The list is held by reference; taps go to the listener.
 */
class MeDappAdapter(private val context: Context, private val items: ArrayList<ItemModel>) :
    RecyclerView.Adapter<MeDappAdapter.Holder>() {

    private var listener: DappAdapter.WalletItemInster? = null

    fun setListener(listener: DappAdapter.WalletItemInster) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_dapp_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // items is read directly, so after changing it the owner must call notifyDataSetChanged,
        // as DiscoverFragment.showHistory does.
        val model = items[position]
        holder.title.text = model.name
        // The layout's type badge is hidden on every row here.
        holder.type.visibility = View.GONE
        GlideApp.with(context).load(model.img)
            .placeholder(R.mipmap.image_icon_default)
            .error(R.mipmap.image_icon_default)
            .into(holder.image)
        // Opening again refreshes the item's place in the history.
        holder.itemView.setOnClickListener { listener?.onItemSelected(model, true) }
    }

    override fun getItemCount(): Int = items.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.item_dapp_img)
        val type: ImageView = itemView.findViewById(R.id.item_dapp_type)
        val title: TextView = itemView.findViewById(R.id.tv_title)
    }
}

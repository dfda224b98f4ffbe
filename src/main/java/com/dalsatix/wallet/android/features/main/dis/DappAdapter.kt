/*
 * Shows a list of ItemModel entries in a RecyclerView, each as a round image with a title, using
 * one row layout for every position. onCreateViewHolder inflates that layout into a
 * BannerVideoHolder, and onBindViewHolder fills it from the item at the same index. The image is
 * loaded with Glide, with the default icon as both placeholder and error drawable. A tap on a row
 * hands that row's model to the listener.
 */
package com.dalsatix.wallet.android.features.main.dis

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.util.GlideApp
import com.mikhaellopez.circularimageview.CircularImageView
import java.util.ArrayList

class DappAdapter(private val context: Context,
                  private var items: ArrayList<ItemModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var enabled = true

    interface WalletItemInster {
        fun onItemSelected(model: ItemModel, selected: Boolean)
    }
    /**
     * Set by the owner; while it is null, row taps are ignored.
     */
    var listener: WalletItemInster? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val layoutId: Int
        layoutId = R.layout.layout_dis_dapp_item

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        holder = BannerVideoHolder(view)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items.get(position)
        // The cast holds because onCreateViewHolder builds a BannerVideoHolder for every view
        // type.
        val videoHolder = holder as BannerVideoHolder
        videoHolder.title.text = model.name
        GlideApp.with(context).load(model.img)
                .dontAnimate()
                .placeholder(R.mipmap.image_icon_default)
                .error(R.mipmap.image_icon_default)
                .into(videoHolder.image)
        holder.itemView.setOnClickListener {
            // selected is always passed as true, so the listener never gets a deselect call from
            // this adapter.
            listener?.onItemSelected(model, true)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BannerVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: CircularImageView
        val title: TextView

        init {
            image = itemView.findViewById(R.id.item_dapp_img) as CircularImageView
            title = itemView.findViewById(com.mlb.wallet.android.R.id.tv_title) as TextView

        }
    }

    companion object
}

/*
 * Adapts a HomeItem's childList to list cells showing an icon, a type badge and a name. getView
 * reuses convertView with a ViewDappHolder stored in its tag. It loads the icon through GlideApp
 * with a default placeholder. Count and items come straight from childList.
 */
package com.dalsatix.wallet.android.features.main.wallet_b

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.HomeItem
import com.dalsatix.wallet.android.util.GlideApp

class DappItemAdapter(private val context: Context, private var homeItem: HomeItem) : BaseAdapter() {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: ViewDappHolder
        // A new view is inflated only when there is none to recycle; its holder is then cached in
        // the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_dapp_item, null, false)
            holder = ViewDappHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewDappHolder
        }

        val model = homeItem.childList?.get(position)

        // The badge is visible only when both homeItem.isVisiTitle and the child's isDappRes are
        // true; otherwise it is GONE.
        holder.typeImage?.visibility =
            if (if (homeItem.isVisiTitle) model?.isDappRes!! else false) View.VISIBLE else View.GONE

        GlideApp.with(context)
            .load(model?.img)
            .dontAnimate()
            .placeholder(R.mipmap.image_icon_default)
            .into(holder.imgIcon)

        // The badge image is set even when the badge is hidden.
        holder.typeImage?.setImageResource(model?.dappRes!!)

        holder.titleView?.text = model!!.name

        return view!!
    }


    override fun getCount(): Int {
        // Both this and getItem require childList to be non-null.
        return homeItem.childList!!.size
    }

    override fun getItem(position: Int): Any {
        return homeItem.childList!![position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so ids follow row order, not the data.
        return position.toLong()
    }

    /**
     * Looks up the three child views once per inflated view.
     */
    class ViewDappHolder(convertView: View) {
        val imgIcon: ImageView = convertView.findViewById(R.id.item_dapp_img) as ImageView
        val typeImage: ImageView = convertView.findViewById(R.id.item_dapp_type) as ImageView
        val titleView: TextView = convertView.findViewById(com.mlb.wallet.android.R.id.tv_title) as TextView
    }


}

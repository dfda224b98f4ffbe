/*
 * Shows each given string as one text row from layout_dis_zero_item. The list is held by
 * reference, so the owner refills it in place and calls notifyDataSetChanged; the adapter itself
 * never copies or changes it.
 */
package com.dalsatix.wallet.android.features.main.dis

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsatix.wallet.android.R

/**
 * The discover page's default list: one line of text per entry, shown while there is no history.
 */
class DappZeroAdapter(private val context: Context, private val items: ArrayList<String>) :
    RecyclerView.Adapter<DappZeroAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.layout_dis_zero_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Binding only sets the text, and no row gets a click handler.
        holder.text.text = items[position]
    }

    override fun getItemCount(): Int = items.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tv_title)
    }
}

/*
 * Shows a generic list in a dialog fragment with one selectable item. create() puts the layout ids
 * in the fragment arguments. setupViews() reads the row layout id, builds a vertical RecyclerView
 * and adapter, and loads the list given to setDataList(), which may be called before or after
 * setup. A tap goes to the click listener first. Unless that returns true, the item becomes
 * selectedItem and all rows rebind through the AdapterBinder.
 */
package com.dalsatix.wallet.android.features.dialog.custom

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.mlb.wallet.android.R

class ListSFragmentDialog<T> : CustomFragmentDialog() {

    /**
     * Returning true from onItemClick keeps the tapped item from becoming the selection; null or
     * false lets it through.
     */
    var itemClickListener: FragmentDialogOnItemClickListener<in T>? = null
        private set
    var adapterBinder: AdapterBinder<in T>? = null
        private set

    /**
     * Built only in setupViews, so setDataList checks isInitialized before touching it.
     */
    private lateinit var adapter: BaseQuickAdapter<T, DBViewHolder>

    private var layoutItemId: Int? = 0

    companion object {

        fun <T> create(@LayoutRes layoutId: Int, @LayoutRes layoutItemId: Int): ListSFragmentDialog<T> {
            val bundle = Bundle()
            bundle.putInt("param_layoutid", layoutId)
            bundle.putInt("param_layoutitemid", layoutItemId)
            val dialog = ListSFragmentDialog<T>()
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun setupViews() {
        // Throws if the dialog was made without arguments, so instances should come from create().
        arguments!!.apply {
            layoutItemId = getInt("param_layoutitemid")
        }

        binding.root.apply {
            val recyclerView: RecyclerView = findViewById(R.id.recyclerView)

            val manager = LinearLayoutManager(this@ListSFragmentDialog.context)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = manager

            recyclerView.addOnItemTouchListener(object : OnItemClickListener() {

                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item: T = adapter.getItem(position) as T
                    var consumed = itemClickListener?.onItemClick(this@ListSFragmentDialog, view, item)
                    // A full notifyDataSetChanged redraws both the old and the new selected rows,
                    // since convert passes the current selectedItem to the binder.
                    if (consumed == null || !consumed) {
                        setSelectedItem(item)
                        (adapter as BaseQuickAdapter<T, DBViewHolder>).notifyDataSetChanged()
                    }
                }
            })


            adapter = object : BaseQuickAdapter<T, DBViewHolder>(layoutItemId!!) {

                override fun convert(holder: DBViewHolder, o: T) {
                    adapterBinder?.bindItem(holder, o, selectedItem)
                }
            }

            adapter.openLoadAnimation(1)

            recyclerView.adapter = adapter


            // Loads any list set before the views existed; with none, the adapter starts empty.
            adapter.replaceData(dataList ?: arrayListOf())
        }
    }

    var selectedItem: T? = null
        private set

    /**
     * Only records the item; the rows are rebound only where the caller asks for it, as the click
     * handler does.
     */
    fun setSelectedItem(item: T?): ListSFragmentDialog<T> {
        selectedItem = item

        return this
    }

    fun setItemClickListener(listener: FragmentDialogOnItemClickListener<in T>): ListSFragmentDialog<T> {
        this.itemClickListener = listener

        return this
    }

    fun setAdapterBinder(binder: AdapterBinder<in T>): ListSFragmentDialog<T> {
        this.adapterBinder = binder

        return this
    }

    private var dataList: List<T>? = null

    /**
     * Before setupViews the list is only kept for later; afterwards it replaces the adapter's data
     * at once.
     */
    fun setDataList(list: List<T>): ListSFragmentDialog<T> {
        this.dataList = list

        if (::adapter.isInitialized) {
            adapter.replaceData(dataList ?: arrayListOf())
        }

        return this
    }
}

/*
 * Dialog form of the same list picker, built on CustomDialog. setupViews creates a vertical
 * RecyclerView whose adapter inflates layoutItemId for each row and lets the AdapterBinder draw it
 * against selectedItem. A tap is offered to the click listener first. Only when that returns null
 * or false does the tapped item become selectedItem and the whole list rebind.
 */
package com.dalsatix.wallet.android.features.dialog.custom

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.mlb.wallet.android.R

class ListSelectDialog<T> protected constructor() : CustomDialog(null, 0, 0) {
    /**
     * Calls super and returns this with the narrower type, so calls can be chained on
     * ListSelectDialog<T>.
     */
    override fun <E : CustomDialog.IDialogInfo> setDialogInfo(id: Int, obj: E): ListSelectDialog<T> {
        super.setDialogInfo(id, obj)
        return this
    }

    private var adapter: BaseQuickAdapter<T, DBViewHolder>? = null

    private var layoutId: Int = 0
    private var layoutItemId: Int = 0
    var itemClickListener: DialogOnItemClickListener<in T>? = null
        private set
    var adapterBinder: AdapterBinder<in T>? = null
        private set

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * The setter is public here, so a caller can preselect a row before the list is shown.
     */
    var selectedItem: T? = null

    override fun setupViews() {
        binding.root.apply {
            val recyclerView: RecyclerView = findViewById(R.id.recyclerView)

            val manager = LinearLayoutManager(this@ListSelectDialog.context)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = manager

            recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item: T = adapter.getItem(position) as T
                    var consumed = itemClickListener?.onItemClick(this@ListSelectDialog, view, item)
                    if (consumed == null || !consumed) {
                        selectedItem = item
                        (adapter as BaseQuickAdapter<T, DBViewHolder>).notifyDataSetChanged()
                    }
                }
            })


            // The adapter field is nullable, so the calls after this use safe access.
            adapter = object : BaseQuickAdapter<T, DBViewHolder>(layoutItemId) {
                override fun convert(holder: DBViewHolder, o: T) {
                    adapterBinder?.bindItem(holder, o, selectedItem)
                }
            }
            adapter?.openLoadAnimation(1)

            recyclerView.adapter = adapter
            // A null list leaves the adapter empty.
            adapter?.replaceData(dataList ?: arrayListOf())
        }
    }

    private var dataList: List<T>? = null
}

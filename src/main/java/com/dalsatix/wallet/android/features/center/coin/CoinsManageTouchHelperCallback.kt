package com.dalsatix.wallet.android.features.center.coin

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension

/**
 * A coin row swiped to the left is deleted; the row is put back at once and leaves the list when
 * the server has removed the coin. A coin row dragged by its handle moves up or down; when it is
 * let go the new order goes to the wallet (and the server). The header row does not move, and the
 * BTC and ETH rows are not swiped.
 */
class CoinsManageTouchHelperCallback(private val adapter: CoinsManageAdapter) : ItemTouchHelperExtension.Callback() {

    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val index = viewHolder.adapterPosition - adapter.headerLayoutCount
        val coin = adapter.data.getOrNull(index) ?: return 0
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        if (coin.symbol == "BTC" || coin.symbol == "ETH") return makeMovementFlags(drag, 0)
        return makeMovementFlags(drag, ItemTouchHelper.START)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition - adapter.headerLayoutCount
        val to = target.adapterPosition - adapter.headerLayoutCount
        if (from !in adapter.data.indices || to !in adapter.data.indices) return false
        adapter.data.add(to, adapter.data.removeAt(from))
        adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        moved = true
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            moved = false
            adapter.presenter?.sortCoins()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val index = viewHolder.adapterPosition - adapter.headerLayoutCount
        adapter.notifyItemChanged(viewHolder.adapterPosition)
        val coin = adapter.data.getOrNull(index) ?: return
        adapter.presenter?.deleteCoin(index, coin)
    }
}

package com.dalsatix.wallet.android.features.center.coin

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension

/**
 * A coin row swiped to the left is deleted; the row is put back at once and leaves the list when
 * the server has removed the coin. The header row and the BTC and ETH rows do not move.
 */
class CoinsManageTouchHelperCallback(private val adapter: CoinsManageAdapter) : ItemTouchHelperExtension.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val index = viewHolder.adapterPosition - adapter.headerLayoutCount
        val coin = adapter.data.getOrNull(index) ?: return 0
        if (coin.symbol == "BTC" || coin.symbol == "ETH") return 0
        return makeMovementFlags(0, ItemTouchHelper.START)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val index = viewHolder.adapterPosition - adapter.headerLayoutCount
        adapter.notifyItemChanged(viewHolder.adapterPosition)
        val coin = adapter.data.getOrNull(index) ?: return
        adapter.presenter?.deleteCoin(index, coin)
    }
}
